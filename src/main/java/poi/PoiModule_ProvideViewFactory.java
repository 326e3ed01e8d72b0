package poi;

import app.poi.mvp.PoiPresenterFactory;
import app.poi.mvp.PoiView;

/**
 * The view of the place module (PoiPresenterFactory), as DaggerAppComponent asks for it.
 */
public final class PoiModule_ProvideViewFactory {

  private PoiModule_ProvideViewFactory() {
  }

  public static PoiView provideView(PoiPresenterFactory module) {
    return module.poiView();
  }
}
