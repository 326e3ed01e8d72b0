package webview

/**
 * A screen showing one web page, with a progress bar while it loads.
 */
interface WebViewView {
    fun hideProgress()
    fun showProgress()
    fun loadUrl(url: String)
}
