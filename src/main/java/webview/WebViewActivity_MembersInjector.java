package webview;

import com.evritra.londonguide.feature.webview.WebViewActivity;

/**
 * Sets the injected fields of WebViewActivity, as DaggerAppComponent calls it.
 */
public final class WebViewActivity_MembersInjector {

  private WebViewActivity_MembersInjector() {
  }

  public static void injectPresenter(WebViewActivity activity, WebViewPresenter value) {
    activity.webViewPresenter = value;
  }
}
