package tfl;

import app.tfl.TflModule;
import app.tfl.TflView;

/**
 * The view of TflModule, as DaggerAppComponent asks for it.
 */
public final class TflModule_ProvideViewFactory {

  private TflModule_ProvideViewFactory() {
  }

  public static TflView provideView(TflModule module) {
    return module.getTflView();
  }
}
