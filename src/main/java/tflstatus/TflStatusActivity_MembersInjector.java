package tflstatus;

import com.evritra.londonguide.feature.tfl.status.TflStatusActivity;

/**
 * Sets the injected fields of TflStatusActivity, as DaggerAppComponent calls it.
 */
public final class TflStatusActivity_MembersInjector {

  private TflStatusActivity_MembersInjector() {
  }

  public static void injectPresenter(TflStatusActivity activity, TflStatusPresenter value) {
    activity.tflStatusPresenter = value;
  }
}
