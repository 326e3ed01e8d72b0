package nearme;



/**
 * The view of NearMeModule, as DaggerAppComponent asks for it.
 */
public final class NearMeModule_ProvideViewFactory {

  private NearMeModule_ProvideViewFactory() {
  }

  public static NearMeView provideView(NearMeModule module) {
    return module.getNearMeView();
  }
}
