package map;

import app.map.MapRepositoryFactory;
import app.map.MapView2;

/**
 * The view of the map module (MapRepositoryFactory), as DaggerAppComponent asks for it.
 */
public final class MapModule_ProvideViewFactory {

  private MapModule_ProvideViewFactory() {
  }

  public static MapView2 provideView(MapRepositoryFactory module) {
    return module.getMapView();
  }
}
