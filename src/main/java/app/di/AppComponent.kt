/*
 * Lists the entry points through which objects receive their dependencies. A method that takes one
 * object and returns nothing sets that object's injected members, as
 * AnalyticsTracker_MembersInjector does for AnalyticsTracker. Dagger picks the target by parameter
 * type, so a method whose name mentions another class still injects the type it takes. A method
 * that takes a module instance and returns another type yields a child graph built on that module
 * plus the app-wide bindings, a new one per call. Objects injected directly here see only app-wide
 * bindings, and sibling child graphs share nothing but those.
 */
package app.di

import com.evritra.londonguide.feature.itineraries.AddToItinerariesDialogFragment
import com.evritra.londonguide.feature.itineraries.EditItineraryOnboardingDialogFragment
import com.evritra.londonguide.feature.itineraries.ItineraryReorderingOnboardingDialogFragment
import com.evritra.londonguide.feature.itineraries.multi.DayReorderingOnboardingDialogFragment
import com.evritra.londonguide.feature.itineraries.multi.MultiItinerariesAdapter
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.list.CuratedItineraryDayListAdapter
import com.evritra.londonguide.feature.itineraries.multi.create.CreateMultiItineraryAdapter
import com.evritra.londonguide.feature.itineraries.multi.create.day.CreateMultiItineraryDayAdapter
import com.evritra.londonguide.feature.itineraries.multi.edit.EditMultiItineraryAdapter
import com.evritra.londonguide.feature.itineraries.multi.edit.day.EditMultiItineraryDayAdapter
import com.evritra.londonguide.feature.itineraries.multi.view.day.list.ViewMultiItineraryDayListAdapter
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
import app.tflstatus.TflStatusTimeInjector
import app.tflstatus.TflStatusTimePresenterFactory
import com.evritra.londonguide.core.views.GifImageHorizontalRecyclerView
import com.evritra.londonguide.feature.bridges.BridgesStatusCheckIntentService
import com.evritra.londonguide.feature.sitecore.SitecoreBeaconTrackingBatchUploaderWorker
import com.evritra.londonguide.feature.themes.ThemesUpdaterIntentService
import com.evritra.londonguide.feature.tfl.status.time.TflStatusTimeAdapter
import com.evritra.londonguide.feature.update.SavedUpdaterWorker
import com.evritra.londonguide.feature.update.UpdateCheckIntentService
import developersettings.DeveloperSettingsInjector
import developersettings.DeveloperSettingsViewHolder
import settings.SettingsComponent
import settings.SettingsPresenterFactory
import tflstatus.TflStatusInjector
import tflstatus.TflStatusModule
import webview.WebViewComponent
import webview.WebViewModule
import com.evritra.londonguide.feature.search.SearchAdapter
import app.categories.CategoriesFragmentInjector
import app.categories.CategoriesModule
import app.category.CategoryListFragmentInjector
import app.category.CategoryListModule
import app.collection.CollectionListFragmentBinder
import app.collection.CollectionListModule
import app.map.MapFragmentListener
import app.map.MapRepositoryFactory
import app.nearby.NearbyInjector
import app.nearby.NearbyModule
import app.poi.mvp.PoiActivityHolder
import app.poi.mvp.PoiPresenterFactory
import app.search.SearchActivityInjector
import app.search.SearchModule
import category.CategoryModule
import category.CategoryNavigator
import collection.CollectionActivityBinder
import collection.CollectionPresenterFactory
import com.evritra.londonguide.feature.collection.list.CollectionListAdapter
import explore.ExploreModule
import explore.ExploreRouter
import mapsearch.MapSearchModule
import mapsearch.MapSearchRouter
import nearme.NearMeComponent
import nearme.NearMeModule
import multiitineraryday.ViewMultiItineraryDayInjector
import multiitineraryday.ViewMultiItineraryDayModule
import curateditinerary.CuratedItineraryDayInjector
import curateditinerary.CuratedItineraryDayViewHolder
import app.itineraries.MultiItinerariesInjector
import app.itineraries.MultiItinerariesModule
import app.itinerary.MultiItineraryDayListInjector
import app.itinerary.MultiItineraryDayListPresenterFactory
import app.itinerary.edit.EditItineraryInjector
import app.itinerary.edit.EditItineraryModule
import app.itinerary.edit2.EditMultiItineraryLauncher
import app.itinerary.edit2.EditMultiItineraryModule
import app.itinerary.journey.EditMultiItineraryDayInjector
import app.itinerary.journey.EditMultiItineraryDayModule
import app.itinerary2.CreateItineraryInjector
import app.itinerary2.CreateItineraryModule
import app.itinerary3.ItineraryNavigator
import app.itinerary3.ViewItineraryModule
import app.itinerary5.MultiItineraryDayModule
import app.itinerary5.MultiItineraryDayNavigator
import app.itinerary6.CuratedItineraryInjector
import app.itinerary6.CuratedItineraryModule
import app.itinerary7.CuratedItineraryDayListInjector
import app.itinerary7.CuratedItineraryDayListModule
import app.itinerary8.MultiItineraryInjector
import app.itinerary8.MultiItineraryModule
import app.navigation.NavigationActivityBinder
import app.navigation.NavigationPresenterFactory
import app.saveto.SaveToBinder
import app.saveto.SaveToPresenterFactory
import app.splash.SplashComponent
import app.splash.SplashViewHolder
import app.tfl.TflFragmentInjector
import app.tfl.TflModule
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.CuratedItineraryAdapter
import com.evritra.londonguide.feature.itineraries.multi.view.ViewMultiItineraryAdapter
import com.evritra.londonguide.feature.itineraries.single.followedlist.list.FollowedListListAdapter
import com.evritra.londonguide.feature.itineraries.single.view.list.ViewItineraryListAdapter
import com.evritra.londonguide.feature.saved.SavedDownloadService
import deeplinking.DeepLinkingComponent
import deeplinking.DeepLinkingModule
import multiitinerary.CreateMultiItineraryComponent
import multiitinerary.CreateMultiItineraryModule
import followedlist.FollowedListInjector
import followedlist.FollowedListModule
import followedlist2.FollowedListListInjector
import followedlist2.FollowedListListModule
import itineraries.ItinerariesModule
import itineraries.SingleItinerariesComponent
import itinerary.ItineraryListFragmentBinder
import itinerary.ItineraryListModule
import itinerary.savelist.SaveToListModule
import more.MoreComponent
import more.MoreViewWrapper
import saved.SavedFragmentInjector
import saved.SavedPresenterProvider
import savetolist.SaveToListComponent
import savetoitinerary.SaveToItineraryComponent
import savetoitinerary.SaveToItineraryModule

