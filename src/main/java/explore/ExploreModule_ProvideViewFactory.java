package explore;



/**
 * The view of ExploreModule, as DaggerAppComponent asks for it.
 */
public final class ExploreModule_ProvideViewFactory {

  private ExploreModule_ProvideViewFactory() {
  }

  public static ExploreView provideView(ExploreModule module) {
    return module.getView();
  }
}
