/*
 * Builds the app's object graph: the root keeps twenty-two app-wide dependencies in lazily built
 * providers, and gives each screen a nested subcomponent that assembles a new presenter, and
 * usually a model, from those shared objects and the module the screen passes in. Callers start at
 * builder(), which demands a NetworkModule; initialize then wraps each NetworkModule factory in
 * DoubleCheck, feeding earlier providers into later ones. A screen asks the root for its
 * subcomponent, then calls that subcomponent's one entry method with itself. Adapters, services,
 * workers, dialogs, views and the application are filled by root inject methods that pass shared
 * objects to them.
 */
package app.di;

import android.content.Context;

import com.evritra.londonguide.core.api.TfLUnifiedApi;
import com.evritra.londonguide.core.api.VisitLondonApi;
import com.evritra.londonguide.core.base.BaseApplication;
import com.evritra.londonguide.core.developer.settings.DeveloperSettingsActivity;
import com.evritra.londonguide.core.views.GifImageHorizontalRecyclerView;
import com.evritra.londonguide.core.views.GifImageView;
import com.evritra.londonguide.feature.bridges.BridgesStatusCheckIntentService;
import com.evritra.londonguide.feature.categories.CategoriesAdapter;
import com.evritra.londonguide.feature.categories.CategoriesFragment;
import com.evritra.londonguide.feature.category.CategoryActivity;
import com.evritra.londonguide.feature.category.list.CategoryListFragment;
import com.evritra.londonguide.feature.collection.CollectionActivity;
import com.evritra.londonguide.feature.collection.list.CollectionListAdapter;
import com.evritra.londonguide.feature.collection.list.CollectionListFragment;
import com.evritra.londonguide.feature.deeplinking.DeepLinkingActivity;
import com.evritra.londonguide.feature.explore.ExploreCollectionsAdapter;
import com.evritra.londonguide.feature.explore.ExploreFragment;
import com.evritra.londonguide.feature.itineraries.AddToItinerariesDialogFragment;
import com.evritra.londonguide.feature.itineraries.EditItineraryOnboardingDialogFragment;
import com.evritra.londonguide.feature.itineraries.ItineraryReorderingOnboardingDialogFragment;
import com.evritra.londonguide.feature.itineraries.multi.DayReorderingOnboardingDialogFragment;
import com.evritra.londonguide.feature.itineraries.multi.MultiItinerariesAdapter;
import com.evritra.londonguide.feature.itineraries.multi.MultiItinerariesFragment;
import com.evritra.londonguide.feature.itineraries.multi.create.CreateMultiItineraryActivity;
import com.evritra.londonguide.feature.itineraries.multi.create.CreateMultiItineraryAdapter;
import com.evritra.londonguide.feature.itineraries.multi.create.day.CreateMultiItineraryDayActivity;
import com.evritra.londonguide.feature.itineraries.multi.create.day.CreateMultiItineraryDayAdapter;
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.CuratedItineraryActivity;
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.CuratedItineraryAdapter;
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.CuratedItineraryDayActivity;
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.list.CuratedItineraryDayListAdapter;
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.list.CuratedItineraryDayListFragment;
import com.evritra.londonguide.feature.itineraries.multi.edit.EditMultiItineraryActivity;
import com.evritra.londonguide.feature.itineraries.multi.edit.EditMultiItineraryAdapter;
import com.evritra.londonguide.feature.itineraries.multi.edit.day.EditMultiItineraryDayActivity;
import com.evritra.londonguide.feature.itineraries.multi.edit.day.EditMultiItineraryDayAdapter;
import com.evritra.londonguide.feature.itineraries.multi.view.ViewMultiItineraryActivity;
import com.evritra.londonguide.feature.itineraries.multi.view.ViewMultiItineraryAdapter;
import com.evritra.londonguide.feature.itineraries.multi.view.day.ViewMultiItineraryDayActivity;
import com.evritra.londonguide.feature.itineraries.multi.view.day.list.ViewMultiItineraryDayListAdapter;
import com.evritra.londonguide.feature.itineraries.multi.view.day.list.ViewMultiItineraryDayListFragment;
import com.evritra.londonguide.feature.itineraries.save.SaveToActivity;
import com.evritra.londonguide.feature.itineraries.save.itinerary.SaveToItineraryFragment;
import com.evritra.londonguide.feature.itineraries.save.list.SaveToListFragment;
import com.evritra.londonguide.feature.itineraries.single.SingleItinerariesAdapter;
import com.evritra.londonguide.feature.itineraries.single.SingleItinerariesFragment;
import com.evritra.londonguide.feature.itineraries.single.create.CreateItineraryActivity;
import com.evritra.londonguide.feature.itineraries.single.create.CreateItineraryAdapter;
import com.evritra.londonguide.feature.itineraries.single.edit.EditItineraryActivity;
import com.evritra.londonguide.feature.itineraries.single.edit.EditItineraryAdapter;
import com.evritra.londonguide.feature.itineraries.single.followedlist.FollowedListActivity;
import com.evritra.londonguide.feature.itineraries.single.followedlist.list.FollowedListListAdapter;
import com.evritra.londonguide.feature.itineraries.single.followedlist.list.FollowedListListFragment;
import com.evritra.londonguide.feature.itineraries.single.view.ViewItineraryActivity;
import com.evritra.londonguide.feature.itineraries.single.view.list.ViewItineraryListAdapter;
import com.evritra.londonguide.feature.itineraries.single.view.list.ViewItineraryListFragment;
import com.evritra.londonguide.feature.map.MapFragment;
import com.evritra.londonguide.feature.map.search.MapSearchActivity;
import com.evritra.londonguide.feature.more.MoreFragment;
import com.evritra.londonguide.feature.more.licenses.LicensesActivity;
import com.evritra.londonguide.feature.more.settings.SettingsActivity;
import com.evritra.londonguide.feature.navigation.NavigationActivity;
import com.evritra.londonguide.feature.nearme.NearMeActivity;
import com.evritra.londonguide.feature.nearme.nearby.NearbyActivity;
import com.evritra.londonguide.feature.poi.PoiActivity;
import com.evritra.londonguide.feature.saved.SavedDownloadService;
import com.evritra.londonguide.feature.saved.SavedFragment;
import com.evritra.londonguide.feature.search.SearchActivity;
import com.evritra.londonguide.feature.search.SearchAdapter;
import com.evritra.londonguide.feature.sitecore.SitecoreBeaconTrackingBatchUploaderWorker;
import com.evritra.londonguide.feature.splash.SplashActivity;
import com.evritra.londonguide.feature.tfl.TflFragment;
import com.evritra.londonguide.feature.tfl.status.TflStatusActivity;
import com.evritra.londonguide.feature.tfl.status.time.TflStatusTimeAdapter;
import com.evritra.londonguide.feature.tfl.status.time.TflStatusTimeFragment;
import com.evritra.londonguide.feature.themes.ThemesUpdaterIntentService;
import com.evritra.londonguide.feature.update.SavedUpdaterWorker;
import com.evritra.londonguide.feature.update.UpdateCheckIntentService;
import com.evritra.londonguide.feature.webview.WebViewActivity;

import analytics.AnalyticsTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import guide.storage.LocalDataStore;
import app.helpers.DateFormatter;
import helpers.DeepLinkHelper;
import app.helpers.AndroidFrameworkHelper;
import app.helpers.OnboardingFactory;
import app.helpers.BeaconTrackingUploader;
import app.helpers.NotificationHelper;
import helpers.AnalyticsHelper;
import app.helpers.ReviewPromptTracker;
import app.helpers.ShareLinkBuilder;
import app.helpers.ThemePinPaths;
import app.helpers.FileUtils;
import app.helpers.UiHelper;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application component: holds the app-wide singletons and creates one subcomponent per screen.
 */
@SuppressWarnings("unused")
public final class DaggerAppComponent implements AppComponent {

  /**
   * Source of the Android Context. Six later factories receive this provider (preferences,
   * database, analytics, notifications, cache and OkHttpClient), and every presenter built by the
   * subcomponents below takes its value as the first constructor argument.
   */
  private Provider<Context> contextProvider;
  /**
   * Shared AppPreferences, built from Context. It feeds the ReviewPromptTracker, OkHttpClient and
   * Retrofit factories and is set on many screens, services and dialogs, so all of them see one
   * instance per root component.
   */
  private Provider<AppPreferences> preferencesProvider;
  /**
   * Typed FileUtils. The shown code hands it to BaseApplication, ThemesUpdaterIntentService and
   * MapFragment, and to nothing else.
   */
  private Provider<FileUtils> themeManagerProvider;
  /**
   * Typed ThemePinPaths; it reaches the same three places as themeManagerProvider:
   * BaseApplication, ThemesUpdaterIntentService and MapFragment.
   */
  private Provider<ThemePinPaths> themeIconManagerProvider;
  /**
   * Shared LocalDataStore, built from Context. Every model factory in the subcomponents receives
   * it, many presenters take it directly, and the worker, service and adapter injectors set it
   * too, so all of them work on one store per root component.
   */
  private Provider<LocalDataStore> databaseProvider;
  /**
   * Shared AnalyticsTracker, built from Context. Most presenters take it as their second argument,
   * and several dialogs and activities get it as a field.
   */
  private Provider<AnalyticsTracker> analyticsManagerProvider;
  /**
   * Shared UiHelper from the module alone, with no providers passed in; it is set on
   * CollectionListAdapter, ViewItineraryListAdapter and many activities and fragments.
   */
  private Provider<UiHelper> uiHelperProvider;
  /**
   * Typed AndroidFrameworkHelper and built from the module alone; it is what every
   * injectImageLoader call and ViewMultiItineraryAdapter's setter receive.
   */
  private Provider<AndroidFrameworkHelper> imageLoaderProvider;
  /**
   * Shared NotificationHelper, built from Context and handed to the bridges, download, themes and
   * update-check services.
   */
  private Provider<NotificationHelper> notificationHelperProvider;
  /**
   * Shared ReviewPromptTracker, built from preferencesProvider, so it must be assigned after that
   * field; it is set on RateAppDialog and on the navigation, saved, search, POI and map screens.
   */
  private Provider<ReviewPromptTracker> reviewPromptTrackerProvider;
  /**
   * Typed BeaconTrackingUploader and built from the module alone. Besides being set on
   * NavigationActivity and both workers, it is an input of the OkHttpClient factory, so it has to
   * be assigned before okHttpClientProvider.
   */
  private Provider<BeaconTrackingUploader> networkHelperProvider;
  /**
   * Shared OkHttp Cache, built from Context. It goes into the OkHttpClient factory and is also set
   * on DeveloperSettingsActivity, the only screen here that receives it.
   */
  private Provider<Cache> cacheProvider;
  /**
   * Shared OkHttpClient, built from preferences, the cache, the BeaconTrackingUploader and
   * Context; in this class only the Retrofit factory consumes it.
   */
  private Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Shared Retrofit, built from preferences and the OkHttpClient; in this class its only consumer
   * is the VisitLondonApi factory.
   */
  private Provider<Retrofit> retrofitProvider;
  /**
   * VisitLondonApi built from the shared Retrofit. It is passed to many model factories and to
   * both workers; the TfLUnifiedApi factory is not given this Retrofit.
   */
  private Provider<VisitLondonApi> visitLondonApiProvider;
  private Provider<DeepLinkHelper> deepLinkHelperProvider;
  /**
   * SchedulerProvider from the module alone; every model factory in the subcomponents receives it.
   */
  private Provider<SchedulerProvider> schedulerProviderProvider;
  /**
   * Typed OnboardingFactory; it is set on the navigation, collection, category, near-me, saved,
   * TfL and map-search screens through their injectLocationHelper calls.
   */
  private Provider<OnboardingFactory> locationHelperProvider;
  /**
   * Shared ShareLinkBuilder; only the collection, category, near-me and POI screens receive it.
   */
  private Provider<ShareLinkBuilder> shareHelperProvider;
  /**
   * TfLUnifiedApi built from the module alone, without retrofitProvider or okHttpClientProvider.
   * Six model factories take it: TfL status time, POI, and the create-day, view-day-list, edit-day
   * and curated-day-list models.
   */
  private Provider<TfLUnifiedApi> tfLUnifiedApiProvider;
  /**
   * Shared DateFormatter; only TflStatusTimeFragment and PoiActivity receive it.
   */
  private Provider<DateFormatter> dateFormatterProvider;
  /**
   * Typed AnalyticsHelper and set only on PoiActivity, through injectPoiFormatter.
   */
  private Provider<AnalyticsHelper> poiFormatterProvider;
  /**
   * Self reference handed to every subcomponent constructor; it is how the nested static classes
   * reach the provider fields of this one instance.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Private, so Builder.build is the only way in; initialize runs here, so every provider field is
   * assigned before the object is returned and no field is read while still null.
   */
  private DaggerAppComponent(NetworkModule networkModuleParam) {
    initialize(networkModuleParam);
  }

