package tflstatustime;

import app.torrira.TorriRaTimePresenterFactory;
import app.torrira.TorriRaTimeView;

/**
 * The view of TorriRaTimeModule, as DaggerAppComponent asks for it.
 */
public final class TorriRaTimeModule_ProvideViewFactory {

  private TorriRaTimeModule_ProvideViewFactory() {
  }

  public static TorriRaTimeView provideView(TorriRaTimePresenterFactory module) {
    return module.getView();
  }
}
