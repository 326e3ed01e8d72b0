/*
 * Backs the "More" navigation tab, a list of entries that lead to settings, licenses, developer
 * settings and several web pages. Each click handler only tells the presenter which entry was
 * pressed. The presenter is expected to answer through one of the open methods, which start an
 * activity or open a URL from string resources through AndroidFrameworkHelper. Showing the tab
 * calls the presenter's onViewReady, and onDestroy clears the view from the presenter.
 */
package com.evritra.londonguide.feature.more

import android.os.Bundle
import android.view.View
import app.helpers.AndroidFrameworkHelper
import butterknife.BindView
import butterknife.OnClick
import com.evritra.londonguide.R
import com.evritra.londonguide.R2
import com.evritra.londonguide.core.base.BaseNavigationFragment
import com.evritra.londonguide.core.developer.settings.DeveloperSettingsActivity
import com.evritra.londonguide.feature.more.licenses.LicensesActivity
import com.evritra.londonguide.feature.more.settings.SettingsActivity
import app.di.AppComponent
import javax.inject.Inject
import more.MorePresenter
import more.MoreView
import more.MoreViewWrapper

class MoreFragment: BaseNavigationFragment(), MoreView {

    companion object {

        private val TAG = MoreFragment::class.java.canonicalName

        fun newInstance() = MoreFragment()
    }

    @Inject lateinit var morePresenter: MorePresenter
    @Inject lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    @BindView(R2.id.developer_section_fragment_more)
    lateinit var developerSettingsContainer: View

    //region BaseFragment methods

    override fun getNavigationItem(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_more
    }

    override fun inject(appComponent: AppComponent) {
        // MoreViewWrapper wraps this fragment, so the component's presenter answers through the
        // MoreView methods here.
        appComponent.moreComponent(MoreViewWrapper(this))
                .inject(this)
    }

    override fun onNavigationItemShown() {
        // Runs each time the tab is shown, not just once, so the presenter can refresh its state.
        morePresenter.onViewReady()
    }

    override fun onNavigationItemHidden() {
    }

    override fun onNavigationItemChanged(newItem: Int) {
        // no-op
    }

    override fun showLoading() {}

    override fun hideLoading() {}
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        morePresenter.clearView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden on every view creation. This class never sets it visible again.
        developerSettingsContainer.visibility = View.GONE
    }

    /**
     * Opens the FAQ web page for London.
     */
    override fun openFaq() {
        // Passes the URL and an error text for when the page cannot be opened. activity is
        // nullable here, unlike the requireActivity calls below.
        androidFrameworkHelper.openInWebView(
                activity,
                getString(R.string.visit_london_faq_url),
                getString(R.string.about_could_not_open_faq))
    }

    /**
     * Opens the Settings activity.
     */
    override fun openSettings() {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        SettingsActivity.start(requireActivity())
    }

    /**
     * Opens the London Store web page.
     */
    override fun openStore() {
        // The store goes through openLink rather than openInWebView, unlike the FAQ, terms and
        // about pages.
        androidFrameworkHelper.openLink(
                activity,
                getString(R.string.visit_london_store_url),
                getString(R.string.about_could_not_open_store))
    }

    /**
     * Opens the developer settings activity.
     */
    override fun openDeveloperSettings() {
        DeveloperSettingsActivity.start(requireActivity())
    }

    /**
     * Opens the T&C's web page for London.

     */
    override fun openTermsAndConditions() {
        androidFrameworkHelper.openInWebView(
                activity,
                getString(R.string.visit_london_terms_and_conditions_url),
                getString(R.string.about_could_not_open_terms_and_conditions))
    }

    /**
     * Opens the About Us page for London on a webpage.
     */
    override fun openAboutUs() {
        androidFrameworkHelper.openInWebView(
                activity,
                getString(R.string.visit_london_about_us_url),
                getString(R.string.about_could_not_open_about_us))
    }

    /**
     * Opens the licenses page for London.
     */
    override fun openLicenses() {
        LicensesActivity.start(requireActivity())
    }

    /**
     * The click handlers pass the press to the presenter and do nothing else. For rate-the-app
     * this class has no matching open method, so that case is left entirely to the presenter.
     */
    @OnClick(R2.id.about_us_fragment_more)
    internal fun onAboutUsPressed() {
        morePresenter.aboutUsPressed()
    }

    @OnClick(R2.id.developer_settings_fragment_more)
    internal fun onDeveloperSettingsPressed() {
        morePresenter.developerSettingsPressed()
    }

    @OnClick(R2.id.faq_fragment_more)
    internal fun onFaqPressed() {
        morePresenter.faqPressed()
    }

    @OnClick(R2.id.licenses_fragment_more)
    internal fun onLicensesPressed() {
        morePresenter.licensesPressed()
    }

    @OnClick(R2.id.rate_fragment_more)
    internal fun onRateTheAppPressed() {
        morePresenter.rateTheAppPressed()
    }

    @OnClick(R2.id.settings_fragment_more)
    internal fun onSettingsPressed() {
        morePresenter.settingsPressed()
    }

    @OnClick(R2.id.terms_and_conditions_fragment_more)
    internal fun onTermsAndConditionsPressed() {
        morePresenter.termsAndConditionsPressed()
    }
}
