/*
 * Shows the open-source licenses screen, with a back-arrow toolbar whose title comes from a string
 * resource. Injection builds the licenses component around a wrapper of this activity. Each resume
 * reports a view to the presenter, and onDestroy clears the view from it.
 */
package com.evritra.londonguide.feature.more.licenses

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.di.AppComponent
import app.licenses.LicensesPresenter
import app.licenses.LicensesView
import app.licenses.LicensesViewWrapper
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import javax.inject.Inject

class LicensesActivity: BaseToolbarActivity(), LicensesView {

    @Inject
    lateinit var licensesPresenter: LicensesPresenter

    //region BaseActivity methods
    override fun injectComponent(appComponent: AppComponent) {
        // LicensesViewWrapper wraps this activity as the view the presenter talks to.
        appComponent.licensesComponent(LicensesViewWrapper(this))
                .inject(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_licenses
    }

    override fun hasMenu(): Boolean {
        return false
    }

    override fun getTitleText(): String? {
        return getString(R.string.about_licenses)
    }

    override fun getMenuResource(): Int {
        return 0
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun onNavigationClicked() {
        finish()
    }
    //endregion

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen records another view.
        licensesPresenter.trackView()
    }

    override fun onDestroy() {
        super.onDestroy()
        licensesPresenter.clearView()
    }

    companion object Launcher {

        /**
         * The launcher is a FragmentActivity, and the intent carries no extras.
         */
        fun start(activity: FragmentActivity) {
            ContextCompat.startActivity(activity, createIntent(activity), null)
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, LicensesActivity::class.java)
        }
    }

}
