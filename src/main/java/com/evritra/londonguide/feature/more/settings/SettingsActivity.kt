/*
 * Shows the app's settings screen and passes each tap on a settings section to the injected
 * SettingsPresenter. The presenter answers through the SettingsView methods here, which open the
 * system app-details or notification screens, show the reset dialog, or show a snackbar. The
 * low-data-mode switch is never toggled directly. It is re-read from AppPreferences after
 * creation, after each press on its section, and when a reset is cancelled.
 */
package com.evritra.londonguide.feature.more.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.UiHelper
import settings.ResetConfirmationDialog
import settings.SettingsPresenter
import settings.SettingsPresenterFactory
import settings.SettingsView
import butterknife.BindView
import butterknife.OnClick
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import preferences.AppPreferences

class SettingsActivity : BaseToolbarActivity(), SettingsView, ResetConfirmationDialog.ResetConfirmationListener {

    /**
     * These lateinit fields are filled by the inject call in injectComponent. Reading one before
     * that throws UninitializedPropertyAccessException, so onCreate's preference read depends on
     * injection having already run.
     */
    lateinit var settingsPresenter: SettingsPresenter
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper
    lateinit var sharedPreferences: AppPreferences
    lateinit var viewHelper: UiHelper

    /**
     * Butter Knife binds these from the layout. The coordinator layout is where the reset snackbar
     * is anchored.
     */
    @BindView(R.id.coordinator_layout) lateinit var coordinatorLayout: CoordinatorLayout
    @BindView(R.id.lowDataModeSwitch) lateinit var lowDataModeSwitch: SwitchCompat

    /**
     * SettingsView callback: opens the system details screen for this app's own package.
     */
    override fun openAppDetailsSettings() {
        startActivity(getAppDetailsSettingsIntent())
    }

    override fun openAppNotificationSettings() {
        startActivity(getAppNotificationSettingsIntent())
    }

    override fun injectComponent(appComponent: AppComponent) {
        // The factory receives this activity as its view, and inject then fills the lateinit
        // fields above.
        appComponent.settingsComponent(SettingsPresenterFactory(this)).inject(this)
    }

    companion object SettingsLauncher {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }

        /**
         * The options bundle is null, so the activity launches with default options.
         */
        fun start(activity: FragmentActivity) {
            ContextCompat.startActivity(activity, createIntent(activity), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the switch starts out matching the stored low-data
        // flag.
        lowDataModeSwitch.isChecked = sharedPreferences.isLowDataMode()
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_settings
    }

    override fun getMenuResource(): Int {
        // Returning 0 together with hasMenu() = false means the toolbar gets no menu.
        return 0
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    override fun getTitleText(): String? {
        return getString(R.string.about_settings)
    }

    override fun hasMenu(): Boolean {
        return false
    }

    override fun onNavigationClicked() {
        finish()
    }

    @OnClick(R.id.settings_notification_permission_section)
    internal fun onNotificationPermissionsPressed() {
        settingsPresenter.onNotificationPermissionsPressed()
    }

    @OnClick(R.id.settings_location_permission_section)
    internal fun onLocationPermissionsPressed() {
        settingsPresenter.onLocationPermissionsPressed()
    }

    @OnClick(R.id.lowDataModeSwitchSection)
    internal fun onLowDataModePressed() {
        settingsPresenter.onLowDataModePressed()
        // The switch is re-read after the presenter acts. It therefore shows whatever the
        // presenter stored; if the flag did not change, the switch stays as it was.
        lowDataModeSwitch.isChecked = sharedPreferences.isLowDataMode()
    }

    @OnClick(R.id.settings_reset_onboarding_section)
    internal fun onResetOnboarding() {
        settingsPresenter.onResetOnboardingPressed()
    }

    override fun showResetConfirmationDialog() {
        // The tag lookup stops a second dialog from being added when the section is pressed again
        // while one is already showing.
        if (supportFragmentManager.findFragmentByTag(ResetConfirmationDialog.Factory.getTag()) == null) {
            val dialog = ResetConfirmationDialog.Factory.newInstance()
            dialog.setListener(this)
            supportFragmentManager.beginTransaction().add(dialog, ResetConfirmationDialog.Factory.getTag())
                    .commit()
        }
    }

    override fun showResetConfirmedSnackbar() {
        viewHelper.makeStyledSnackbar(coordinatorLayout, getString(R.string.settings_reset_onboarding_confirmed),
                Snackbar.LENGTH_LONG, applicationContext).show()
    }

    override fun onResetCancelled() {
        // Re-syncs the switch with the stored flag once the reset dialog is dismissed without
        // resetting.
        lowDataModeSwitch.isChecked = sharedPreferences.isLowDataMode()
    }

    override fun refreshSettings() {
        settingsPresenter.refresh()
    }

    private fun getAppDetailsSettingsIntent(): Intent {
        return Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Builds a "package:<packageName>" URI so the details screen opens for this app.
            data = Uri.fromParts("package", packageName, null)
        }
    }

    private fun getAppNotificationSettingsIntent(): Intent {
        return Intent().apply {
            // On API 26 and later, the app notification settings action is used with
            // EXTRA_APP_PACKAGE. Older versions fall back to the same app-details intent as
            // getAppDetailsSettingsIntent.
            if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.O)) {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra(Settings.EXTRA_APP_PACKAGE, applicationContext.packageName)
            } else {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", packageName, null)
            }
        }
    }
}
