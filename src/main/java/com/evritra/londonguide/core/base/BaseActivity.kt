package com.evritra.londonguide.core.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.AppComponent
import butterknife.ButterKnife
import butterknife.Unbinder

abstract class BaseActivity : AppCompatActivity() {

    private var unbinder: Unbinder? = null

    /**
     * The theme this screen takes while the bridges flag is on; 0 keeps the manifest's theme.
     */
    protected open val bridgesThemeRes: Int = 0

    /**
     * Injection runs first, so the injected fields are set before any view or presenter call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectComponent(BaseApplication.appComponent())
        if (bridgesThemeRes != 0 && (application as BaseApplication).sharedPreferences.isBridgesEnabled()) {
            setTheme(bridgesThemeRes)
        }
        super.onCreate(savedInstanceState)
        // A layout resource of 0 means the screen shows no layout of its own.
        if (getLayoutResource() != 0) {
            setContentView(getLayoutResource())
            unbinder = ButterKnife.bind(this)
        }
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        unbinder = null
    }

    /**
     * Runs once the layout is set and bound.
     */
    open fun initViews() {}

    protected abstract fun getLayoutResource(): Int
    protected abstract fun injectComponent(appComponent: AppComponent)
}