  /**
   * Returns a new Builder on each call; builders share nothing, so two builds give two independent
   * graphs with separate cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Every app-wide dependency is created once and then cached.
  private void initialize(final NetworkModule networkModuleParam) {
    // DoubleCheck delays the factory until the first get() and then returns the same object on
    // every later call, from any thread. Context goes first because six later factories are
    // created with this field's current value; moving a dependent line above its dependency would
    // pass null into that factory.
    this.contextProvider = DoubleCheck.provider(NetworkModule_ProvideContextFactory.create(networkModuleParam));
    // Needs contextProvider, which is assigned on the line above.
    this.preferencesProvider = DoubleCheck.provider(
        NetworkModule_ProvidePreferencesFactory.create(networkModuleParam, contextProvider));
    // FileUtils and ThemePinPaths take no providers, so their position in this sequence does not
    // matter.
    this.themeManagerProvider = DoubleCheck.provider(NetworkModule_ProvideThemeManagerFactory.create(networkModuleParam));
    this.themeIconManagerProvider = DoubleCheck.provider(
        NetworkModule_ProvideThemeIconManagerFactory.create(networkModuleParam));
    // Database and analytics both take only contextProvider, already assigned.
    this.databaseProvider = DoubleCheck.provider(
        NetworkModule_ProvideDatabaseFactory.create(networkModuleParam, contextProvider));
    this.analyticsManagerProvider = DoubleCheck.provider(
        NetworkModule_ProvideAnalyticsManagerFactory.create(networkModuleParam, contextProvider));
    this.uiHelperProvider = DoubleCheck.provider(NetworkModule_ProvideUiHelperFactory.create(networkModuleParam));
    this.imageLoaderProvider = DoubleCheck.provider(NetworkModule_ProvideImageLoaderFactory.create(networkModuleParam));
    this.notificationHelperProvider = DoubleCheck.provider(
        NetworkModule_ProvideNotificationHelperFactory.create(networkModuleParam, contextProvider));
    // Depends on preferencesProvider, so it must stay below the preferences assignment.
    this.reviewPromptTrackerProvider = DoubleCheck.provider(
        NetworkModule_ProvideReviewPromptTrackerFactory.create(networkModuleParam, preferencesProvider));
    // Assigned ahead of okHttpClientProvider, which takes it as an input.
    this.networkHelperProvider = DoubleCheck.provider(
        NetworkModule_ProvideNetworkHelperFactory.create(networkModuleParam));
    // The cache is built from Context and must exist as a provider before the OkHttpClient factory
    // is created.
    this.cacheProvider = DoubleCheck.provider(
        NetworkModule_ProvideCacheFactory.create(networkModuleParam, contextProvider));
    // All four inputs (preferences, cache, BeaconTrackingUploader, Context) are assigned above.
    // Because every provider is wrapped in DoubleCheck, no client, cache or preferences object
    // exists yet; nothing on this chain is built until some get() reaches it.
    this.okHttpClientProvider = DoubleCheck.provider(
        NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, preferencesProvider, cacheProvider,
            networkHelperProvider, contextProvider));
    // Retrofit needs preferences and the OkHttpClient provider, so it follows both.
    this.retrofitProvider = DoubleCheck.provider(
        NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, preferencesProvider, okHttpClientProvider));
    // Last link of the network chain: Context, preferences and cache, OkHttpClient, Retrofit, then
    // VisitLondonApi. Every model and worker that takes this API shares the one Retrofit held by
    // retrofitProvider.
    this.visitLondonApiProvider = DoubleCheck.provider(
        NetworkModule_ProvideVisitLondonApiFactory.create(networkModuleParam, retrofitProvider));
    this.deepLinkHelperProvider = DoubleCheck.provider(
        NetworkModule_ProvideDeepLinkHelperFactory.create(networkModuleParam));
    this.schedulerProviderProvider = DoubleCheck.provider(
        NetworkModule_ProvideSchedulerProviderFactory.create(networkModuleParam));
    this.locationHelperProvider = DoubleCheck.provider(
        NetworkModule_ProvideLocationHelperFactory.create(networkModuleParam));
    this.shareHelperProvider = DoubleCheck.provider(NetworkModule_ProvideShareHelperFactory.create(networkModuleParam));
    // Created from the module alone, so moving it among the other lines changes nothing.
    this.tfLUnifiedApiProvider = DoubleCheck.provider(
        NetworkModule_ProvideTfLUnifiedApiFactory.create(networkModuleParam));
    this.dateFormatterProvider = DoubleCheck.provider(
        NetworkModule_ProvideDateFormatterFactory.create(networkModuleParam));
    this.poiFormatterProvider = DoubleCheck.provider(
        NetworkModule_ProvidePoiFormatterFactory.create(networkModuleParam));
  }

  /**
   * Sets three shared objects on the dialog: the AnalyticsTracker, the ReviewPromptTracker and the
   * AndroidFrameworkHelper. Any of these get() calls may build its object on first use; the same
   * dialog reference is returned.
   */
  private app.ratedialog.RateAppDialog injectRateAppDialogMembers(app.ratedialog.RateAppDialog dialog) {
    rating.RateAppDialog_MembersInjector.injectAnalyticsManager(dialog, analyticsManagerProvider.get());
    rating.RateAppDialog_MembersInjector.injectReviewPromptTracker(dialog, reviewPromptTrackerProvider.get());
    rating.RateAppDialog_MembersInjector.injectImageLoader(dialog, imageLoaderProvider.get());
    return dialog;
  }

  /**
   * Sets preferences, FileUtils, ThemePinPaths and LocalDataStore on the application through
   * BaseApplicationSetter. If nothing has asked for them yet, these get() calls are what first
   * build the database and preferences.
   */
  private BaseApplication injectBaseApplicationMembers(BaseApplication application) {
    com.evritra.londonguide.core.base.BaseApplicationSetter.setSharedPreferences(application,
        preferencesProvider.get());
    com.evritra.londonguide.core.base.BaseApplicationSetter.setThemeManager(application,
        themeManagerProvider.get());
    com.evritra.londonguide.core.base.BaseApplicationSetter.setThemeIconManager(application,
        themeIconManagerProvider.get());
    com.evritra.londonguide.core.base.BaseApplicationSetter.setDatabase(application,
        databaseProvider.get());
    return application;
  }

  /**
   * Gives the bridges status service the shared NotificationHelper and AppPreferences; the first
   * get() on notificationHelperProvider builds the helper from Context.
   */
  private BridgesStatusCheckIntentService injectBridgesStatusCheckIntentServiceMembers(
      BridgesStatusCheckIntentService service) {
    bridges.BridgesStatusCheckIntentService_MembersInjector.injectNotificationHelper(service,
        notificationHelperProvider.get());
    bridges.BridgesStatusCheckIntentService_MembersInjector.injectPreferences(service, preferencesProvider.get());
    return service;
  }

  /**
   * Sets UiHelper, AndroidFrameworkHelper and AppPreferences on a collection list adapter that was
   * constructed outside the graph.
   */
  private CollectionListAdapter injectCollectionListAdapterMembers(CollectionListAdapter adapter) {
    collectionlist.CollectionListAdapter_MembersInjector.injectUiHelper(adapter, uiHelperProvider.get());
    collectionlist.CollectionListAdapter_MembersInjector.injectImageLoader(adapter, imageLoaderProvider.get());
    collectionlist.CollectionListAdapter_MembersInjector.injectPreferences(adapter, preferencesProvider.get());
    return adapter;
  }

  /**
   * Two fields only: the AndroidFrameworkHelper and AppPreferences.
   */
  private FollowedListListAdapter injectFollowedListListAdapterMembers(FollowedListListAdapter adapter) {
    followedlistlist.FollowedListListAdapter_MembersInjector.injectImageLoader(adapter, imageLoaderProvider.get());
    followedlistlist.FollowedListListAdapter_MembersInjector.injectPreferences(adapter, preferencesProvider.get());
    return adapter;
  }

  /**
   * The nested GIF adapter type receives preferences before the AndroidFrameworkHelper; both come
   * from cached providers, so every adapter instance shares them.
   */
  private GifImageHorizontalRecyclerView.GifImageHorizontalRecyclerViewAdapter injectGifImageHorizontalRecyclerViewAdapterMembers(
      GifImageHorizontalRecyclerView.GifImageHorizontalRecyclerViewAdapter adapter) {
    com.evritra.londonguide.core.views.GifImageHorizontalRecyclerView_GifImageHorizontalRecyclerViewAdapter_MembersInjector
        .injectPreferences(adapter, preferencesProvider.get());
    com.evritra.londonguide.core.views.GifImageHorizontalRecyclerView_GifImageHorizontalRecyclerViewAdapter_MembersInjector
        .injectImageLoader(adapter, imageLoaderProvider.get());
    return adapter;
  }

  /**
   * Gives the download service the shared NotificationHelper and AndroidFrameworkHelper.
   */
  private SavedDownloadService injectSavedDownloadServiceMembers(SavedDownloadService service) {
    saved.SavedDownloadService_MembersInjector.injectNotificationHelper(service, notificationHelperProvider.get());
    saved.SavedDownloadService_MembersInjector.injectImageLoader(service, imageLoaderProvider.get());
    return service;
  }

  /**
   * The updater worker gets the BeaconTrackingUploader, the database and the VisitLondonApi;
   * reading visitLondonApiProvider may build the whole network chain (Retrofit, OkHttpClient,
   * cache) on first use.
   */
  private SavedUpdaterWorker injectSavedUpdaterWorkerMembers(SavedUpdaterWorker worker) {
    update.SavedUpdaterWorker_MembersInjector.injectNetworkHelper(worker, networkHelperProvider.get());
    update.SavedUpdaterWorker_MembersInjector.injectDatabase(worker, databaseProvider.get());
    update.SavedUpdaterWorker_MembersInjector.injectVisitLondonApi(worker, visitLondonApiProvider.get());
    return worker;
  }

  /**
   * Receives the same three objects, in the same order, as SavedUpdaterWorker.
   */
  private SitecoreBeaconTrackingBatchUploaderWorker injectSitecoreBeaconTrackingBatchUploaderWorkerMembers(
      SitecoreBeaconTrackingBatchUploaderWorker worker) {
    sitecore.SitecoreBeaconTrackingBatchUploaderWorker_MembersInjector.injectNetworkHelper(worker,
        networkHelperProvider.get());
    sitecore.SitecoreBeaconTrackingBatchUploaderWorker_MembersInjector.injectDatabase(worker, databaseProvider.get());
    sitecore.SitecoreBeaconTrackingBatchUploaderWorker_MembersInjector.injectVisitLondonApi(worker,
        visitLondonApiProvider.get());
    return worker;
  }

  /**
   * The widest member injection in the root: six shared objects (FileUtils, ThemePinPaths,
   * AndroidFrameworkHelper, AppPreferences, LocalDataStore, NotificationHelper) are set on the
   * themes updater service.
   */
  private ThemesUpdaterIntentService injectThemesUpdaterIntentServiceMembers(ThemesUpdaterIntentService service) {
    themes.ThemesUpdaterIntentService_MembersInjector.injectThemeManager(service, themeManagerProvider.get());
    themes.ThemesUpdaterIntentService_MembersInjector.injectThemeIconManager(service, themeIconManagerProvider.get());
    themes.ThemesUpdaterIntentService_MembersInjector.injectImageLoader(service, imageLoaderProvider.get());
    themes.ThemesUpdaterIntentService_MembersInjector.injectPreferences(service, preferencesProvider.get());
    themes.ThemesUpdaterIntentService_MembersInjector.injectDatabase(service, databaseProvider.get());
    themes.ThemesUpdaterIntentService_MembersInjector.injectNotificationHelper(service,
        notificationHelperProvider.get());
    return service;
  }

  /**
   * The update check service gets preferences, database and NotificationHelper, in that order.
   */
  private UpdateCheckIntentService injectUpdateCheckIntentServiceMembers(UpdateCheckIntentService service) {
    update.UpdateCheckIntentService_MembersInjector.injectPreferences(service, preferencesProvider.get());
    update.UpdateCheckIntentService_MembersInjector.injectDatabase(service, databaseProvider.get());
    update.UpdateCheckIntentService_MembersInjector.injectNotificationHelper(service, notificationHelperProvider.get());
    return service;
  }

  /**
   * Same three objects and order as the collection list adapter: UiHelper, AndroidFrameworkHelper,
   * AppPreferences.
   */
  private ViewItineraryListAdapter injectViewItineraryListAdapterMembers(ViewItineraryListAdapter adapter) {
    viewitinerarylist.ViewItineraryListAdapter_MembersInjector.injectUiHelper(adapter, uiHelperProvider.get());
    viewitinerarylist.ViewItineraryListAdapter_MembersInjector.injectImageLoader(adapter, imageLoaderProvider.get());
    viewitinerarylist.ViewItineraryListAdapter_MembersInjector.injectPreferences(adapter, preferencesProvider.get());
    return adapter;
  }

  /**
   * Every subcomponent factory below has this shape: a null module fails here with a
   * NullPointerException from Preconditions, otherwise a new subcomponent holding this root and
   * the module is returned. Nothing is cached, so each call gives a separate subcomponent, while
   * the root's providers stay shared.
   */
  @Override
  public app.collection.CollectionListFragmentBinder collectionListComponent(app.collection.CollectionListModule module) {
    Preconditions.checkNotNull(module);
    return new CollectionListComponentImpl(appComponent, module);
  }

  /**
   * Builds the followed-list subcomponent around the given FollowedListModule; its inject fills
   * FollowedListActivity.
   */
  @Override
  public followedlist.FollowedListInjector followedListComponent(followedlist.FollowedListModule module) {
    Preconditions.checkNotNull(module);
    return new FollowedListComponentImpl(appComponent, module);
  }

  /**
   * Takes a LicensesViewWrapper as its module; the returned object gives LicensesActivity a
   * presenter and nothing else.
   */
  @Override
  public app.licenses.LicensesListener licensesComponent(app.licenses.LicensesViewWrapper module) {
    Preconditions.checkNotNull(module);
    return new LicensesComponentImpl(appComponent, module);
  }

  /**
   * Returns the category list subcomponent, whose inject sets a presenter and UiHelper on
   * CategoryListFragment.
   */
  @Override
  public app.category.CategoryListFragmentInjector categoryListComponent(app.category.CategoryListModule module) {
    Preconditions.checkNotNull(module);
    return new CategoryListComponentImpl(appComponent, module);
  }

  /**
   * The module argument is typed SavedPresenterProvider; the subcomponent fills SavedFragment with
   * five fields.
   */
  @Override
  public saved.SavedFragmentInjector savedComponent(saved.SavedPresenterProvider module) {
    Preconditions.checkNotNull(module);
    return new SavedComponentImpl(appComponent, module);
  }

  /**
   * Returned as an ItineraryNavigator, though the object only injects ViewItineraryActivity.
   */
  @Override
  public app.itinerary3.ItineraryNavigator viewItineraryComponent(app.itinerary3.ViewItineraryModule module) {
    Preconditions.checkNotNull(module);
    return new ViewItineraryComponentImpl(appComponent, module);
  }

  @Override
  public app.itinerary2.CreateItineraryInjector createItineraryComponent(
      app.itinerary2.CreateItineraryModule module) {
    Preconditions.checkNotNull(module);
    return new CreateItineraryComponentImpl(appComponent, module);
  }

  @Override
  public savetolist.SaveToListComponent saveToListComponent(itinerary.savelist.SaveToListModule module) {
    Preconditions.checkNotNull(module);
    return new SaveToListComponentImpl(appComponent, module);
  }

  @Override
  public app.categories.CategoriesFragmentInjector categoriesComponent(app.categories.CategoriesModule module) {
    Preconditions.checkNotNull(module);
    return new CategoriesComponentImpl(appComponent, module);
  }

  @Override
  public category.CategoryNavigator categoryComponent(category.CategoryModule module) {
    Preconditions.checkNotNull(module);
    return new CategoryComponentImpl(appComponent, module);
  }

  @Override
  public app.itinerary.edit2.EditMultiItineraryLauncher editMultiItineraryComponent(
      app.itinerary.edit2.EditMultiItineraryModule module) {
    Preconditions.checkNotNull(module);
    return new EditMultiItineraryComponentImpl(appComponent, module);
  }

  @Override
  public collection.CollectionActivityBinder collectionComponent(collection.CollectionPresenterFactory module) {
    Preconditions.checkNotNull(module);
    return new CollectionComponentImpl(appComponent, module);
  }

  @Override
  public app.navigation.NavigationActivityBinder navigationComponent(app.navigation.NavigationPresenterFactory module) {
    Preconditions.checkNotNull(module);
    return new NavigationComponentImpl(appComponent, module);
  }

  @Override
  public explore.ExploreRouter exploreComponent(explore.ExploreModule module) {
    Preconditions.checkNotNull(module);
    return new ExploreComponentImpl(appComponent, module);
  }

  @Override
  public app.map.MapFragmentListener mapComponent(app.map.MapRepositoryFactory module) {
    Preconditions.checkNotNull(module);
    return new MapComponentImpl(appComponent, module);
  }

  @Override
  public deeplinking.DeepLinkingComponent deepLinkingComponent(deeplinking.DeepLinkingModule module) {
    Preconditions.checkNotNull(module);
    return new DeepLinkingComponentImpl(appComponent, module);
  }

  @Override
  public multiitineraryday.ViewMultiItineraryDayInjector viewMultiItineraryDayComponent(
      multiitineraryday.ViewMultiItineraryDayModule module) {
    Preconditions.checkNotNull(module);
    return new ViewMultiItineraryDayComponentImpl(appComponent, module);
  }

