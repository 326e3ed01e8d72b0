package app.di

import com.evritra.londonguide.feature.itineraries.AddToItinerariesDialogFragment
import com.evritra.londonguide.feature.itineraries.EditItineraryOnboardingDialogFragment
import com.evritra.londonguide.feature.itineraries.ItineraryReorderingOnboardingDialogFragment
import com.evritra.londonguide.feature.itineraries.multi.DayReorderingOnboardingDialogFragment
import com.evritra.londonguide.feature.itineraries.multi.MultiItinerariesAdapter
import com.evritra.londonguide.feature.itineraries.multi.alravel.day.list.AlraVelDayListAdapter
import com.evritra.londonguide.feature.itineraries.multi.create.CreateFensaRioAdapter
import com.evritra.londonguide.feature.itineraries.multi.create.day.CreateFensaRioDayAdapter
import com.evritra.londonguide.feature.itineraries.multi.edit.EditFensaRioAdapter
import com.evritra.londonguide.feature.itineraries.multi.edit.day.EditFensaRioDayAdapter
import com.evritra.londonguide.feature.itineraries.multi.view.day.list.ViewFensaRioDayListAdapter
import com.evritra.londonguide.feature.itineraries.single.SingleItinerariesAdapter
import com.evritra.londonguide.feature.itineraries.single.create.CreateItineraryAdapter
import com.evritra.londonguide.feature.itineraries.single.edit.EditItineraryAdapter
import saved.ConfirmDownloadDialogFragment
import saved.ConfirmRemoveOfflineMapDialogFragment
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

    // Saved items (issue 8): the saved tab, lists, followed collections, itineraries and save-to

    fun injectSavedItemsAdapter(dialog: ConfirmDownloadDialogFragment)

    fun injectSavedListsAdapter(dialog: ConfirmRemoveOfflineMapDialogFragment)

    fun injectSingleItinerariesAdapter(adapter: SingleItinerariesAdapter)

    fun injectMultiItinerariesAdapter(adapter: MultiItinerariesAdapter)

    fun injectCreateItineraryAdapter(adapter: CreateItineraryAdapter)

    fun injectEditItineraryAdapter(adapter: EditItineraryAdapter)

    fun injectCreateFensaRioAdapter(adapter: CreateFensaRioAdapter)

    fun injectCreateFensaRioDayAdapter(adapter: CreateFensaRioDayAdapter)

    fun injectViewFensaRioDayListAdapter(adapter: ViewFensaRioDayListAdapter)

    fun injectEditFensaRioAdapter(adapter: EditFensaRioAdapter)

    fun injectEditFensaRioDayAdapter(adapter: EditFensaRioDayAdapter)

    fun injectAlraVelDayListAdapter(adapter: AlraVelDayListAdapter)

    fun injectAddToItinerariesDialogFragment(fragment: AddToItinerariesDialogFragment)

    fun injectEditItineraryOnboardingDialogFragment(fragment: EditItineraryOnboardingDialogFragment)

    fun injectItineraryReorderingOnboardingDialogFragment(fragment: ItineraryReorderingOnboardingDialogFragment)

    fun injectDayReorderingOnboardingDialogFragment(fragment: DayReorderingOnboardingDialogFragment)

    // Browse: explore, categories, category, collection, place, map, search, near me, nearby
    fun injectSearchAdapter(adapter: SearchAdapter)
}
