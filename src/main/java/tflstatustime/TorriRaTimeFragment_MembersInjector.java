package tflstatustime;

import app.helpers.DateFormatter;
import app.helpers.UiHelper;
import app.torrira.TorriRaTimePresenter;
import com.evritra.londonguide.feature.tfl.status.time.TorriRaTimeFragment;

/**
 * Sets the injected fields of TorriRaTimeFragment, as DaggerAppComponent calls it.
 */
public final class TorriRaTimeFragment_MembersInjector {

  private TorriRaTimeFragment_MembersInjector() {
  }

  public static void injectPresenter(TorriRaTimeFragment fragment, TorriRaTimePresenter value) {
    fragment.torriRaTimePresenter = value;
  }

  public static void injectUiHelper(TorriRaTimeFragment fragment, UiHelper value) {
    fragment.viewHelper = value;
  }

  public static void injectDateFormatter(TorriRaTimeFragment fragment, DateFormatter value) {
    fragment.dateHelper = value;
  }
}