  @Override
  public app.poi.mvp.PoiActivityHolder poiComponent(app.poi.mvp.PoiPresenterFactory module) {
    Preconditions.checkNotNull(module);
    return new PoiComponentImpl(appComponent, module);
  }

  @Override
  public multiitinerary.CreateMultiItineraryComponent createMultiItineraryComponent(
      multiitinerary.CreateMultiItineraryModule module) {
    Preconditions.checkNotNull(module);
    return new CreateMultiItineraryComponentImpl(appComponent, module);
  }

  @Override
  public followedlist2.FollowedListListInjector followedListListComponent(
      followedlist2.FollowedListListModule module) {
    Preconditions.checkNotNull(module);
    return new FollowedListListComponentImpl(appComponent, module);
  }

  @Override
  public app.splash.SplashComponent splashComponent(app.splash.SplashViewHolder module) {
    Preconditions.checkNotNull(module);
    return new SplashComponentImpl(appComponent, module);
  }

  @Override
  public app.search.SearchActivityInjector searchComponent(app.search.SearchModule module) {
    Preconditions.checkNotNull(module);
    return new SearchComponentImpl(appComponent, module);
  }

  @Override
  public nearme.NearMeComponent nearMeComponent(nearme.NearMeModule module) {
    Preconditions.checkNotNull(module);
    return new NearMeComponentImpl(appComponent, module);
  }

  @Override
  public app.itinerary6.CuratedItineraryInjector curatedItineraryComponent(
      app.itinerary6.CuratedItineraryModule module) {
    Preconditions.checkNotNull(module);
    return new CuratedItineraryComponentImpl(appComponent, module);
  }

  @Override
  public app.tfl.TflFragmentInjector tflComponent(app.tfl.TflModule module) {
    Preconditions.checkNotNull(module);
    return new TflComponentImpl(appComponent, module);
  }

  @Override
  public app.itinerary.journey.EditMultiItineraryDayInjector editMultiItineraryDayComponent(
      app.itinerary.journey.EditMultiItineraryDayModule module) {
    Preconditions.checkNotNull(module);
    return new EditMultiItineraryDayComponentImpl(appComponent, module);
  }

  @Override
  public developersettings.DeveloperSettingsInjector developerSettingsComponent(
      developersettings.DeveloperSettingsViewHolder module) {
    Preconditions.checkNotNull(module);
    return new DeveloperSettingsComponentImpl(appComponent, module);
  }

  @Override
  public itinerary.ItineraryListFragmentBinder viewItineraryListComponent(
      itinerary.ItineraryListModule module) {
    Preconditions.checkNotNull(module);
    return new ViewItineraryListComponentImpl(appComponent, module);
  }

  @Override
  public mapsearch.MapSearchRouter mapSearchComponent(mapsearch.MapSearchModule module) {
    Preconditions.checkNotNull(module);
    return new MapSearchComponentImpl(appComponent, module);
  }

  @Override
  public tflstatus.TflStatusInjector tflStatusComponent(tflstatus.TflStatusModule module) {
    Preconditions.checkNotNull(module);
    return new TflStatusComponentImpl(appComponent, module);
  }

  @Override
  public settings.SettingsComponent settingsComponent(settings.SettingsPresenterFactory module) {
    Preconditions.checkNotNull(module);
    return new SettingsComponentImpl(appComponent, module);
  }

  @Override
  public app.nearby.NearbyInjector nearbyComponent(app.nearby.NearbyModule module) {
    Preconditions.checkNotNull(module);
    return new NearbyComponentImpl(appComponent, module);
  }

  @Override
  public app.itinerary8.MultiItineraryInjector viewMultiItineraryComponent(
      app.itinerary8.MultiItineraryModule module) {
    Preconditions.checkNotNull(module);
    return new ViewMultiItineraryComponentImpl(appComponent, module);
  }

  @Override
  public app.itinerary7.CuratedItineraryDayListInjector curatedItineraryDayListComponent(
      app.itinerary7.CuratedItineraryDayListModule module) {
    Preconditions.checkNotNull(module);
    return new CuratedItineraryDayListComponentImpl(appComponent, module);
  }

  @Override
  public app.itineraries.MultiItinerariesInjector multiItinerariesComponent(
      app.itineraries.MultiItinerariesModule module) {
    Preconditions.checkNotNull(module);
    return new MultiItinerariesComponentImpl(appComponent, module);
  }

  @Override
  public more.MoreComponent moreComponent(more.MoreViewWrapper module) {
    Preconditions.checkNotNull(module);
    return new MoreComponentImpl(appComponent, module);
  }

  @Override
  public app.itinerary.MultiItineraryDayListInjector viewMultiItineraryDayListComponent(
      app.itinerary.MultiItineraryDayListPresenterFactory module) {
    Preconditions.checkNotNull(module);
    return new ViewMultiItineraryDayListComponentImpl(appComponent, module);
  }

  @Override
  public curateditinerary.CuratedItineraryDayInjector curatedItineraryDayComponent(
      curateditinerary.CuratedItineraryDayViewHolder module) {
    Preconditions.checkNotNull(module);
    return new CuratedItineraryDayComponentImpl(appComponent, module);
  }

  @Override
  public app.itinerary.edit.EditItineraryInjector editItineraryComponent(app.itinerary.edit.EditItineraryModule module) {
    Preconditions.checkNotNull(module);
    return new EditItineraryComponentImpl(appComponent, module);
  }

  @Override
  public app.saveto.SaveToBinder saveToComponent(app.saveto.SaveToPresenterFactory module) {
    Preconditions.checkNotNull(module);
    return new SaveToComponentImpl(appComponent, module);
  }

  @Override
  public app.itinerary5.MultiItineraryDayNavigator createMultiItineraryDayComponent(
      app.itinerary5.MultiItineraryDayModule module) {
    Preconditions.checkNotNull(module);
    return new CreateMultiItineraryDayComponentImpl(appComponent, module);
  }

  @Override
  public webview.WebViewComponent webViewComponent(webview.WebViewModule module) {
    Preconditions.checkNotNull(module);
    return new WebViewComponentImpl(appComponent, module);
  }

  @Override
  public itineraries.SingleItinerariesComponent singleItinerariesComponent(
      itineraries.ItinerariesModule module) {
    Preconditions.checkNotNull(module);
    return new SingleItinerariesComponentImpl(appComponent, module);
  }

  @Override
  public savetoitinerary.SaveToItineraryComponent saveToItineraryComponent(
      savetoitinerary.SaveToItineraryModule module) {
    Preconditions.checkNotNull(module);
    return new SaveToItineraryComponentImpl(appComponent, module);
  }

  @Override
  public app.tflstatus.TflStatusTimeInjector tflStatusTimeComponent(app.tflstatus.TflStatusTimePresenterFactory module) {
    // The module is typed TflStatusTimePresenterFactory; the fragment gets a presenter, UiHelper
    // and DateFormatter.
    Preconditions.checkNotNull(module);
    return new TflStatusTimeComponentImpl(appComponent, module);
  }

  /**
   * One field: the shared AppPreferences.
   */
  private AddToItinerariesDialogFragment injectAddToItinerariesDialogFragmentMembers(
      AddToItinerariesDialogFragment fragment) {
    itineraries.AddToItinerariesDialogFragment_MembersInjector.injectPreferences(fragment, preferencesProvider.get());
    return fragment;
  }

  /**
   * One field: the shared AndroidFrameworkHelper.
   */
  private CuratedItineraryAdapter injectCuratedItineraryAdapterMembers(CuratedItineraryAdapter adapter) {
    curateditinerary.CuratedItineraryAdapter_MembersInjector.injectImageLoader(adapter, imageLoaderProvider.get());
    return adapter;
  }

  /**
   * One field: the shared AppPreferences, as for the other onboarding dialogs here.
   */
  private DayReorderingOnboardingDialogFragment injectDayReorderingOnboardingDialogFragmentMembers(
      DayReorderingOnboardingDialogFragment fragment) {
    multiitineraries.DayReorderingOnboardingDialogFragment_MembersInjector.injectPreferences(fragment,
        preferencesProvider.get());
    return fragment;
  }

  /**
   * Same single preferences field as the reordering onboarding dialogs.
   */
  private EditItineraryOnboardingDialogFragment injectEditItineraryOnboardingDialogFragmentMembers(
      EditItineraryOnboardingDialogFragment fragment) {
    itineraries.EditItineraryOnboardingDialogFragment_MembersInjector.injectPreferences(fragment,
        preferencesProvider.get());
    return fragment;
  }

  /**
   * A view built outside the graph gets the shared AppPreferences through this call.
   */
  private GifImageView injectGifImageViewMembers(GifImageView view) {
    com.evritra.londonguide.core.views.GifImageView_MembersInjector.injectPreferences(view,
        preferencesProvider.get());
    return view;
  }

  /**
   * Sets preferences on the AnalyticsTracker passed in and returns that same object. The instance
   * held by analyticsManagerProvider is only changed if it is the one passed here.
   */
  private AnalyticsTracker injectAnalyticsManagerMembers(AnalyticsTracker analyticsManager) {
    // preferencesProvider's factory is given only the module and contextProvider, so this get()
    // does not route back through analyticsManagerProvider.
    analytics.AnalyticsTracker_MembersInjector.injectPreferences(analyticsManager, preferencesProvider.get());
    return analyticsManager;
  }

  /**
   * Takes an InformOfflineMapsDialog and sets the shared AnalyticsTracker on it.
   */
  private app.navigation.InformOfflineMapsDialog injectNavigationPagerAdapterMembers(
      app.navigation.InformOfflineMapsDialog adapter) {
    navigation.NavigationPagerAdapter_MembersInjector.injectAnalyticsManager(adapter, analyticsManagerProvider.get());
    return adapter;
  }

  /**
   * One field: the shared AppPreferences.
   */
  private ItineraryReorderingOnboardingDialogFragment injectItineraryReorderingOnboardingDialogFragmentMembers(
      ItineraryReorderingOnboardingDialogFragment fragment) {
    itineraries.ItineraryReorderingOnboardingDialogFragment_MembersInjector.injectPreferences(fragment,
        preferencesProvider.get());
    return fragment;
  }

  /**
   * Sets the shared AndroidFrameworkHelper on the given NotificationHelper and returns the same object.
   */
  private NotificationHelper injectNotificationHelperMembers(NotificationHelper notificationHelper) {
    // imageLoaderProvider's factory is given only the module, so this get() does not route back
    // through notificationHelperProvider.
    helpers.NotificationHelper_MembersInjector.injectImageLoader(notificationHelper, imageLoaderProvider.get());
    return notificationHelper;
  }

  /**
   * Takes an OrientationOnboardingDialog and sets the shared AppPreferences on it.
   */
  private app.navigation.OrientationOnboardingDialog injectNavigationOnboardingDialogFragmentMembers(
      app.navigation.OrientationOnboardingDialog fragment) {
    navigation.NavigationOnboardingDialogFragment_MembersInjector.injectPreferences(fragment,
        preferencesProvider.get());
    return fragment;
  }

  /**
   * Takes a ConfirmDownloadDialogFragment and sets the shared AnalyticsTracker on it.
   */
  private saved.ConfirmDownloadDialogFragment injectSavedItemsAdapterMembers(saved.ConfirmDownloadDialogFragment adapter) {
    saved.SavedItemsAdapter_MembersInjector.injectAnalyticsManager(adapter, analyticsManagerProvider.get());
    return adapter;
  }

  /**
   * Takes a ConfirmRemoveOfflineMapDialogFragment and sets the shared AnalyticsTracker on it.
   */
  private saved.ConfirmRemoveOfflineMapDialogFragment injectSavedListsAdapterMembers(saved.ConfirmRemoveOfflineMapDialogFragment adapter) {
    saved.SavedListsAdapter_MembersInjector.injectAnalyticsManager(adapter, analyticsManagerProvider.get());
    return adapter;
  }

  /**
   * One field: the shared LocalDataStore.
   */
  private SearchAdapter injectSearchAdapterMembers(SearchAdapter adapter) {
    search.SearchAdapter_MembersInjector.injectDatabase(adapter, databaseProvider.get());
    return adapter;
  }

  /**
   * Public entry points for objects built outside the graph: each passes the object to a private
   * helper and drops the returned reference, since it is the same object the caller already holds.
   */
  @Override
  public void injectCollectionListAdapter(CollectionListAdapter adapter) {
    injectCollectionListAdapterMembers(adapter);
  }

  @Override
  public void injectItineraryReorderingOnboardingDialogFragment(ItineraryReorderingOnboardingDialogFragment fragment) {
    injectItineraryReorderingOnboardingDialogFragmentMembers(fragment);
  }

  /**
   * Sets nothing; the adapter keeps only what its creator gave it.
   */
  @Override
  public void injectTflStatusTimeAdapter(TflStatusTimeAdapter adapter) {
  }

  @Override
  public void injectGifImageView(GifImageView view) {
    injectGifImageViewMembers(view);
  }

  /**
   * Sets nothing on the adapter.
   */
  @Override
  public void injectCuratedItineraryDayListAdapter(CuratedItineraryDayListAdapter adapter) {
  }

  @Override
  public void injectViewItineraryListAdapter(ViewItineraryListAdapter adapter) {
    injectViewItineraryListAdapterMembers(adapter);
  }

  /**
   * The parameter is a ConfirmDownloadDialogFragment; the helper sets the shared AnalyticsTracker
   * on it.
   */
  @Override
  public void injectSavedItemsAdapter(saved.ConfirmDownloadDialogFragment adapter) {
    injectSavedItemsAdapterMembers(adapter);
  }

  /**
   * Sets nothing on the adapter.
   */
  @Override
  public void injectCreateItineraryAdapter(CreateItineraryAdapter adapter) {
  }

  @Override
  public void injectViewMultiItineraryDayListAdapter(ViewMultiItineraryDayListAdapter adapter) {
  }

  @Override
  public void injectMultiItinerariesAdapter(MultiItinerariesAdapter adapter) {
  }

  @Override
  public void injectDayReorderingOnboardingDialogFragment(DayReorderingOnboardingDialogFragment fragment) {
    injectDayReorderingOnboardingDialogFragmentMembers(fragment);
  }

  @Override
  public void injectFollowedListListAdapter(FollowedListListAdapter adapter) {
    injectFollowedListListAdapterMembers(adapter);
  }

  /**
   * Unlike the other adapter entry points, this calls the adapter's own setter with the shared
   * AndroidFrameworkHelper instead of going through a private helper.
   */
  @Override
  public void injectViewMultiItineraryAdapter(ViewMultiItineraryAdapter adapter) {
    adapter.setAndroidFrameworkHelper(imageLoaderProvider.get());
  }

  @Override
  public void injectBridgesStatusCheckIntentService(BridgesStatusCheckIntentService service) {
    injectBridgesStatusCheckIntentServiceMembers(service);
  }

  @Override
  public void injectBaseApplication(BaseApplication application) {
    // Sets preferences, FileUtils, ThemePinPaths and LocalDataStore on the application.
    injectBaseApplicationMembers(application);
  }

  @Override
  public void injectSearchAdapter(SearchAdapter adapter) {
    injectSearchAdapterMembers(adapter);
  }