/**
 * The app's component, which DaggerAppComponent implements. Each screen, adapter, dialog, view,
 * service and worker injects itself through these methods, under DaggerAppComponent's names.
 */
interface AppComponent {

    /**
     * Sets the injected members of the BaseApplication it is given; anything it needs has to be
     * bound app-wide, since no module travels with this call.
     */
    fun injectBaseApplication(application: BaseApplication)

    fun injectAnalyticsManager(analyticsManager: AnalyticsTracker)

    /**
     * A GifImageView's injected fields stay unset until the view is passed here, so view code that
     * reads them must run after this call.
     */
    fun injectGifImageView(view: GifImageView)

    // Splash, navigation, TfL, more, settings, licences, web view, developer settings, deep links,
    // services and workers
    fun tflStatusComponent(module: TflStatusModule): TflStatusInjector

    fun tflStatusTimeComponent(module: TflStatusTimePresenterFactory): TflStatusTimeInjector

    fun licensesComponent(module: LicensesViewWrapper): LicensesListener

    /**
     * SettingsPresenterFactory is the module here; the SettingsComponent returned is new on each
     * call, so a caller that needs one graph must keep it.
     */
    fun settingsComponent(module: SettingsPresenterFactory): SettingsComponent

    fun developerSettingsComponent(module: DeveloperSettingsViewHolder): DeveloperSettingsInjector

    fun webViewComponent(module: WebViewModule): WebViewComponent

    /**
     * TflStatusTimeAdapter is injected from the app-wide graph alone, so a binding that exists
     * only in TflStatusTimePresenterFactory cannot reach it.
     */
    fun injectTflStatusTimeAdapter(adapter: TflStatusTimeAdapter)

    /**
     * The parameter type decides the target, so this injects an InformOfflineMapsDialog whatever
     * the method name says.
     */
    fun injectNavigationPagerAdapter(dialog: InformOfflineMapsDialog)

    fun injectNavigationOnboardingDialogFragment(dialog: OrientationOnboardingDialog)

    fun injectRateAppDialog(dialog: RateAppDialog)

    /**
     * NetworkModule.provideNotificationHelper builds a NotificationHelper from a Context alone, so
     * an instance gets its injected members only if it is passed here too.
     */
    fun injectNotificationHelper(notificationHelper: NotificationHelper)

    /**
     * The target is the adapter class nested in GifImageHorizontalRecyclerView, not the view
     * itself.
     */
    fun injectGifImageHorizontalRecyclerViewAdapter(
        adapter: GifImageHorizontalRecyclerView.GifImageHorizontalRecyclerViewAdapter)

    /**
     * Android, not Dagger, creates the service, so its fields are set only when it passes itself
     * here.
     */
    fun injectBridgesStatusCheckIntentService(service: BridgesStatusCheckIntentService)

