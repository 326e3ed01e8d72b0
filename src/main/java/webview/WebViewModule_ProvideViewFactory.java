package webview;

/**
 * The view of WebViewModule, as DaggerAppComponent asks for it.
 */
public final class WebViewModule_ProvideViewFactory {

  private WebViewModule_ProvideViewFactory() {
  }

  public static WebViewView provideView(WebViewModule module) {
    return module.getView();
  }
}