  /**
   * The parameter is an InformOfflineMapsDialog; the helper sets the shared AnalyticsTracker.
   */
  @Override
  public void injectNavigationPagerAdapter(app.navigation.InformOfflineMapsDialog adapter) {
    injectNavigationPagerAdapterMembers(adapter);
  }

  @Override
  public void injectSavedUpdaterWorker(SavedUpdaterWorker worker) {
    // Sets the BeaconTrackingUploader, database and VisitLondonApi on the worker.
    injectSavedUpdaterWorkerMembers(worker);
  }

  @Override
  public void injectCuratedItineraryAdapter(CuratedItineraryAdapter adapter) {
    injectCuratedItineraryAdapterMembers(adapter);
  }

  @Override
  public void injectSingleItinerariesAdapter(SingleItinerariesAdapter adapter) {
  }

  @Override
  public void injectEditItineraryOnboardingDialogFragment(EditItineraryOnboardingDialogFragment fragment) {
    injectEditItineraryOnboardingDialogFragmentMembers(fragment);
  }

  @Override
  public void injectAddToItinerariesDialogFragment(AddToItinerariesDialogFragment fragment) {
    injectAddToItinerariesDialogFragmentMembers(fragment);
  }

  @Override
  public void injectRateAppDialog(app.ratedialog.RateAppDialog dialog) {
    injectRateAppDialogMembers(dialog);
  }

  @Override
  public void injectAnalyticsManager(AnalyticsTracker analyticsManager) {
    injectAnalyticsManagerMembers(analyticsManager);
  }

  @Override
  public void injectSitecoreBeaconTrackingBatchUploaderWorker(SitecoreBeaconTrackingBatchUploaderWorker worker) {
    // Sets the same three objects on this worker as on SavedUpdaterWorker.
    injectSitecoreBeaconTrackingBatchUploaderWorkerMembers(worker);
  }

  @Override
  public void injectNotificationHelper(NotificationHelper notificationHelper) {
    injectNotificationHelperMembers(notificationHelper);
  }

  @Override
  public void injectUpdateCheckIntentService(UpdateCheckIntentService service) {
    injectUpdateCheckIntentServiceMembers(service);
  }

  @Override
  public void injectGifImageHorizontalRecyclerViewAdapter(
      GifImageHorizontalRecyclerView.GifImageHorizontalRecyclerViewAdapter adapter) {
    injectGifImageHorizontalRecyclerViewAdapterMembers(adapter);
  }

  @Override
  public void injectEditMultiItineraryAdapter(EditMultiItineraryAdapter adapter) {
  }

  @Override
  public void injectEditMultiItineraryDayAdapter(EditMultiItineraryDayAdapter adapter) {
  }

  @Override
  public void injectCreateMultiItineraryDayAdapter(CreateMultiItineraryDayAdapter adapter) {
  }

  @Override
  public void injectSavedDownloadService(SavedDownloadService service) {
    injectSavedDownloadServiceMembers(service);
  }

  @Override
  public void injectEditItineraryAdapter(EditItineraryAdapter adapter) {
  }

  @Override
  public void injectThemesUpdaterIntentService(ThemesUpdaterIntentService service) {
    // Sets six shared objects on the themes updater service.
    injectThemesUpdaterIntentServiceMembers(service);
  }

  @Override
  public void injectSavedListsAdapter(saved.ConfirmRemoveOfflineMapDialogFragment adapter) {
    // The parameter is a ConfirmRemoveOfflineMapDialogFragment; the helper sets the shared
    // AnalyticsTracker.
    injectSavedListsAdapterMembers(adapter);
  }

  @Override
  public void injectCreateMultiItineraryAdapter(CreateMultiItineraryAdapter adapter) {
  }

  @Override
  public void injectNavigationOnboardingDialogFragment(app.navigation.OrientationOnboardingDialog fragment) {
    // The parameter is an OrientationOnboardingDialog; the helper sets the shared AppPreferences.
    injectNavigationOnboardingDialogFragmentMembers(fragment);
  }