    fun injectUpdateCheckIntentService(service: UpdateCheckIntentService)

    fun injectThemesUpdaterIntentService(service: ThemesUpdaterIntentService)

    /**
     * A SavedUpdaterWorker's injected fields stay unset until it is passed here, so its work must
     * not read them earlier.
     */
    fun injectSavedUpdaterWorker(worker: SavedUpdaterWorker)

    fun injectSitecoreBeaconTrackingBatchUploaderWorker(worker: SitecoreBeaconTrackingBatchUploaderWorker)

    /**
     * DeepLinkingModule is the module; the returned DeepLinkingComponent also sees the app-wide
     * bindings, which include NetworkModule's DeepLinkHelper.
     */
    fun deepLinkingComponent(module: DeepLinkingModule): DeepLinkingComponent

    fun moreComponent(module: MoreViewWrapper): MoreComponent

    fun navigationComponent(module: NavigationPresenterFactory): NavigationActivityBinder

    fun splashComponent(module: SplashViewHolder): SplashComponent

    fun tflComponent(module: TflModule): TflFragmentInjector

    // Saved items: the saved tab, lists, followed collections, itineraries and save-to

    fun injectSavedItemsAdapter(dialog: ConfirmDownloadDialogFragment)

    /**
     * Targets ConfirmRemoveOfflineMapDialogFragment by its parameter type, just as
     * injectSavedItemsAdapter targets ConfirmDownloadDialogFragment.
     */
    fun injectSavedListsAdapter(dialog: ConfirmRemoveOfflineMapDialogFragment)

    /**
     * The itinerary adapters from here down are injected from the app-wide graph, so none of them
     * sees a binding placed only in an itinerary module further down.
     */
    fun injectSingleItinerariesAdapter(adapter: SingleItinerariesAdapter)

    fun injectMultiItinerariesAdapter(adapter: MultiItinerariesAdapter)

    fun injectCreateItineraryAdapter(adapter: CreateItineraryAdapter)

    fun injectEditItineraryAdapter(adapter: EditItineraryAdapter)

    fun injectCreateMultiItineraryAdapter(adapter: CreateMultiItineraryAdapter)

    fun injectCreateMultiItineraryDayAdapter(adapter: CreateMultiItineraryDayAdapter)

    fun injectViewMultiItineraryDayListAdapter(adapter: ViewMultiItineraryDayListAdapter)

    fun injectEditMultiItineraryAdapter(adapter: EditMultiItineraryAdapter)

    fun injectEditMultiItineraryDayAdapter(adapter: EditMultiItineraryDayAdapter)

    fun injectCuratedItineraryDayListAdapter(adapter: CuratedItineraryDayListAdapter)

    /**
     * Dialog fragments here, like the adapters, draw only on app-wide bindings.
     */
    fun injectAddToItinerariesDialogFragment(fragment: AddToItinerariesDialogFragment)

    fun injectEditItineraryOnboardingDialogFragment(fragment: EditItineraryOnboardingDialogFragment)

    fun injectItineraryReorderingOnboardingDialogFragment(fragment: ItineraryReorderingOnboardingDialogFragment)

    fun injectDayReorderingOnboardingDialogFragment(fragment: DayReorderingOnboardingDialogFragment)

    /**
     * MultiItinerariesModule is the module; MultiItinerariesAdapter, injected above, does not
     * share this child's bindings.
     */
    fun multiItinerariesComponent(module: MultiItinerariesModule): MultiItinerariesInjector

    fun curatedItineraryComponent(module: CuratedItineraryModule): CuratedItineraryInjector

    fun injectCuratedItineraryAdapter(adapter: CuratedItineraryAdapter)

    fun curatedItineraryDayComponent(module: CuratedItineraryDayViewHolder): CuratedItineraryDayInjector

    fun curatedItineraryDayListComponent(module: CuratedItineraryDayListModule): CuratedItineraryDayListInjector

    /**
     * The create flow uses two sibling graphs, this one and the one from
     * createMultiItineraryDayComponent; they share only app-wide bindings, so a binding both need
     * must live app-wide or in both modules.
     */
    fun createMultiItineraryComponent(module: CreateMultiItineraryModule): CreateMultiItineraryComponent

    /**
     * Returns MultiItineraryDayNavigator for MultiItineraryDayModule, a graph separate from
     * CreateMultiItineraryComponent.
     */
    fun createMultiItineraryDayComponent(module: MultiItineraryDayModule): MultiItineraryDayNavigator

    /**
     * Same split as creation: EditMultiItineraryModule's bindings do not reach the graph that
     * editMultiItineraryDayComponent returns.
     */
    fun editMultiItineraryComponent(module: EditMultiItineraryModule): EditMultiItineraryLauncher

