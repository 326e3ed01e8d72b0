package deeplinking;

/**
 * The view of DeepLinkingModule, as DaggerAppComponent asks for it.
 */
public final class DeepLinkingModule_ProvideViewFactory {

  private DeepLinkingModule_ProvideViewFactory() {
  }

  public static DeepLinkingView provideView(DeepLinkingModule module) {
    return module.getView();
  }
}