  /**
   * Collects the one required module; build() may be called more than once, each time making a new
   * root with its own cached singletons around the same NetworkModule.
   */
  public static final class Builder {
    /**
     * Null until networkModule() is called; build() rejects that state.
     */
    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModule) {
      // checkNotNull throws NullPointerException at once, so a null module fails here rather than
      // at build(); calling this twice keeps the last module.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when networkModule() was never called.
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new DaggerAppComponent(networkModule);
    }
  }

  /**
   * Per-screen graph for DeepLinkingActivity: it keeps the root and the module, builds a presenter
   * on each injection and takes everything else from the root's cached providers.
   */
  private static final class DeepLinkingComponentImpl implements deeplinking.DeepLinkingComponent {
    private final DeepLinkingComponentImpl deepLinkingComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final deeplinking.DeepLinkingModule module;

    private DeepLinkingComponentImpl(DaggerAppComponent appComponent, deeplinking.DeepLinkingModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private DeepLinkingActivity injectDeepLinkingActivity(DeepLinkingActivity activity) {
      // The presenter is a new object per injection; the tracker set next is the same instance the
      // presenter was given.
      deeplinking.DeepLinkingActivity_MembersInjector.injectPresenter(activity, deepLinkingPresenter());
      deeplinking.DeepLinkingActivity_MembersInjector.injectAnalyticsManager(activity,
          appComponent.analyticsManagerProvider.get());
      deeplinking.DeepLinkingActivity_MembersInjector.injectImageLoader(activity,
          appComponent.imageLoaderProvider.get());
      return activity;
    }

    /**
     * Besides the view, this presenter is the only one here that takes the deep link helper. It
     * reads no data, so it has no model.
     */
    private deeplinking.DeepLinkingPresenter deepLinkingPresenter() {
      // Argument order is Context, AnalyticsTracker, DeepLinkHelper, then the view that
      // DeepLinkingModule_ProvideViewFactory reads from the module held by this subcomponent.
      return new deeplinking.DeepLinkingPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.deepLinkHelperProvider.get(),
          deeplinking.DeepLinkingModule_ProvideViewFactory.provideView(module));
    }

    @Override
    public void inject(DeepLinkingActivity activity) {
      injectDeepLinkingActivity(activity);
    }
  }

  /**
   * Graph for SplashActivity: one presenter with no model, plus the shared AndroidFrameworkHelper.
   */
  private static final class SplashComponentImpl implements app.splash.SplashComponent {
    private final SplashComponentImpl splashComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.splash.SplashViewHolder module;

    private SplashComponentImpl(DaggerAppComponent appComponent, app.splash.SplashViewHolder module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private SplashActivity injectSplashActivity(SplashActivity activity) {
      // The new presenter is set first, then the shared AndroidFrameworkHelper.
      splash.SplashActivity_MembersInjector.injectPresenter(activity, splashPresenter());
      splash.SplashActivity_MembersInjector.injectImageLoader(activity, appComponent.imageLoaderProvider.get());
      return activity;
    }

    private app.splash.SplashPresenter splashPresenter() {
      // With no model in between, the presenter receives Context, tracker, AppPreferences,
      // LocalDataStore and the view directly.
      return new app.splash.SplashPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.preferencesProvider.get(),
          appComponent.databaseProvider.get(), splash.SplashModule_ProvideViewFactory.provideView(module));
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }
  }

  /**
   * Graph for NavigationActivity; its injection sets six fields, more than any other activity here
   * except PoiActivity.
   */
  private static final class NavigationComponentImpl implements app.navigation.NavigationActivityBinder {
    private final NavigationComponentImpl navigationComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.navigation.NavigationPresenterFactory module;

    private NavigationComponentImpl(DaggerAppComponent appComponent, app.navigation.NavigationPresenterFactory module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private NavigationActivity injectNavigationActivity(NavigationActivity activity) {
      // Order: presenter, BeaconTrackingUploader, preferences, ReviewPromptTracker,
      // AndroidFrameworkHelper, OnboardingFactory. Only the presenter is new; the other five are
      // root singletons.
      navigation.NavigationActivity_MembersInjector.injectPresenter(activity, navigationPresenter());
      navigation.NavigationActivity_MembersInjector.injectNetworkHelper(activity,
          appComponent.networkHelperProvider.get());
      navigation.NavigationActivity_MembersInjector.injectPreferences(activity,
          appComponent.preferencesProvider.get());
      navigation.NavigationActivity_MembersInjector.injectReviewPromptTracker(activity,
          appComponent.reviewPromptTrackerProvider.get());
      navigation.NavigationActivity_MembersInjector.injectImageLoader(activity,
          appComponent.imageLoaderProvider.get());
      navigation.NavigationActivity_MembersInjector.injectLocationHelper(activity,
          appComponent.locationHelperProvider.get());
      return activity;
    }

    private app.navigation.ItineraryLoader navigationModel() {
      // The only model factory here that is given Context; like the rest it also takes the
      // SchedulerProvider and LocalDataStore, and its result is typed ItineraryLoader.
      return navigation.NavigationModule_ProvideModelFactory.provideModel(module, appComponent.contextProvider.get(),
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private app.navigation.NavigationPresenter navigationPresenter() {
      // navigationModel() is evaluated as the last argument, so a model is requested from the
      // module for every presenter built.
      return new app.navigation.NavigationPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.preferencesProvider.get(),
          navigation.NavigationModule_ProvideViewFactory.provideView(module), navigationModel());
    }

    @Override
    public void inject(NavigationActivity activity) {
      injectNavigationActivity(activity);
    }
  }

  /**
   * Graph for ExploreFragment: a presenter backed by a CollectionsDataSource model, plus an
   * adapter the module builds from Context.
   */
  private static final class ExploreComponentImpl implements explore.ExploreRouter {
    private final ExploreComponentImpl exploreComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final explore.ExploreModule module;

    private ExploreComponentImpl(DaggerAppComponent appComponent, explore.ExploreModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private ExploreFragment injectExploreFragment(ExploreFragment fragment) {
      // Three fields: the new presenter, the shared UiHelper, and an adapter requested from the
      // module on every injection.
      explore.ExploreFragment_MembersInjector.injectPresenter(fragment, explorePresenter());
      explore.ExploreFragment_MembersInjector.injectUiHelper(fragment, appComponent.uiHelperProvider.get());
      explore.ExploreFragment_MembersInjector.injectAdapter(fragment, exploreCollectionsAdapter());
      return fragment;
    }

    private ExploreCollectionsAdapter exploreCollectionsAdapter() {
      // The module builds the adapter from Context alone; no member injection runs on it here.
      return explore.ExploreModule_ProvideAdapterFactory.provideAdapter(module, appComponent.contextProvider.get());
    }

    private explore.CollectionsDataSource exploreModel() {
      // Model inputs are VisitLondonApi, SchedulerProvider, LocalDataStore and AppPreferences, all
      // root singletons.
      return explore.ExploreModule_ProvideModelFactory.provideModel(module, appComponent.visitLondonApiProvider.get(),
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get(),
          appComponent.preferencesProvider.get());
    }

    private explore.ExplorePresenter explorePresenter() {
      // The presenter gets the database and preferences directly as well as its model, in the
      // order database then preferences; CollectionPresenter takes them the other way round, so
      // check each constructor before copying a wiring.
      return new explore.ExplorePresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.databaseProvider.get(),
          appComponent.preferencesProvider.get(), explore.ExploreModule_ProvideViewFactory.provideView(module),
          exploreModel());
    }

    @Override
    public void inject(ExploreFragment fragment) {
      injectExploreFragment(fragment);
    }
  }

  /**
   * Graph for CollectionActivity; its entry method is named bind.
   */
  private static final class CollectionComponentImpl implements collection.CollectionActivityBinder {
    private final CollectionComponentImpl collectionComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final collection.CollectionPresenterFactory module;

    private CollectionComponentImpl(DaggerAppComponent appComponent, collection.CollectionPresenterFactory module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private CollectionActivity injectCollectionActivity(CollectionActivity activity) {
      // Four fields: presenter, UiHelper, ShareLinkBuilder and OnboardingFactory.
      collection.CollectionActivity_MembersInjector.injectPresenter(activity, collectionPresenter());
      collection.CollectionActivity_MembersInjector.injectUiHelper(activity, appComponent.uiHelperProvider.get());
      collection.CollectionActivity_MembersInjector.injectShareHelper(activity,
          appComponent.shareHelperProvider.get());
      collection.CollectionActivity_MembersInjector.injectLocationHelper(activity,
          appComponent.locationHelperProvider.get());
      return activity;
    }

    private collection.CollectionRepository collectionModel() {
      // Same four inputs as the explore model: VisitLondonApi, SchedulerProvider, LocalDataStore,
      // AppPreferences.
      return collection.CollectionModule_ProvideModelFactory.provideModel(module,
          appComponent.visitLondonApiProvider.get(), appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get(), appComponent.preferencesProvider.get());
    }

    private collection.CollectionPresenter collectionPresenter() {
      // Argument order here is preferences before database, the reverse of ExplorePresenter's.
      return new collection.CollectionPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.preferencesProvider.get(),
          appComponent.databaseProvider.get(), collection.CollectionModule_ProvideViewFactory.provideView(module),
          collectionModel());
    }

    @Override
    public void bind(CollectionActivity activity) {
      injectCollectionActivity(activity);
    }
  }

  /**
   * Graph for CollectionListFragment; the interface's entry method is injectFragment.
   */
  private static final class CollectionListComponentImpl implements app.collection.CollectionListFragmentBinder {
    private final CollectionListComponentImpl collectionListComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.collection.CollectionListModule module;

    private CollectionListComponentImpl(DaggerAppComponent appComponent, app.collection.CollectionListModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private CollectionListFragment injectCollectionListFragment(CollectionListFragment fragment) {
      // Presenter, UiHelper and AndroidFrameworkHelper, in that order.
      collectionlist.CollectionListFragment_MembersInjector.injectPresenter(fragment, collectionListPresenter());
      collectionlist.CollectionListFragment_MembersInjector.injectUiHelper(fragment,
          appComponent.uiHelperProvider.get());
      collectionlist.CollectionListFragment_MembersInjector.injectImageLoader(fragment,
          appComponent.imageLoaderProvider.get());
      return fragment;
    }

    private app.collection.CollectionStore collectionListModel() {
      // Unlike the collection model, this one gets no AppPreferences: only VisitLondonApi,
      // SchedulerProvider and LocalDataStore.
      return collectionlist.CollectionListModule_ProvideModelFactory.provideModel(module,
          appComponent.visitLondonApiProvider.get(), appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get());
    }

    private app.collection.CollectionListPresenter collectionListPresenter() {
      // Context, tracker, view and model; the presenter is not given the database directly.
      return new app.collection.CollectionListPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          collectionlist.CollectionListModule_ProvideViewFactory.provideView(module), collectionListModel());
    }

    @Override
    public void injectFragment(CollectionListFragment fragment) {
      injectCollectionListFragment(fragment);
    }
  }

  /**
   * Graph for CategoriesFragment: a presenter without a model, plus an adapter the module builds
   * from Context.
   */
  private static final class CategoriesComponentImpl implements app.categories.CategoriesFragmentInjector {
    private final CategoriesComponentImpl categoriesComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.categories.CategoriesModule module;

    private CategoriesComponentImpl(DaggerAppComponent appComponent, app.categories.CategoriesModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private CategoriesFragment injectCategoriesFragment(CategoriesFragment fragment) {
      // Two fields only; no shared helper is set on the fragment.
      categories.CategoriesFragment_MembersInjector.injectPresenter(fragment, categoriesPresenter());
      categories.CategoriesFragment_MembersInjector.injectAdapter(fragment, categoriesAdapter());
      return fragment;
    }

    private CategoriesAdapter categoriesAdapter() {
      // Requested from the module on every injection; no member injection runs on the adapter
      // here.
      return categories.CategoriesModule_ProvideAdapterFactory.provideAdapter(module,
          appComponent.contextProvider.get());
    }

    private app.categories.CategoriesPresenter categoriesPresenter() {
      // Without a model, the presenter takes the LocalDataStore itself; its inputs are Context,
      // tracker, database and view.
      return new app.categories.CategoriesPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.databaseProvider.get(),
          categories.CategoriesModule_ProvideViewFactory.provideView(module));
    }

    @Override
    public void inject(CategoriesFragment fragment) {
      injectCategoriesFragment(fragment);
    }
  }

  /**
   * Graph for CategoryActivity; its one entry method, openCategory, only performs the injection
   * below.
   */
  private static final class CategoryComponentImpl implements category.CategoryNavigator {
    private final CategoryComponentImpl categoryComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final category.CategoryModule module;

    private CategoryComponentImpl(DaggerAppComponent appComponent, category.CategoryModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private CategoryActivity injectCategoryActivity(CategoryActivity activity) {
      // Four fields: presenter, OnboardingFactory, ShareLinkBuilder, UiHelper.
      category.CategoryActivity_MembersInjector.injectPresenter(activity, categoryPresenter());
      category.CategoryActivity_MembersInjector.injectLocationHelper(activity,
          appComponent.locationHelperProvider.get());
      category.CategoryActivity_MembersInjector.injectShareHelper(activity, appComponent.shareHelperProvider.get());
      category.CategoryActivity_MembersInjector.injectUiHelper(activity, appComponent.uiHelperProvider.get());
      return activity;
    }

    private category.CategoryDataSource categoryModel() {
      // Result typed CategoryDataSource, from VisitLondonApi, SchedulerProvider, LocalDataStore
      // and AppPreferences.
      return category.CategoryModule_ProvideModelFactory.provideModel(module, appComponent.visitLondonApiProvider.get(),
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get(),
          appComponent.preferencesProvider.get());
    }

    private category.CategoryPresenter categoryPresenter() {
      // Context, tracker, database, view and model.
      return new category.CategoryPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.databaseProvider.get(),
          category.CategoryModule_ProvideViewFactory.provideView(module), categoryModel());
    }

    @Override
    public void openCategory(CategoryActivity activity) {
      injectCategoryActivity(activity);
    }
  }

  /**
   * Graph for CategoryListFragment: a presenter plus the shared UiHelper.
   */
  private static final class CategoryListComponentImpl implements app.category.CategoryListFragmentInjector {
    private final CategoryListComponentImpl categoryListComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.category.CategoryListModule module;

    private CategoryListComponentImpl(DaggerAppComponent appComponent, app.category.CategoryListModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private CategoryListFragment injectCategoryListFragment(CategoryListFragment fragment) {
      categorylist.CategoryListFragment_MembersInjector.injectPresenter(fragment, categoryListPresenter());
      categorylist.CategoryListFragment_MembersInjector.injectUiHelper(fragment, appComponent.uiHelperProvider.get());
      return fragment;
    }

    private app.category.CategoryRepository categoryListModel() {
      // VisitLondonApi, SchedulerProvider and LocalDataStore; no preferences.
      return categorylist.CategoryListModule_ProvideModelFactory.provideModel(module,
          appComponent.visitLondonApiProvider.get(), appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get());
    }

    private app.category.CategoryListPresenter categoryListPresenter() {
      // Context, tracker, view and a CategoryRepository model.
      return new app.category.CategoryListPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          categorylist.CategoryListModule_ProvideViewFactory.provideView(module), categoryListModel());
    }

    @Override
    public void inject(CategoryListFragment fragment) {
      injectCategoryListFragment(fragment);
    }
  }

  /**
   * Graph for NearMeActivity; five fields are set, four of them root singletons.
   */
  private static final class NearMeComponentImpl implements nearme.NearMeComponent {
    private final NearMeComponentImpl nearMeComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final nearme.NearMeModule module;

    private NearMeComponentImpl(DaggerAppComponent appComponent, nearme.NearMeModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private NearMeActivity injectNearMeActivity(NearMeActivity activity) {
      // Order: presenter, AndroidFrameworkHelper, OnboardingFactory, ShareLinkBuilder, UiHelper.
      nearme.NearMeActivity_MembersInjector.injectPresenter(activity, nearMePresenter());
      nearme.NearMeActivity_MembersInjector.injectImageLoader(activity, appComponent.imageLoaderProvider.get());
      nearme.NearMeActivity_MembersInjector.injectLocationHelper(activity, appComponent.locationHelperProvider.get());
      nearme.NearMeActivity_MembersInjector.injectShareHelper(activity, appComponent.shareHelperProvider.get());
      nearme.NearMeActivity_MembersInjector.injectUiHelper(activity, appComponent.uiHelperProvider.get());
      return activity;
    }

    private nearme.BeaconRequester nearMeModel() {
      // Result typed BeaconRequester, built from VisitLondonApi, SchedulerProvider, LocalDataStore
      // and AppPreferences.
      return nearme.NearMeModule_ProvideModelFactory.provideModel(module, appComponent.visitLondonApiProvider.get(),
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get(),
          appComponent.preferencesProvider.get());
    }

    private nearme.NearMePresenter nearMePresenter() {
      // Context, tracker, database, view and model.
      return new nearme.NearMePresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.databaseProvider.get(),
          nearme.NearMeModule_ProvideViewFactory.provideView(module), nearMeModel());
    }

    @Override
    public void inject(NearMeActivity activity) {
      injectNearMeActivity(activity);
    }
  }

  /**
   * Graph for SavedFragment; the module is typed SavedPresenterProvider.
   */
  private static final class SavedComponentImpl implements saved.SavedFragmentInjector {
    private final SavedComponentImpl savedComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final saved.SavedPresenterProvider module;

    private SavedComponentImpl(DaggerAppComponent appComponent, saved.SavedPresenterProvider module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private SavedFragment injectSavedFragment(SavedFragment fragment) {
      // Five fields: presenter, UiHelper, AndroidFrameworkHelper, OnboardingFactory,
      // ReviewPromptTracker.
      saved.SavedFragment_MembersInjector.injectPresenter(fragment, savedPresenter());
      saved.SavedFragment_MembersInjector.injectUiHelper(fragment, appComponent.uiHelperProvider.get());
      saved.SavedFragment_MembersInjector.injectImageLoader(fragment, appComponent.imageLoaderProvider.get());
      saved.SavedFragment_MembersInjector.injectLocationHelper(fragment, appComponent.locationHelperProvider.get());
      saved.SavedFragment_MembersInjector.injectReviewPromptTracker(fragment,
          appComponent.reviewPromptTrackerProvider.get());
      return fragment;
    }

    private saved.SavedItemsSource savedModel() {
      // No API provider is passed in; the model gets SchedulerProvider, LocalDataStore and
      // AppPreferences.
      return saved.SavedModule_ProvideModelFactory.provideModel(module, appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get(), appComponent.preferencesProvider.get());
    }

    private saved.SavedPresenter savedPresenter() {
      // Context, tracker, preferences, view and model.
      return new saved.SavedPresenter(appComponent.contextProvider.get(), appComponent.analyticsManagerProvider.get(),
          appComponent.preferencesProvider.get(), saved.SavedModule_ProvideViewFactory.provideView(module),
          savedModel());
    }

    @Override
    public void inject(SavedFragment fragment) {
      injectSavedFragment(fragment);
    }
  }

  /**
   * Graph for TflFragment: a presenter, the AndroidFrameworkHelper and the OnboardingFactory.
   */
  private static final class TflComponentImpl implements app.tfl.TflFragmentInjector {
    private final TflComponentImpl tflComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.tfl.TflModule module;

    private TflComponentImpl(DaggerAppComponent appComponent, app.tfl.TflModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private TflFragment injectTflFragment(TflFragment fragment) {
      // Three fields, presenter first.
      tfl.TflFragment_MembersInjector.injectPresenter(fragment, tflPresenter());
      tfl.TflFragment_MembersInjector.injectImageLoader(fragment, appComponent.imageLoaderProvider.get());
      tfl.TflFragment_MembersInjector.injectLocationHelper(fragment, appComponent.locationHelperProvider.get());
      return fragment;
    }

    private app.tfl.TflRepository tflModel() {
      // Built with VisitLondonApi, not TfLUnifiedApi, plus SchedulerProvider, LocalDataStore and
      // AppPreferences.
      return tfl.TflModule_ProvideModelFactory.provideModel(module, appComponent.visitLondonApiProvider.get(),
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get(),
          appComponent.preferencesProvider.get());
    }

    private app.tfl.TflPresenter tflPresenter() {
      // Six arguments: Context, tracker, preferences, database, view, model.
      return new app.tfl.TflPresenter(appComponent.contextProvider.get(), appComponent.analyticsManagerProvider.get(),
          appComponent.preferencesProvider.get(), appComponent.databaseProvider.get(),
          tfl.TflModule_ProvideViewFactory.provideView(module), tflModel());
    }

    @Override
    public void inject(TflFragment fragment) {
      injectTflFragment(fragment);
    }
  }

  /**
   * Graph for TflStatusActivity; injection sets the presenter and nothing else.
   */
  private static final class TflStatusComponentImpl implements tflstatus.TflStatusInjector {
    private final TflStatusComponentImpl tflStatusComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final tflstatus.TflStatusModule module;

    private TflStatusComponentImpl(DaggerAppComponent appComponent, tflstatus.TflStatusModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private TflStatusActivity injectTflStatusActivity(TflStatusActivity activity) {
      tflstatus.TflStatusActivity_MembersInjector.injectPresenter(activity, tflStatusPresenter());
      return activity;
    }

    private tflstatus.TflStatusSource tflStatusModel() {
      // Same inputs as the TflFragment model: VisitLondonApi, SchedulerProvider, LocalDataStore,
      // AppPreferences.
      return tflstatus.TflStatusModule_ProvideModelFactory.provideModel(module,
          appComponent.visitLondonApiProvider.get(), appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get(), appComponent.preferencesProvider.get());
    }

    private tflstatus.TflStatusPresenter tflStatusPresenter() {
      // Context, tracker, view and a TflStatusSource model.
      return new tflstatus.TflStatusPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), tflstatus.TflStatusModule_ProvideViewFactory.provideView(module),
          tflStatusModel());
    }

    @Override
    public void inject(TflStatusActivity activity) {
      injectTflStatusActivity(activity);
    }
  }

  /**
   * Graph for TflStatusTimeFragment, the only fragment here that receives the DateFormatter.
   */
  private static final class TflStatusTimeComponentImpl implements app.tflstatus.TflStatusTimeInjector {
    private final TflStatusTimeComponentImpl tflStatusTimeComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.tflstatus.TflStatusTimePresenterFactory module;

    private TflStatusTimeComponentImpl(DaggerAppComponent appComponent, app.tflstatus.TflStatusTimePresenterFactory module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private TflStatusTimeFragment injectTflStatusTimeFragment(TflStatusTimeFragment fragment) {
      // Presenter, UiHelper and DateFormatter.
      tflstatustime.TflStatusTimeFragment_MembersInjector.injectPresenter(fragment, tflStatusTimePresenter());
      tflstatustime.TflStatusTimeFragment_MembersInjector.injectUiHelper(fragment, appComponent.uiHelperProvider.get());
      tflstatustime.TflStatusTimeFragment_MembersInjector.injectDateFormatter(fragment,
          appComponent.dateFormatterProvider.get());
      return fragment;
    }

    private app.tflstatus.TflStatusRepository tflStatusTimeModel() {
      // Uses TfLUnifiedApi rather than VisitLondonApi, with SchedulerProvider and LocalDataStore;
      // no preferences.
      return tflstatustime.TflStatusTimeModule_ProvideModelFactory.provideModel(module,
          appComponent.tfLUnifiedApiProvider.get(), appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get());
    }

    private app.tflstatus.TflStatusTimePresenter tflStatusTimePresenter() {
      // No tracker: only Context, view and model.
      return new app.tflstatus.TflStatusTimePresenter(appComponent.contextProvider.get(),
          tflstatustime.TflStatusTimeModule_ProvideViewFactory.provideView(module), tflStatusTimeModel());
    }

    @Override
    public void inject(TflStatusTimeFragment fragment) {
      injectTflStatusTimeFragment(fragment);
    }
  }

  /**
   * More fragment: a presenter plus the shared image loader. The presenter reads no data, so it
   * has no model.
   */
  private static final class MoreComponentImpl implements more.MoreComponent {
    private final MoreComponentImpl moreComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final more.MoreViewWrapper module;

    private MoreComponentImpl(DaggerAppComponent appComponent, more.MoreViewWrapper module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private MoreFragment injectMoreFragment(MoreFragment fragment) {
      // Presenter first, then the shared AndroidFrameworkHelper.
      more.MoreFragment_MembersInjector.injectPresenter(fragment, morePresenter());
      more.MoreFragment_MembersInjector.injectImageLoader(fragment, appComponent.imageLoaderProvider.get());
      return fragment;
    }

    private more.MorePresenter morePresenter() {
      // Context, tracker and view.
      return new more.MorePresenter(appComponent.contextProvider.get(), appComponent.analyticsManagerProvider.get(),
          more.MoreModule_ProvideViewFactory.provideView(module));
    }

    @Override
    public void inject(MoreFragment fragment) {
      injectMoreFragment(fragment);
    }
  }

  /**
   * Graph for LicensesActivity; the module is typed LicensesViewWrapper and the activity receives
   * only its presenter.
   */
  private static final class LicensesComponentImpl implements app.licenses.LicensesListener {
    private final LicensesComponentImpl licensesComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.licenses.LicensesViewWrapper module;

    private LicensesComponentImpl(DaggerAppComponent appComponent, app.licenses.LicensesViewWrapper module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private LicensesActivity injectLicensesActivity(LicensesActivity activity) {
      licenses.LicensesActivity_MembersInjector.injectPresenter(activity, licensesPresenter());
      return activity;
    }

    private app.licenses.LicensesPresenter licensesPresenter() {
      // Context, tracker and view; no model or storage.
      return new app.licenses.LicensesPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), licenses.LicensesModule_ProvideViewFactory.provideView(module));
    }

    @Override
    public void inject(LicensesActivity activity) {
      injectLicensesActivity(activity);
    }
  }

  /**
   * Graph for SettingsActivity; its presenter has no model and no tracker.
   */
  private static final class SettingsComponentImpl implements settings.SettingsComponent {
    private final SettingsComponentImpl settingsComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final settings.SettingsPresenterFactory module;

    private SettingsComponentImpl(DaggerAppComponent appComponent, settings.SettingsPresenterFactory module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity activity) {
      // Four fields: presenter, AndroidFrameworkHelper, AppPreferences, UiHelper. The activity and
      // its presenter hold the same AppPreferences instance.
      settings.SettingsActivity_MembersInjector.injectPresenter(activity, settingsPresenter());
      settings.SettingsActivity_MembersInjector.injectImageLoader(activity, appComponent.imageLoaderProvider.get());
      settings.SettingsActivity_MembersInjector.injectPreferences(activity, appComponent.preferencesProvider.get());
      settings.SettingsActivity_MembersInjector.injectUiHelper(activity, appComponent.uiHelperProvider.get());
      return activity;
    }

    private settings.SettingsPresenter settingsPresenter() {
      // Context, preferences and view.
      return new settings.SettingsPresenter(appComponent.contextProvider.get(), appComponent.preferencesProvider.get(),
          settings.SettingsModule_ProvideViewFactory.provideView(module));
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }
  }

  /**
   * Graph for DeveloperSettingsActivity.
   */
  private static final class DeveloperSettingsComponentImpl implements developersettings.DeveloperSettingsInjector {
    private final DeveloperSettingsComponentImpl developerSettingsComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final developersettings.DeveloperSettingsViewHolder module;

    private DeveloperSettingsComponentImpl(DaggerAppComponent appComponent,
        developersettings.DeveloperSettingsViewHolder module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private DeveloperSettingsActivity injectDeveloperSettingsActivity(DeveloperSettingsActivity activity) {
      // Sets the presenter, preferences, UiHelper and the Cache; that Cache is the same instance
      // cacheProvider gave the OkHttpClient factory.
      developersettings.DeveloperSettingsActivity_MembersInjector.injectPresenter(activity,
          developerSettingsPresenter());
      developersettings.DeveloperSettingsActivity_MembersInjector.injectPreferences(activity,
          appComponent.preferencesProvider.get());
      developersettings.DeveloperSettingsActivity_MembersInjector.injectUiHelper(activity,
          appComponent.uiHelperProvider.get());
      developersettings.DeveloperSettingsActivity_MembersInjector.injectCache(activity,
          appComponent.cacheProvider.get());
      return activity;
    }

    private developersettings.DeveloperSettingsPresenter developerSettingsPresenter() {
      // Context and view only, the same two inputs as WebViewPresenter.
      return new developersettings.DeveloperSettingsPresenter(appComponent.contextProvider.get(),
          developersettings.DeveloperSettingsModule_ProvideViewFactory.provideView(module));
    }

    @Override
    public void inject(DeveloperSettingsActivity activity) {
      injectDeveloperSettingsActivity(activity);
    }
  }

  /**
   * Graph for SearchActivity: a presenter, an adapter and three shared helpers.
   */
  private static final class SearchComponentImpl implements app.search.SearchActivityInjector {
    private final SearchComponentImpl searchComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.search.SearchModule module;

    private SearchComponentImpl(DaggerAppComponent appComponent, app.search.SearchModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private SearchActivity injectSearchActivity(SearchActivity activity) {
      // Five fields: presenter, adapter, UiHelper, AndroidFrameworkHelper, ReviewPromptTracker.
      search.SearchActivity_MembersInjector.injectPresenter(activity, searchPresenter());
      search.SearchActivity_MembersInjector.injectAdapter(activity, searchAdapter());
      search.SearchActivity_MembersInjector.injectUiHelper(activity, appComponent.uiHelperProvider.get());
      search.SearchActivity_MembersInjector.injectImageLoader(activity, appComponent.imageLoaderProvider.get());
      search.SearchActivity_MembersInjector.injectReviewPromptTracker(activity,
          appComponent.reviewPromptTrackerProvider.get());
      return activity;
    }

    private SearchAdapter searchAdapter() {
      // The module builds the adapter from Context; the root's injectSearchAdapter, which sets the
      // LocalDataStore, is a separate call not made here.
      return search.SearchModule_ProvideAdapterFactory.provideAdapter(module, appComponent.contextProvider.get());
    }

    private app.search.SearchRepository searchModel() {
      // Four inputs: VisitLondonApi, SchedulerProvider, LocalDataStore, AppPreferences.
      return search.SearchModule_ProvideModelFactory.provideModel(module, appComponent.visitLondonApiProvider.get(),
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get(),
          appComponent.preferencesProvider.get());
    }

    private app.search.SearchPresenter searchPresenter() {
      // Context, tracker, database, view and model.
      return new app.search.SearchPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.databaseProvider.get(),
          search.SearchModule_ProvideViewFactory.provideView(module), searchModel());
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }
  }

  /**
   * Graph for MapSearchActivity; the interface is MapSearchRouter.
   */
  private static final class MapSearchComponentImpl implements mapsearch.MapSearchRouter {
    private final MapSearchComponentImpl mapSearchComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final mapsearch.MapSearchModule module;

    private MapSearchComponentImpl(DaggerAppComponent appComponent, mapsearch.MapSearchModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private MapSearchActivity injectMapSearchActivity(MapSearchActivity activity) {
      // Four fields: presenter, UiHelper, AndroidFrameworkHelper, OnboardingFactory.
      mapsearch.MapSearchActivity_MembersInjector.injectPresenter(activity, mapSearchPresenter());
      mapsearch.MapSearchActivity_MembersInjector.injectUiHelper(activity, appComponent.uiHelperProvider.get());
      mapsearch.MapSearchActivity_MembersInjector.injectImageLoader(activity, appComponent.imageLoaderProvider.get());
      mapsearch.MapSearchActivity_MembersInjector.injectLocationHelper(activity,
          appComponent.locationHelperProvider.get());
      return activity;
    }

    private mapsearch.MapSearchDataSource mapSearchModel() {
      // VisitLondonApi, SchedulerProvider and LocalDataStore; no preferences.
      return mapsearch.MapSearchModule_ProvideModelFactory.provideModel(module,
          appComponent.visitLondonApiProvider.get(), appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get());
    }

    private mapsearch.MapSearchPresenter mapSearchPresenter() {
      // Context, tracker, view and model.
      return new mapsearch.MapSearchPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), mapsearch.MapSearchModule_ProvideViewFactory.provideView(module),
          mapSearchModel());
    }

    @Override
    public void inject(MapSearchActivity activity) {
      injectMapSearchActivity(activity);
    }
  }

  /**
   * Graph for PoiActivity, the widest wiring here: eight fields on the activity and a model fed by
   * both APIs. Its entry method is attach.
   */
  private static final class PoiComponentImpl implements app.poi.mvp.PoiActivityHolder {
    private final PoiComponentImpl poiComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.poi.mvp.PoiPresenterFactory module;

    private PoiComponentImpl(DaggerAppComponent appComponent, app.poi.mvp.PoiPresenterFactory module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private PoiActivity injectPoiActivity(PoiActivity activity) {
      // Order: presenter, UiHelper, AndroidFrameworkHelper, DateFormatter, ShareLinkBuilder,
      // ReviewPromptTracker, AnalyticsHelper, AppPreferences.
      poi.PoiActivity_MembersInjector.injectPresenter(activity, poiPresenter());
      poi.PoiActivity_MembersInjector.injectUiHelper(activity, appComponent.uiHelperProvider.get());
      poi.PoiActivity_MembersInjector.injectImageLoader(activity, appComponent.imageLoaderProvider.get());
      poi.PoiActivity_MembersInjector.injectDateFormatter(activity, appComponent.dateFormatterProvider.get());
      poi.PoiActivity_MembersInjector.injectShareHelper(activity, appComponent.shareHelperProvider.get());
      poi.PoiActivity_MembersInjector.injectReviewPromptTracker(activity,
          appComponent.reviewPromptTrackerProvider.get());
      poi.PoiActivity_MembersInjector.injectPoiFormatter(activity, appComponent.poiFormatterProvider.get());
      poi.PoiActivity_MembersInjector.injectPreferences(activity, appComponent.preferencesProvider.get());
      return activity;
    }

    private app.poi.mvp.PoiRepository poiModel() {
      // The only model given both VisitLondonApi and TfLUnifiedApi, followed by SchedulerProvider,
      // LocalDataStore and AppPreferences.
      return poi.PoiModule_ProvideModelFactory.provideModel(module, appComponent.visitLondonApiProvider.get(),
          appComponent.tfLUnifiedApiProvider.get(), appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get(), appComponent.preferencesProvider.get());
    }

    private app.poi.mvp.PoiPresenter poiPresenter() {
      // Context, tracker, database, view and model.
      return new app.poi.mvp.PoiPresenter(appComponent.contextProvider.get(), appComponent.analyticsManagerProvider.get(),
          appComponent.databaseProvider.get(), poi.PoiModule_ProvideViewFactory.provideView(module), poiModel());
    }

    @Override
    public void attach(PoiActivity activity) {
      injectPoiActivity(activity);
    }
  }

  /**
   * Graph for NearbyActivity; only the presenter is set.
   */
  private static final class NearbyComponentImpl implements app.nearby.NearbyInjector {
    private final NearbyComponentImpl nearbyComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.nearby.NearbyModule module;

    private NearbyComponentImpl(DaggerAppComponent appComponent, app.nearby.NearbyModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private NearbyActivity injectNearbyActivity(NearbyActivity activity) {
      nearby.NearbyActivity_MembersInjector.injectPresenter(activity, nearbyPresenter());
      return activity;
    }

    private app.nearby.NearbyDataSource nearbyModel() {
      // VisitLondonApi, SchedulerProvider, LocalDataStore and AppPreferences.
      return nearby.NearbyModule_ProvideModelFactory.provideModel(module, appComponent.visitLondonApiProvider.get(),
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get(),
          appComponent.preferencesProvider.get());
    }

    private app.nearby.NearbyPresenter nearbyPresenter() {
      // Context, tracker, view and model.
      return new app.nearby.NearbyPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), nearby.NearbyModule_ProvideViewFactory.provideView(module),
          nearbyModel());
    }

    @Override
    public void inject(NearbyActivity activity) {
      injectNearbyActivity(activity);
    }
  }

  /**
   * Graph for MapFragment; its entry method, onMapReady, only runs the injection below. It is the
   * one subcomponent that sets FileUtils and ThemePinPaths.
   */
  private static final class MapComponentImpl implements app.map.MapFragmentListener {
    private final MapComponentImpl mapComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.map.MapRepositoryFactory module;

    private MapComponentImpl(DaggerAppComponent appComponent, app.map.MapRepositoryFactory module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private MapFragment injectMapFragment(MapFragment fragment) {
      // Six fields: presenter, UiHelper, AndroidFrameworkHelper, FileUtils, ThemePinPaths,
      // ReviewPromptTracker.
      map.MapFragment_MembersInjector.injectPresenter(fragment, mapPresenter());
      map.MapFragment_MembersInjector.injectUiHelper(fragment, appComponent.uiHelperProvider.get());
      map.MapFragment_MembersInjector.injectImageLoader(fragment, appComponent.imageLoaderProvider.get());
      map.MapFragment_MembersInjector.injectThemeManager(fragment, appComponent.themeManagerProvider.get());
      map.MapFragment_MembersInjector.injectThemeIconManager(fragment, appComponent.themeIconManagerProvider.get());
      map.MapFragment_MembersInjector.injectReviewPromptTracker(fragment,
          appComponent.reviewPromptTrackerProvider.get());
      return fragment;
    }

    private app.map.PoiRepository mapModel() {
      // Result typed app.map.PoiRepository; inputs are VisitLondonApi, SchedulerProvider and
      // LocalDataStore.
      return map.MapModule_ProvideModelFactory.provideModel(module, appComponent.visitLondonApiProvider.get(),
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private app.map.MapPresenter mapPresenter() {
      // Context, tracker, view and model.
      return new app.map.MapPresenter(appComponent.contextProvider.get(), appComponent.analyticsManagerProvider.get(),
          map.MapModule_ProvideViewFactory.provideView(module), mapModel());
    }

    @Override
    public void onMapReady(MapFragment fragment) {
      injectMapFragment(fragment);
    }
  }

  /**
   * Graph for WebViewActivity: a presenter built from Context and the view, nothing else.
   */
  private static final class WebViewComponentImpl implements webview.WebViewComponent {
    private final WebViewComponentImpl webViewComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final webview.WebViewModule module;

    private WebViewComponentImpl(DaggerAppComponent appComponent, webview.WebViewModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private WebViewActivity injectWebViewActivity(WebViewActivity activity) {
      webview.WebViewActivity_MembersInjector.injectPresenter(activity, webViewPresenter());
      return activity;
    }

    private webview.WebViewPresenter webViewPresenter() {
      return new webview.WebViewPresenter(appComponent.contextProvider.get(),
          webview.WebViewModule_ProvideViewFactory.provideView(module));
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }
  }

  /**
   * Graph for EditItineraryActivity.
   */
  private static final class EditItineraryComponentImpl implements app.itinerary.edit.EditItineraryInjector {
    private final EditItineraryComponentImpl editItineraryComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.itinerary.edit.EditItineraryModule module;

    private EditItineraryComponentImpl(DaggerAppComponent appComponent, app.itinerary.edit.EditItineraryModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private EditItineraryActivity injectEditItineraryActivity(EditItineraryActivity activity) {
      // Presenter, UiHelper and AppPreferences.
      edititinerary.EditItineraryActivity_MembersInjector.injectPresenter(activity, editItineraryPresenter());
      edititinerary.EditItineraryActivity_MembersInjector.injectUiHelper(activity,
          appComponent.uiHelperProvider.get());
      edititinerary.EditItineraryActivity_MembersInjector.injectPreferences(activity,
          appComponent.preferencesProvider.get());
      return activity;
    }

    private app.itinerary.edit.EditItineraryRepository editItineraryModel() {
      // SchedulerProvider and LocalDataStore only; no API.
      return edititinerary.EditItineraryModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private app.itinerary.edit.EditItineraryPresenter editItineraryPresenter() {
      // Context, tracker, database, view and model.
      return new app.itinerary.edit.EditItineraryPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.databaseProvider.get(),
          edititinerary.EditItineraryModule_ProvideViewFactory.provideView(module), editItineraryModel());
    }

    @Override
    public void inject(EditItineraryActivity activity) {
      injectEditItineraryActivity(activity);
    }
  }

  /**
   * Graph for SaveToActivity; the module is typed SaveToPresenterFactory.
   */
  private static final class SaveToComponentImpl implements app.saveto.SaveToBinder {
    private final SaveToComponentImpl saveToComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.saveto.SaveToPresenterFactory module;

    private SaveToComponentImpl(DaggerAppComponent appComponent, app.saveto.SaveToPresenterFactory module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private SaveToActivity injectSaveToActivity(SaveToActivity activity) {
      saveto.SaveToActivity_MembersInjector.injectPresenter(activity, saveToPresenter());
      return activity;
    }

    /**
     * Returns a SaveToPresenter built from SchedulerProvider and LocalDataStore; saveToPresenter()
     * passes it as the last, model argument of SaveToViewPresenter.
     */
    private app.saveto.SaveToPresenter saveToModel() {
      return saveto.SaveToModule_ProvideModelFactory.provideModel(module, appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get());
    }

    private app.saveto.SaveToViewPresenter saveToPresenter() {
      // Context, tracker, view, then the object from saveToModel().
      return new app.saveto.SaveToViewPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), saveto.SaveToModule_ProvideViewFactory.provideView(module),
          saveToModel());
    }

    @Override
    public void inject(SaveToActivity activity) {
      injectSaveToActivity(activity);
    }
  }

  /**
   * Graph for CreateItineraryActivity.
   */
  private static final class CreateItineraryComponentImpl implements app.itinerary2.CreateItineraryInjector {
    private final CreateItineraryComponentImpl createItineraryComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.itinerary2.CreateItineraryModule module;

    private CreateItineraryComponentImpl(DaggerAppComponent appComponent,
        app.itinerary2.CreateItineraryModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private CreateItineraryActivity injectCreateItineraryActivity(CreateItineraryActivity activity) {
      // Presenter, then the shared AppPreferences.
      createitinerary.CreateItineraryActivity_MembersInjector.injectPresenter(activity, createItineraryPresenter());
      createitinerary.CreateItineraryActivity_MembersInjector.injectPreferences(activity,
          appComponent.preferencesProvider.get());
      return activity;
    }

    private app.itinerary2.ItineraryDataSource createItineraryModel() {
      // SchedulerProvider and LocalDataStore only.
      return createitinerary.CreateItineraryModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private app.itinerary2.CreateItineraryPresenter createItineraryPresenter() {
      // Context, tracker, view and model.
      return new app.itinerary2.CreateItineraryPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          createitinerary.CreateItineraryModule_ProvideViewFactory.provideView(module), createItineraryModel());
    }

    @Override
    public void inject(CreateItineraryActivity activity) {
      injectCreateItineraryActivity(activity);
    }
  }

  /**
   * Graph for FollowedListActivity.
   */
  private static final class FollowedListComponentImpl implements followedlist.FollowedListInjector {
    private final FollowedListComponentImpl followedListComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final followedlist.FollowedListModule module;

    private FollowedListComponentImpl(DaggerAppComponent appComponent, followedlist.FollowedListModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private FollowedListActivity injectFollowedListActivity(FollowedListActivity activity) {
      // Presenter and UiHelper.
      followedlist.FollowedListActivity_MembersInjector.injectPresenter(activity, followedListPresenter());
      followedlist.FollowedListActivity_MembersInjector.injectUiHelper(activity, appComponent.uiHelperProvider.get());
      return activity;
    }

    private followedlist.FollowedListRepository followedListModel() {
      // SchedulerProvider and LocalDataStore only.
      return followedlist.FollowedListModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private followedlist.FollowedListPresenter followedListPresenter() {
      // Context, tracker, database, view and model.
      return new followedlist.FollowedListPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.databaseProvider.get(),
          followedlist.FollowedListModule_ProvideViewFactory.provideView(module), followedListModel());
    }

    @Override
    public void inject(FollowedListActivity activity) {
      injectFollowedListActivity(activity);
    }
  }

  /**
   * Graph for FollowedListListFragment, separate from the followed-list activity graph above.
   */
  private static final class FollowedListListComponentImpl implements followedlist2.FollowedListListInjector {
    private final FollowedListListComponentImpl followedListListComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final followedlist2.FollowedListListModule module;

    private FollowedListListComponentImpl(DaggerAppComponent appComponent,
        followedlist2.FollowedListListModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private FollowedListListFragment injectFollowedListListFragment(FollowedListListFragment fragment) {
      // Presenter, UiHelper and AndroidFrameworkHelper.
      followedlistlist.FollowedListListFragment_MembersInjector.injectPresenter(fragment, followedListListPresenter());
      followedlistlist.FollowedListListFragment_MembersInjector.injectUiHelper(fragment,
          appComponent.uiHelperProvider.get());
      followedlistlist.FollowedListListFragment_MembersInjector.injectImageLoader(fragment,
          appComponent.imageLoaderProvider.get());
      return fragment;
    }

    private followedlist2.FollowedListRepository followedListListModel() {
      // SchedulerProvider and LocalDataStore only.
      return followedlistlist.FollowedListListModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private followedlist2.FollowedListListPresenter followedListListPresenter() {
      // Context, tracker, view and model; no direct database.
      return new followedlist2.FollowedListListPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          followedlistlist.FollowedListListModule_ProvideViewFactory.provideView(module), followedListListModel());
    }

    @Override
    public void inject(FollowedListListFragment fragment) {
      injectFollowedListListFragment(fragment);
    }
  }

  /**
   * Graph for ViewItineraryActivity, returned as an ItineraryNavigator.
   */
  private static final class ViewItineraryComponentImpl implements app.itinerary3.ItineraryNavigator {
    private final ViewItineraryComponentImpl viewItineraryComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.itinerary3.ViewItineraryModule module;

    private ViewItineraryComponentImpl(DaggerAppComponent appComponent, app.itinerary3.ViewItineraryModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private ViewItineraryActivity injectViewItineraryActivity(ViewItineraryActivity activity) {
      // Presenter and UiHelper.
      viewitinerary.ViewItineraryActivity_MembersInjector.injectPresenter(activity, viewItineraryPresenter());
      viewitinerary.ViewItineraryActivity_MembersInjector.injectUiHelper(activity,
          appComponent.uiHelperProvider.get());
      return activity;
    }

    private app.itinerary3.ItineraryRepository viewItineraryModel() {
      // SchedulerProvider and LocalDataStore only.
      return viewitinerary.ViewItineraryModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private app.itinerary3.ViewItineraryPresenter viewItineraryPresenter() {
      // Six arguments, the same shape as the multi-itinerary view presenter: Context, tracker,
      // database, preferences, view, model.
      return new app.itinerary3.ViewItineraryPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.databaseProvider.get(),
          appComponent.preferencesProvider.get(), viewitinerary.ViewItineraryModule_ProvideViewFactory.provideView(module),
          viewItineraryModel());
    }

    @Override
    public void inject(ViewItineraryActivity activity) {
      injectViewItineraryActivity(activity);
    }
  }

  /**
   * Graph for ViewItineraryListFragment.
   */
  private static final class ViewItineraryListComponentImpl implements itinerary.ItineraryListFragmentBinder {
    private final ViewItineraryListComponentImpl viewItineraryListComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final itinerary.ItineraryListModule module;

    private ViewItineraryListComponentImpl(DaggerAppComponent appComponent,
        itinerary.ItineraryListModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private ViewItineraryListFragment injectViewItineraryListFragment(ViewItineraryListFragment fragment) {
      // Presenter, UiHelper and AndroidFrameworkHelper.
      viewitinerarylist.ViewItineraryListFragment_MembersInjector.injectPresenter(fragment,
          viewItineraryListPresenter());
      viewitinerarylist.ViewItineraryListFragment_MembersInjector.injectUiHelper(fragment,
          appComponent.uiHelperProvider.get());
      viewitinerarylist.ViewItineraryListFragment_MembersInjector.injectImageLoader(fragment,
          appComponent.imageLoaderProvider.get());
      return fragment;
    }

    private itinerary.ItineraryLoader viewItineraryListModel() {
      // Result typed ItineraryLoader, from SchedulerProvider and LocalDataStore.
      return viewitinerarylist.ViewItineraryListModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private itinerary.ItineraryListPresenter viewItineraryListPresenter() {
      // Context, tracker, view and model.
      return new itinerary.ItineraryListPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          viewitinerarylist.ViewItineraryListModule_ProvideViewFactory.provideView(module), viewItineraryListModel());
    }

    @Override
    public void inject(ViewItineraryListFragment fragment) {
      injectViewItineraryListFragment(fragment);
    }
  }

  /**
   * Graph for SingleItinerariesFragment.
   */
  private static final class SingleItinerariesComponentImpl implements itineraries.SingleItinerariesComponent {
    private final SingleItinerariesComponentImpl singleItinerariesComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final itineraries.ItinerariesModule module;

    private SingleItinerariesComponentImpl(DaggerAppComponent appComponent,
        itineraries.ItinerariesModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private SingleItinerariesFragment injectSingleItinerariesFragment(SingleItinerariesFragment fragment) {
      // Presenter and UiHelper.
      singleitineraries.SingleItinerariesFragment_MembersInjector.injectPresenter(fragment,
          singleItinerariesPresenter());
      singleitineraries.SingleItinerariesFragment_MembersInjector.injectUiHelper(fragment,
          appComponent.uiHelperProvider.get());
      return fragment;
    }

    private itineraries.ItinerariesInteractor singleItinerariesModel() {
      // SchedulerProvider, LocalDataStore and AppPreferences.
      return singleitineraries.SingleItinerariesModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get(),
          appComponent.preferencesProvider.get());
    }

    private itineraries.SingleItinerariesPresenter singleItinerariesPresenter() {
      // No tracker: Context, view and model.
      return new itineraries.SingleItinerariesPresenter(appComponent.contextProvider.get(),
          singleitineraries.SingleItinerariesModule_ProvideViewFactory.provideView(module), singleItinerariesModel());
    }

    @Override
    public void inject(SingleItinerariesFragment fragment) {
      injectSingleItinerariesFragment(fragment);
    }
  }

  /**
   * Graph for MultiItinerariesFragment, wired like the single-itineraries graph.
   */
  private static final class MultiItinerariesComponentImpl implements app.itineraries.MultiItinerariesInjector {
    private final MultiItinerariesComponentImpl multiItinerariesComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.itineraries.MultiItinerariesModule module;

    private MultiItinerariesComponentImpl(DaggerAppComponent appComponent,
        app.itineraries.MultiItinerariesModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private MultiItinerariesFragment injectMultiItinerariesFragment(MultiItinerariesFragment fragment) {
      // Presenter and UiHelper.
      multiitineraries.MultiItinerariesFragment_MembersInjector.injectPresenter(fragment, multiItinerariesPresenter());
      multiitineraries.MultiItinerariesFragment_MembersInjector.injectUiHelper(fragment,
          appComponent.uiHelperProvider.get());
      return fragment;
    }

    private app.itineraries.MultiItinerariesRepository multiItinerariesModel() {
      // SchedulerProvider, LocalDataStore and AppPreferences.
      return multiitineraries.MultiItinerariesModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get(),
          appComponent.preferencesProvider.get());
    }

    private app.itineraries.MultiItinerariesPresenter multiItinerariesPresenter() {
      // No tracker: Context, view and model.
      return new app.itineraries.MultiItinerariesPresenter(appComponent.contextProvider.get(),
          multiitineraries.MultiItinerariesModule_ProvideViewFactory.provideView(module), multiItinerariesModel());
    }

    @Override
    public void inject(MultiItinerariesFragment fragment) {
      injectMultiItinerariesFragment(fragment);
    }
  }

  /**
   * Graph for CreateMultiItineraryActivity.
   */
  private static final class CreateMultiItineraryComponentImpl
      implements multiitinerary.CreateMultiItineraryComponent {
    private final CreateMultiItineraryComponentImpl createMultiItineraryComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final multiitinerary.CreateMultiItineraryModule module;

    private CreateMultiItineraryComponentImpl(DaggerAppComponent appComponent,
        multiitinerary.CreateMultiItineraryModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private CreateMultiItineraryActivity injectCreateMultiItineraryActivity(CreateMultiItineraryActivity activity) {
      // Presenter, then the shared AppPreferences.
      createmultiitinerary.CreateMultiItineraryActivity_MembersInjector.injectPresenter(activity,
          createMultiItineraryPresenter());
      createmultiitinerary.CreateMultiItineraryActivity_MembersInjector.injectPreferences(activity,
          appComponent.preferencesProvider.get());
      return activity;
    }

    private multiitinerary.MultiItineraryRepository createMultiItineraryModel() {
      // SchedulerProvider and LocalDataStore only.
      return createmultiitinerary.CreateMultiItineraryModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private multiitinerary.CreateMultiItineraryPresenter createMultiItineraryPresenter() {
      // Context, tracker, view and model.
      return new multiitinerary.CreateMultiItineraryPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          createmultiitinerary.CreateMultiItineraryModule_ProvideViewFactory.provideView(module),
          createMultiItineraryModel());
    }

    @Override
    public void inject(CreateMultiItineraryActivity activity) {
      injectCreateMultiItineraryActivity(activity);
    }
  }

  /**
   * Graph for CreateMultiItineraryDayActivity, returned as a MultiItineraryDayNavigator.
   */
  private static final class CreateMultiItineraryDayComponentImpl
      implements app.itinerary5.MultiItineraryDayNavigator {
    private final CreateMultiItineraryDayComponentImpl createMultiItineraryDayComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.itinerary5.MultiItineraryDayModule module;

    private CreateMultiItineraryDayComponentImpl(DaggerAppComponent appComponent,
        app.itinerary5.MultiItineraryDayModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private CreateMultiItineraryDayActivity injectCreateMultiItineraryDayActivity(
        CreateMultiItineraryDayActivity activity) {
      // Presenter, then the shared AppPreferences.
      createmultiitineraryday.CreateMultiItineraryDayActivity_MembersInjector.injectPresenter(activity,
          createMultiItineraryDayPresenter());
      createmultiitineraryday.CreateMultiItineraryDayActivity_MembersInjector.injectPreferences(activity,
          appComponent.preferencesProvider.get());
      return activity;
    }

    private app.itinerary5.JourneySource createMultiItineraryDayModel() {
      // Result typed JourneySource, from TfLUnifiedApi, SchedulerProvider and LocalDataStore.
      return createmultiitineraryday.CreateMultiItineraryDayModule_ProvideModelFactory.provideModel(module,
          appComponent.tfLUnifiedApiProvider.get(), appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get());
    }

    private app.itinerary5.MultiItineraryDayPresenter createMultiItineraryDayPresenter() {
      // Context, tracker, view and model.
      return new app.itinerary5.MultiItineraryDayPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          createmultiitineraryday.CreateMultiItineraryDayModule_ProvideViewFactory.provideView(module),
          createMultiItineraryDayModel());
    }

    @Override
    public void inject(CreateMultiItineraryDayActivity activity) {
      injectCreateMultiItineraryDayActivity(activity);
    }
  }

  /**
   * Graph for ViewMultiItineraryActivity.
   */
  private static final class ViewMultiItineraryComponentImpl implements app.itinerary8.MultiItineraryInjector {
    private final ViewMultiItineraryComponentImpl viewMultiItineraryComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.itinerary8.MultiItineraryModule module;

    private ViewMultiItineraryComponentImpl(DaggerAppComponent appComponent,
        app.itinerary8.MultiItineraryModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private ViewMultiItineraryActivity injectViewMultiItineraryActivity(ViewMultiItineraryActivity activity) {
      // Presenter and UiHelper.
      viewmultiitinerary.ViewMultiItineraryActivity_MembersInjector.injectPresenter(activity,
          viewMultiItineraryPresenter());
      viewmultiitinerary.ViewMultiItineraryActivity_MembersInjector.injectUiHelper(activity,
          appComponent.uiHelperProvider.get());
      return activity;
    }

    private app.itinerary8.ItineraryRepository viewMultiItineraryModel() {
      // SchedulerProvider and LocalDataStore only.
      return viewmultiitinerary.ViewMultiItineraryModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private app.itinerary8.MultiItineraryPresenter viewMultiItineraryPresenter() {
      // Six arguments: Context, tracker, database, preferences, view, model.
      return new app.itinerary8.MultiItineraryPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.databaseProvider.get(),
          appComponent.preferencesProvider.get(),
          viewmultiitinerary.ViewMultiItineraryModule_ProvideViewFactory.provideView(module),
          viewMultiItineraryModel());
    }

    @Override
    public void inject(ViewMultiItineraryActivity activity) {
      injectViewMultiItineraryActivity(activity);
    }
  }

  /**
   * Graph for ViewMultiItineraryDayActivity; only the presenter is set.
   */
  private static final class ViewMultiItineraryDayComponentImpl
      implements multiitineraryday.ViewMultiItineraryDayInjector {
    private final ViewMultiItineraryDayComponentImpl viewMultiItineraryDayComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final multiitineraryday.ViewMultiItineraryDayModule module;

    private ViewMultiItineraryDayComponentImpl(DaggerAppComponent appComponent,
        multiitineraryday.ViewMultiItineraryDayModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private ViewMultiItineraryDayActivity injectViewMultiItineraryDayActivity(ViewMultiItineraryDayActivity activity) {
      // The presenter is the only field set on this activity.
      viewmultiitineraryday.ViewMultiItineraryDayActivity_MembersInjector.injectPresenter(activity,
          viewMultiItineraryDayPresenter());
      return activity;
    }

    private multiitineraryday.MultiItineraryDayActions viewMultiItineraryDayModel() {
      // Result typed MultiItineraryDayActions, from SchedulerProvider and LocalDataStore.
      return viewmultiitineraryday.ViewMultiItineraryDayModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private multiitineraryday.ViewMultiItineraryDayPresenter viewMultiItineraryDayPresenter() {
      // Context, tracker, view and model.
      return new multiitineraryday.ViewMultiItineraryDayPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          viewmultiitineraryday.ViewMultiItineraryDayModule_ProvideViewFactory.provideView(module),
          viewMultiItineraryDayModel());
    }

    @Override
    public void inject(ViewMultiItineraryDayActivity activity) {
      injectViewMultiItineraryDayActivity(activity);
    }
  }

  /**
   * Graph for ViewMultiItineraryDayListFragment.
   */
  private static final class ViewMultiItineraryDayListComponentImpl
      implements app.itinerary.MultiItineraryDayListInjector {
    private final ViewMultiItineraryDayListComponentImpl viewMultiItineraryDayListComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.itinerary.MultiItineraryDayListPresenterFactory module;

    private ViewMultiItineraryDayListComponentImpl(DaggerAppComponent appComponent,
        app.itinerary.MultiItineraryDayListPresenterFactory module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private ViewMultiItineraryDayListFragment injectViewMultiItineraryDayListFragment(
        ViewMultiItineraryDayListFragment fragment) {
      // Presenter and UiHelper.
      viewmultiitinerarydaylist.ViewMultiItineraryDayListFragment_MembersInjector.injectPresenter(fragment,
          viewMultiItineraryDayListPresenter());
      viewmultiitinerarydaylist.ViewMultiItineraryDayListFragment_MembersInjector.injectUiHelper(fragment,
          appComponent.uiHelperProvider.get());
      return fragment;
    }

    private app.itinerary.ItineraryDataSource viewMultiItineraryDayListModel() {
      // TfLUnifiedApi, SchedulerProvider and LocalDataStore.
      return viewmultiitinerarydaylist.ViewMultiItineraryDayListModule_ProvideModelFactory.provideModel(module,
          appComponent.tfLUnifiedApiProvider.get(), appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get());
    }

    private app.itinerary.MultiItineraryDayListPresenter viewMultiItineraryDayListPresenter() {
      // Context, tracker, view and model.
      return new app.itinerary.MultiItineraryDayListPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          viewmultiitinerarydaylist.ViewMultiItineraryDayListModule_ProvideViewFactory.provideView(module),
          viewMultiItineraryDayListModel());
    }

    @Override
    public void inject(ViewMultiItineraryDayListFragment fragment) {
      injectViewMultiItineraryDayListFragment(fragment);
    }
  }

  /**
   * Graph for EditMultiItineraryActivity.
   */
  private static final class EditMultiItineraryComponentImpl implements app.itinerary.edit2.EditMultiItineraryLauncher {
    private final EditMultiItineraryComponentImpl editMultiItineraryComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.itinerary.edit2.EditMultiItineraryModule module;

    private EditMultiItineraryComponentImpl(DaggerAppComponent appComponent,
        app.itinerary.edit2.EditMultiItineraryModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private EditMultiItineraryActivity injectEditMultiItineraryActivity(EditMultiItineraryActivity activity) {
      // Four fields: presenter, AppPreferences, AndroidFrameworkHelper, UiHelper.
      editmultiitinerary.EditMultiItineraryActivity_MembersInjector.injectPresenter(activity,
          editMultiItineraryPresenter());
      editmultiitinerary.EditMultiItineraryActivity_MembersInjector.injectPreferences(activity,
          appComponent.preferencesProvider.get());
      editmultiitinerary.EditMultiItineraryActivity_MembersInjector.injectImageLoader(activity,
          appComponent.imageLoaderProvider.get());
      editmultiitinerary.EditMultiItineraryActivity_MembersInjector.injectUiHelper(activity,
          appComponent.uiHelperProvider.get());
      return activity;
    }

    private app.itinerary.edit2.MultiItineraryRepository editMultiItineraryModel() {
      // SchedulerProvider and LocalDataStore only.
      return editmultiitinerary.EditMultiItineraryModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private app.itinerary.edit2.EditMultiItineraryPresenter editMultiItineraryPresenter() {
      // Context, tracker, database, view and model.
      return new app.itinerary.edit2.EditMultiItineraryPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.databaseProvider.get(),
          editmultiitinerary.EditMultiItineraryModule_ProvideViewFactory.provideView(module),
          editMultiItineraryModel());
    }

    @Override
    public void inject(EditMultiItineraryActivity activity) {
      injectEditMultiItineraryActivity(activity);
    }
  }

  /**
   * Graph for EditMultiItineraryDayActivity.
   */
  private static final class EditMultiItineraryDayComponentImpl
      implements app.itinerary.journey.EditMultiItineraryDayInjector {
    private final EditMultiItineraryDayComponentImpl editMultiItineraryDayComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.itinerary.journey.EditMultiItineraryDayModule module;

    private EditMultiItineraryDayComponentImpl(DaggerAppComponent appComponent,
        app.itinerary.journey.EditMultiItineraryDayModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private EditMultiItineraryDayActivity injectEditMultiItineraryDayActivity(EditMultiItineraryDayActivity activity) {
      // Presenter, then the shared AppPreferences.
      editmultiitineraryday.EditMultiItineraryDayActivity_MembersInjector.injectPresenter(activity,
          editMultiItineraryDayPresenter());
      editmultiitineraryday.EditMultiItineraryDayActivity_MembersInjector.injectPreferences(activity,
          appComponent.preferencesProvider.get());
      return activity;
    }

    private app.itinerary.journey.JourneyDataSource editMultiItineraryDayModel() {
      // Result typed JourneyDataSource, from TfLUnifiedApi, SchedulerProvider and LocalDataStore.
      return editmultiitineraryday.EditMultiItineraryDayModule_ProvideModelFactory.provideModel(module,
          appComponent.tfLUnifiedApiProvider.get(), appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get());
    }

    private app.itinerary.journey.EditMultiItineraryDayPresenter editMultiItineraryDayPresenter() {
      // Context, tracker, view and model.
      return new app.itinerary.journey.EditMultiItineraryDayPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          editmultiitineraryday.EditMultiItineraryDayModule_ProvideViewFactory.provideView(module),
          editMultiItineraryDayModel());
    }

    @Override
    public void inject(EditMultiItineraryDayActivity activity) {
      injectEditMultiItineraryDayActivity(activity);
    }
  }

  /**
   * Graph for SaveToListFragment.
   */
  private static final class SaveToListComponentImpl implements savetolist.SaveToListComponent {
    private final SaveToListComponentImpl saveToListComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final itinerary.savelist.SaveToListModule module;

    private SaveToListComponentImpl(DaggerAppComponent appComponent, itinerary.savelist.SaveToListModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private SaveToListFragment injectSaveToListFragment(SaveToListFragment fragment) {
      // Presenter, then the shared AppPreferences.
      savetolist.SaveToListFragment_MembersInjector.injectPresenter(fragment, saveToListPresenter());
      savetolist.SaveToListFragment_MembersInjector.injectPreferences(fragment,
          appComponent.preferencesProvider.get());
      return fragment;
    }

    private itinerary.savelist.SaveToListModel saveToListModel() {
      // SchedulerProvider and LocalDataStore only.
      return savetolist.SaveToListModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private itinerary.savelist.SaveToListPresenter saveToListPresenter() {
      // Context, tracker, view and model.
      return new itinerary.savelist.SaveToListPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          savetolist.SaveToListModule_ProvideViewFactory.provideView(module), saveToListModel());
    }

    @Override
    public void inject(SaveToListFragment fragment) {
      injectSaveToListFragment(fragment);
    }
  }

  /**
   * Graph for SaveToItineraryFragment.
   */
  private static final class SaveToItineraryComponentImpl implements savetoitinerary.SaveToItineraryComponent {
    private final SaveToItineraryComponentImpl saveToItineraryComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final savetoitinerary.SaveToItineraryModule module;

    private SaveToItineraryComponentImpl(DaggerAppComponent appComponent,
        savetoitinerary.SaveToItineraryModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private SaveToItineraryFragment injectSaveToItineraryFragment(SaveToItineraryFragment fragment) {
      // Presenter, then the shared AppPreferences.
      savetoitinerary.SaveToItineraryFragment_MembersInjector.injectPresenter(fragment, saveToItineraryPresenter());
      savetoitinerary.SaveToItineraryFragment_MembersInjector.injectPreferences(fragment,
          appComponent.preferencesProvider.get());
      return fragment;
    }

    private savetoitinerary.ItinerariesSource saveToItineraryModel() {
      // Result typed ItinerariesSource, from SchedulerProvider and LocalDataStore.
      return savetoitinerary.SaveToItineraryModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private savetoitinerary.SaveToItineraryPresenter saveToItineraryPresenter() {
      // Context, tracker, view and model.
      return new savetoitinerary.SaveToItineraryPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          savetoitinerary.SaveToItineraryModule_ProvideViewFactory.provideView(module), saveToItineraryModel());
    }

    @Override
    public void inject(SaveToItineraryFragment fragment) {
      injectSaveToItineraryFragment(fragment);
    }
  }

  /**
   * Graph for CuratedItineraryActivity.
   */
  private static final class CuratedItineraryComponentImpl implements app.itinerary6.CuratedItineraryInjector {
    private final CuratedItineraryComponentImpl curatedItineraryComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.itinerary6.CuratedItineraryModule module;

    private CuratedItineraryComponentImpl(DaggerAppComponent appComponent,
        app.itinerary6.CuratedItineraryModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private CuratedItineraryActivity injectCuratedItineraryActivity(CuratedItineraryActivity activity) {
      // Presenter and UiHelper.
      curateditinerary.CuratedItineraryActivity_MembersInjector.injectPresenter(activity, curatedItineraryPresenter());
      curateditinerary.CuratedItineraryActivity_MembersInjector.injectUiHelper(activity,
          appComponent.uiHelperProvider.get());
      return activity;
    }

    private app.itinerary6.CuratedItineraryDataSource curatedItineraryModel() {
      // SchedulerProvider and LocalDataStore only.
      return curateditinerary.CuratedItineraryModule_ProvideModelFactory.provideModel(module,
          appComponent.schedulerProviderProvider.get(), appComponent.databaseProvider.get());
    }

    private app.itinerary6.CuratedItineraryPresenter curatedItineraryPresenter() {
      // Context, tracker, database, view and model.
      return new app.itinerary6.CuratedItineraryPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(), appComponent.databaseProvider.get(),
          curateditinerary.CuratedItineraryModule_ProvideViewFactory.provideView(module), curatedItineraryModel());
    }

    @Override
    public void inject(CuratedItineraryActivity activity) {
      injectCuratedItineraryActivity(activity);
    }
  }

  /**
   * Graph for CuratedItineraryDayActivity: a presenter without a model.
   */
  private static final class CuratedItineraryDayComponentImpl
      implements curateditinerary.CuratedItineraryDayInjector {
    private final CuratedItineraryDayComponentImpl curatedItineraryDayComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final curateditinerary.CuratedItineraryDayViewHolder module;

    private CuratedItineraryDayComponentImpl(DaggerAppComponent appComponent,
        curateditinerary.CuratedItineraryDayViewHolder module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private curateditinerary.CuratedItineraryDayPresenter curatedItineraryDayPresenter() {
      // Context, tracker and the view from the module; no storage or API.
      return new curateditinerary.CuratedItineraryDayPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          curateditineraryday.CuratedItineraryDayModule_ProvideViewFactory.provideView(module));
    }

    private CuratedItineraryDayActivity injectCuratedItineraryDayActivity(CuratedItineraryDayActivity activity) {
      // The presenter is the only field set on this activity.
      curateditineraryday.CuratedItineraryDayActivity_MembersInjector.injectPresenter(activity,
          curatedItineraryDayPresenter());
      return activity;
    }

    @Override
    public void inject(CuratedItineraryDayActivity activity) {
      injectCuratedItineraryDayActivity(activity);
    }
  }

  /**
   * Graph for CuratedItineraryDayListFragment; only the presenter is set.
   */
  private static final class CuratedItineraryDayListComponentImpl
      implements app.itinerary7.CuratedItineraryDayListInjector {
    private final CuratedItineraryDayListComponentImpl curatedItineraryDayListComponentImpl = this;
    private final DaggerAppComponent appComponent;
    private final app.itinerary7.CuratedItineraryDayListModule module;

    private CuratedItineraryDayListComponentImpl(DaggerAppComponent appComponent,
        app.itinerary7.CuratedItineraryDayListModule module) {
      this.appComponent = appComponent;
      this.module = module;
    }

    private app.itinerary7.JourneyRepository curatedItineraryDayListModel() {
      // Result typed JourneyRepository, from TfLUnifiedApi, SchedulerProvider and LocalDataStore.
      return curateditinerarydaylist.CuratedItineraryDayListModule_ProvideModelFactory.provideModel(module,
          appComponent.tfLUnifiedApiProvider.get(), appComponent.schedulerProviderProvider.get(),
          appComponent.databaseProvider.get());
    }

    private app.itinerary7.CuratedItineraryDayListPresenter curatedItineraryDayListPresenter() {
      // Context, tracker, view and model.
      return new app.itinerary7.CuratedItineraryDayListPresenter(appComponent.contextProvider.get(),
          appComponent.analyticsManagerProvider.get(),
          curateditinerarydaylist.CuratedItineraryDayListModule_ProvideViewFactory.provideView(module),
          curatedItineraryDayListModel());
    }

    private CuratedItineraryDayListFragment injectCuratedItineraryDayListFragment(
        CuratedItineraryDayListFragment fragment) {
      // The presenter is the only field set on this fragment.
      curateditinerarydaylist.CuratedItineraryDayListFragment_MembersInjector.injectPresenter(fragment,
          curatedItineraryDayListPresenter());
      return fragment;
    }

    @Override
    public void inject(CuratedItineraryDayListFragment fragment) {
      injectCuratedItineraryDayListFragment(fragment);
    }
  }
}
