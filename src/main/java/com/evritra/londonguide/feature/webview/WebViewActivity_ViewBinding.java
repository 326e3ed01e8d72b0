/*
 * Binds WebViewActivity's web view and linear progress bar after the superclass constructor has
 * bound the toolbar views. On unbind it nulls them before delegating to the superclass. A second
 * unbind throws, because target is nulled on the first call.
 */
package com.evritra.londonguide.feature.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

/**
 * Binds the views of WebViewActivity by id. Each lookup throws if the view is missing or of the wrong type.
 */
public final class WebViewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // The progress bar is found under the linear_progress id, so the layout must use that id or
    // construction throws.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.linear_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    super.unbind();
  }
}
