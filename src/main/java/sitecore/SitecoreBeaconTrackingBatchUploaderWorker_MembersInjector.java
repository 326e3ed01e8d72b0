/*
 * Each static method assigns its argument straight into one field of the worker, with no check,
 * and each writes a different field, so the calls can run in any order.
 */
package sitecore;

import app.helpers.BeaconTrackingUploader;
import com.evritra.londonguide.core.api.VisitLondonApi;
import com.evritra.londonguide.feature.sitecore.SitecoreBeaconTrackingBatchUploaderWorker;
import guide.storage.LocalDataStore;

/**
 * Sets the injected fields of SitecoreBeaconTrackingBatchUploaderWorker, as DaggerAppComponent calls it.
 */
public final class SitecoreBeaconTrackingBatchUploaderWorker_MembersInjector {

  private SitecoreBeaconTrackingBatchUploaderWorker_MembersInjector() {
  }

  public static void injectNetworkHelper(SitecoreBeaconTrackingBatchUploaderWorker worker, BeaconTrackingUploader value) {
    // injectNetworkHelper writes beaconTrackingUploader, not a field named after the method.
    worker.beaconTrackingUploader = value;
  }

  public static void injectDatabase(SitecoreBeaconTrackingBatchUploaderWorker worker, LocalDataStore value) {
    // injectDatabase puts the LocalDataStore into the field named analyticsTracker, so go by that
    // field when tracing where the store ends up.
    worker.analyticsTracker = value;
  }

  public static void injectVisitLondonApi(SitecoreBeaconTrackingBatchUploaderWorker worker, VisitLondonApi value) {
    worker.visitLondonApi = value;
  }
}
