package webview

import com.evritra.londonguide.feature.webview.WebViewActivity

interface WebViewComponent {
    /**
     * Injects dependencies into the web view activity.
     */
    fun inject(webViewActivity: WebViewActivity)
}