    fun editMultiItineraryDayComponent(module: EditMultiItineraryDayModule): EditMultiItineraryDayInjector

    /**
     * MultiItineraryModule drives this view graph; its day screens get their own graphs from
     * viewMultiItineraryDayComponent and viewMultiItineraryDayListComponent.
     */
    fun viewMultiItineraryComponent(module: MultiItineraryModule): MultiItineraryInjector

    fun injectViewMultiItineraryAdapter(adapter: ViewMultiItineraryAdapter)

    fun viewMultiItineraryDayComponent(module: ViewMultiItineraryDayModule): ViewMultiItineraryDayInjector

    /**
     * MultiItineraryDayListPresenterFactory is the module instance here, and
     * ViewMultiItineraryDayListAdapter above is injected outside this graph.
     */
    fun viewMultiItineraryDayListComponent(module: MultiItineraryDayListPresenterFactory): MultiItineraryDayListInjector

    fun saveToComponent(module: SaveToPresenterFactory): SaveToBinder

    fun saveToItineraryComponent(module: SaveToItineraryModule): SaveToItineraryComponent

    /**
     * SaveToListModule is imported from itinerary.savelist, and the returned SaveToListComponent
     * from savetolist.
     */
    fun saveToListComponent(module: SaveToListModule): SaveToListComponent

    /**
     * ItinerariesModule is the module; the returned SingleItinerariesComponent does not cover
     * SingleItinerariesAdapter, which is injected above.
     */
    fun singleItinerariesComponent(module: ItinerariesModule): SingleItinerariesComponent

    fun createItineraryComponent(module: CreateItineraryModule): CreateItineraryInjector

    fun editItineraryComponent(module: EditItineraryModule): EditItineraryInjector

    /**
     * FollowedListModule and FollowedListListModule give two sibling graphs;
     * FollowedListListAdapter is injected app-wide between them.
     */
    fun followedListComponent(module: FollowedListModule): FollowedListInjector

    fun injectFollowedListListAdapter(adapter: FollowedListListAdapter)

    fun followedListListComponent(module: FollowedListListModule): FollowedListListInjector

    /**
     * ViewItineraryModule yields ItineraryNavigator; ViewItineraryListAdapter and the list graph
     * from viewItineraryListComponent are separate from it.
     */
    fun viewItineraryComponent(module: ViewItineraryModule): ItineraryNavigator

    fun injectViewItineraryListAdapter(adapter: ViewItineraryListAdapter)

    fun viewItineraryListComponent(module: ItineraryListModule): ItineraryListFragmentBinder

    /**
     * Android creates this service too, so it gets its members only by passing itself here.
     */
    fun injectSavedDownloadService(service: SavedDownloadService)

    fun savedComponent(module: SavedPresenterProvider): SavedFragmentInjector

    // Browse: explore, categories, category, collection, place, map, search, near me, nearby
    fun exploreComponent(module: ExploreModule): ExploreRouter

    /**
     * CategoriesModule feeds CategoriesFragmentInjector; categoryComponent and
     * categoryListComponent build separate graphs.
     */
    fun categoriesComponent(module: CategoriesModule): CategoriesFragmentInjector

    fun categoryComponent(module: CategoryModule): CategoryNavigator

    fun categoryListComponent(module: CategoryListModule): CategoryListFragmentInjector

    /**
     * CollectionPresenterFactory is the module for CollectionActivityBinder; the collection list
     * gets its own graph from collectionListComponent.
     */
    fun collectionComponent(module: CollectionPresenterFactory): CollectionActivityBinder

    fun collectionListComponent(module: CollectionListModule): CollectionListFragmentBinder

    fun poiComponent(module: PoiPresenterFactory): PoiActivityHolder

    /**
     * MapRepositoryFactory is the module and MapFragmentListener the child graph; map search has
     * its separate graph from mapSearchComponent.
     */
    fun mapComponent(module: MapRepositoryFactory): MapFragmentListener

    fun mapSearchComponent(module: MapSearchModule): MapSearchRouter

    /**
     * SearchModule is the module and SearchActivityInjector the graph returned.
     */
    fun searchComponent(module: SearchModule): SearchActivityInjector

    /**
     * NearMeModule and NearbyModule give two unrelated graphs, NearMeComponent here and
     * NearbyInjector next.
     */
    fun nearMeComponent(module: NearMeModule): NearMeComponent

    fun nearbyComponent(module: NearbyModule): NearbyInjector

    /**
     * CollectionListAdapter gets app-wide bindings only, not those of CollectionListModule.
     */
    fun injectCollectionListAdapter(adapter: CollectionListAdapter)

    /**
     * SearchAdapter likewise gets app-wide bindings only, not those of SearchModule.
     */
    fun injectSearchAdapter(adapter: SearchAdapter)
}
