package webview

/**
 * Holds the view that the web view presenter is built with.
 */
class WebViewModule(private val view: WebViewView) {
    fun getView(): WebViewView = view
}
