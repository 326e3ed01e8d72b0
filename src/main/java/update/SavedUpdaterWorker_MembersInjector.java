/*
 * Three static setters assign one value each to a field of the worker, directly and with no
 * checks, so the order of calls does not matter.
 */
package update;

import app.helpers.BeaconTrackingUploader;
import com.evritra.londonguide.core.api.VisitLondonApi;
import com.evritra.londonguide.feature.update.SavedUpdaterWorker;
import guide.storage.LocalDataStore;

/**
 * Sets the injected fields of SavedUpdaterWorker, as DaggerAppComponent calls it.
 */
public final class SavedUpdaterWorker_MembersInjector {

  private SavedUpdaterWorker_MembersInjector() {
  }

  public static void injectNetworkHelper(SavedUpdaterWorker worker, BeaconTrackingUploader value) {
    // injectNetworkHelper takes a BeaconTrackingUploader and stores it in networkHelper.
    worker.networkHelper = value;
  }

  public static void injectDatabase(SavedUpdaterWorker worker, LocalDataStore value) {
    worker.database = value;
  }

  public static void injectVisitLondonApi(SavedUpdaterWorker worker, VisitLondonApi value) {
    worker.visitLondonApi = value;
  }
}
