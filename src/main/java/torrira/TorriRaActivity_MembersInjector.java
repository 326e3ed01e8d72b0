package torrira;

import com.evritra.londonguide.feature.tfl.status.TorriRaActivity;

/**
 * Sets the injected fields of TorriRaActivity, as DaggerAppComponent calls it.
 */
public final class TorriRaActivity_MembersInjector {

  private TorriRaActivity_MembersInjector() {
  }

  public static void injectPresenter(TorriRaActivity activity, TorriRaPresenter value) {
    activity.torriRaPresenter = value;
  }
}
