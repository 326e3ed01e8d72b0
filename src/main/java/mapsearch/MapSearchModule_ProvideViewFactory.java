package mapsearch;



/**
 * The view of MapSearchModule, as DaggerAppComponent asks for it.
 */
public final class MapSearchModule_ProvideViewFactory {

  private MapSearchModule_ProvideViewFactory() {
  }

  public static MapSearchView provideView(MapSearchModule module) {
    return module.getView();
  }
}
