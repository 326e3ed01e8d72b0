/*
 * Shows one URL in a WebView under the app toolbar. The hardware back button walks the page
 * history before the activity closes. onCreate reads the URL extra, enables JavaScript, installs
 * UrlInterceptClient and asks the presenter to open the URL. It finishes at once when the extra is
 * absent. The activity implements the WebViewView calls loadUrl, showProgress and hideProgress as
 * direct view updates. The inner client reports page starts and finishes to the presenter and
 * sends mailto: and tel: links to other apps. createIntent builds the launching intent under the
 * same extra key.
 */
package com.evritra.londonguide.feature.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import app.di.AppComponent
import javax.inject.Inject
import webview.WebViewModule
import webview.WebViewPresenter
import webview.WebViewView

class WebViewActivity : BaseToolbarActivity(), WebViewView {

    @BindView(R.id.web_view)
    lateinit var webView: WebView
    @BindView(R.id.linear_progress)
    lateinit var progressBar: ProgressBar

    @Inject
    lateinit var webViewPresenter: WebViewPresenter

    override fun injectComponent(appComponent: AppComponent) {
        // WebViewModule is given this activity, then the component injects webViewPresenter into
        // it.
        appComponent.webViewComponent(WebViewModule(this))
                .inject(this)
    }

    override fun getMenuResource(): Int {
        // Zero means no menu resource, consistent with hasMenu returning false.
        return 0
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_web_view
    }

    override fun getTitleText(): String {
        return getString(R.string.app_name)
    }

    override fun hasMenu(): Boolean {
        return false
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun onNavigationClicked() {
        // The toolbar arrow closes the activity outright, unlike the hardware back button, which
        // goes through page history first.
        finish()
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            // Only when the WebView has no earlier page does back fall through to closing the
            // activity.
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null && intent.hasExtra(ARGS_URL)) {
            val webSettings: WebSettings = webView.settings
            webSettings.javaScriptEnabled = true
            // The client is installed before openUrl, so the first load is already intercepted and
            // reported to the presenter.
            webView.webViewClient = UrlInterceptClient()
            val url = intent.getStringExtra(ARGS_URL)!!
            webViewPresenter.openUrl(url)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is cleared after the base teardown so it no longer drives this destroyed
        // view.
        webViewPresenter.clearView()
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    // Hands mailto: and tel: links to the matching apps instead of loading them
    private inner class UrlInterceptClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String?) {
            // Each page finish, including redirects and later navigations, reaches the presenter,
            // not only the first load.
            this@WebViewActivity.webViewPresenter.onLoadFinished()
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            this@WebViewActivity.webViewPresenter.onLoadStarted()
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            url?.let {
                when {
                    it.startsWith("mailto:") -> {
                        // ACTION_SENDTO with a mailto: URI opens an email composer. ACTION_DIAL,
                        // used next, opens the dialer with the number but places no call.
                        ContextCompat.startActivity(this@WebViewActivity, Intent(Intent.ACTION_SENDTO, Uri.parse(it)), null)
                        return true
                    }
                    it.startsWith("tel:") -> {
                        ContextCompat.startActivity(this@WebViewActivity, Intent(Intent.ACTION_DIAL, Uri.parse(it)), null)
                        return true
                    }
                    else -> return super.shouldOverrideUrlLoading(view, it)
                }
            }

            // A null URL is left to the base class to decide.
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            request?.url?.let {
                when {
                    it.toString().startsWith("mailto:") -> {
                        ContextCompat.startActivity(this@WebViewActivity, Intent(Intent.ACTION_SENDTO, request.url), null)
                        return true
                    }
                    it.toString().startsWith("tel:") -> {
                        ContextCompat.startActivity(this@WebViewActivity, Intent(Intent.ACTION_DIAL, request.url), null)
                        return true
                    }
                    else -> {
                        // Returning false lets the WebView load any other URL in place.
                        return false
                    }
                }
            }
            // A null request or URL is also left to the WebView.
            return false
        }
    }

    companion object Launcher {
        /**
         * The same key is written by createIntent and read in onCreate.
         */
        private const val ARGS_URL = "args_url"

        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(ARGS_URL, url)
            return intent
        }
    }
}
