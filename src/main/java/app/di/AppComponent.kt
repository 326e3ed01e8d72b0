package app.di

import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.core.views.GifImageView
import app.helpers.NotificationHelper
import app.licenses.LicensesListener
import app.licenses.LicensesViewWrapper
import app.navigation.InformOfflineMapsDialog
import app.navigation.OrientationOnboardingDialog
import app.ratedialog.RateAppDialog
import app.torrira.TorriRaTimeInjector
import app.torrira.TorriRaTimePresenterFactory
import com.evritra.londonguide.core.views.GifImageHorizontalRecyclerView
import com.evritra.londonguide.feature.bridges.BridgesStatusCheckIntentService
import com.evritra.londonguide.feature.sitecore.SitecoreBeaconTrackingBatchUploaderWorker
import com.evritra.londonguide.feature.themes.ThemesUpdaterIntentService
import com.evritra.londonguide.feature.tfl.status.time.TorriRaTimeAdapter
import com.evritra.londonguide.feature.update.SavedUpdaterWorker
import com.evritra.londonguide.feature.update.UpdateCheckIntentService
import developersettings.DeveloperSettingsInjector
import developersettings.DeveloperSettingsViewHolder
import settings.SettingsComponent
import settings.SettingsPresenterFactory
import torrira.TorriRaInjector
import torrira.TorriRaModule
import webview.WebViewComponent
import webview.WebViewModule
import com.evritra.londonguide.feature.search.SearchAdapter

/**
 * The app's component, which DaggerAppComponent implements. Each screen, adapter, dialog, view,
 * service and worker injects itself through these methods, under DaggerAppComponent's names.
 */
interface AppComponent {

    fun injectBaseApplication(application: BaseApplication)

    fun injectAnalyticsManager(analyticsManager: AnalyticsTracker)

    fun injectGifImageView(view: GifImageView)

    // Splash, navigation, TfL, more, settings, licences, web view, developer settings, deep links,
    // services and workers
    fun torriRaComponent(module: TorriRaModule): TorriRaInjector

    fun torriRaTimeComponent(module: TorriRaTimePresenterFactory): TorriRaTimeInjector

    fun licensesComponent(module: LicensesViewWrapper): LicensesListener

    fun settingsComponent(module: SettingsPresenterFactory): SettingsComponent

    fun developerSettingsComponent(module: DeveloperSettingsViewHolder): DeveloperSettingsInjector

    fun webViewComponent(module: WebViewModule): WebViewComponent

    fun injectTorriRaTimeAdapter(adapter: TorriRaTimeAdapter)

    fun injectNavigationPagerAdapter(dialog: InformOfflineMapsDialog)

    fun injectNavigationOnboardingDialogFragment(dialog: OrientationOnboardingDialog)

    fun injectRateAppDialog(dialog: RateAppDialog)

    fun injectNotificationHelper(notificationHelper: NotificationHelper)

    fun injectGifImageHorizontalRecyclerViewAdapter(
        adapter: GifImageHorizontalRecyclerView.GifImageHorizontalRecyclerViewAdapter)

    fun injectBridgesStatusCheckIntentService(service: BridgesStatusCheckIntentService)

    fun injectUpdateCheckIntentService(service: UpdateCheckIntentService)

    fun injectThemesUpdaterIntentService(service: ThemesUpdaterIntentService)

    fun injectSavedUpdaterWorker(worker: SavedUpdaterWorker)

    fun injectSitecoreBeaconTrackingBatchUploaderWorker(worker: SitecoreBeaconTrackingBatchUploaderWorker)

    // Browse: explore, categories, category, collection, place, map, search, near me, nearby
    fun injectSearchAdapter(adapter: SearchAdapter)
}
