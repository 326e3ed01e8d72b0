package tflstatustime;

import app.tflstatus.TflStatusTimePresenterFactory;
import app.tflstatus.TflStatusTimeView;

/**
 * The view of TflStatusTimeModule, as DaggerAppComponent asks for it.
 */
public final class TflStatusTimeModule_ProvideViewFactory {

  private TflStatusTimeModule_ProvideViewFactory() {
  }

  public static TflStatusTimeView provideView(TflStatusTimePresenterFactory module) {
    return module.getView();
  }
}
