package webview

import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter

/**
 * Loads the page and shows the progress bar from the start of each page load to its end.
 */
class WebViewPresenter(context: Context, view: WebViewView) : BasePresenter<WebViewView>(context, view) {

    override fun createDummyView(): WebViewView = NullWebViewView()

    fun openUrl(url: String) {
        view.loadUrl(url)
    }

    fun onLoadStarted() {
        view.showProgress()
    }

    fun onLoadFinished() {
        view.hideProgress()
    }

    class NullWebViewView : WebViewView {
        override fun hideProgress() {}
        override fun showProgress() {}
        override fun loadUrl(url: String) {}
    }
}
