/*
 * Builds the app-wide objects: the Context given to the constructor, storage and helper objects,
 * and an HTTP stack in which a Cache feeds an OkHttpClient that feeds the Retrofit behind
 * VisitLondonApi. No method carries a scope annotation, so under Dagger each request for a type
 * runs its method again and gets a new object; only provideContext hands back one fixed instance.
 * Construction follows the parameters: Context first, then AppPreferences and Cache, then the
 * client, then Retrofit.
 */
package app.di

import analytics.AnalyticsTracker
import android.content.Context
import app.helpers.AndroidFrameworkHelper
import app.helpers.BeaconTrackingUploader
import app.helpers.DateFormatter
import app.helpers.FileUtils
import app.helpers.NotificationHelper
import app.helpers.OnboardingFactory
import app.helpers.ReviewPromptTracker
import app.helpers.ShareLinkBuilder
import app.helpers.ThemePinPaths
import app.helpers.UiHelper
import com.evritra.londonguide.core.api.TfLUnifiedApi
import com.evritra.londonguide.core.api.VisitLondonApi
import dagger.Module
import dagger.Provides
import guide.storage.LocalDataStore
import helpers.AnalyticsHelper
import helpers.DeepLinkHelper
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import preferences.AppPreferences
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import scheduling.SchedulerProvider
import scheduling.SchedulerProviderImpl

/**
 * The app-wide dependencies; DaggerAppComponent.initialize() wires its providers.
 */
@Module
class NetworkModule(private val context: Context) {

    /**
     * Any Context parameter below resolves to this one, the Context the module was constructed
     * with.
     */
    @Provides
    fun provideContext(): Context = context

    /**
     * Each request builds a new AppPreferences, so two injected users hold different objects over
     * the same Context.
     */
    @Provides
    fun providePreferences(context: Context): AppPreferences = AppPreferences(context)

    @Provides
    fun provideThemeManager(): FileUtils = FileUtils()

    @Provides
    fun provideThemeIconManager(): ThemePinPaths = ThemePinPaths()

    @Provides
    fun provideDatabase(context: Context): LocalDataStore = LocalDataStore(context)

    @Provides
    fun provideAnalyticsManager(context: Context): AnalyticsTracker = AnalyticsTracker(context)

    @Provides
    fun provideUiHelper(): UiHelper = UiHelper()

    @Provides
    fun provideImageLoader(): AndroidFrameworkHelper = AndroidFrameworkHelper()

    @Provides
    fun provideNotificationHelper(context: Context): NotificationHelper = NotificationHelper(context)

    /**
     * ReviewPromptTracker receives a new AppPreferences from providePreferences, not one shared
     * with other users.
     */
    @Provides
    fun provideReviewPromptTracker(preferences: AppPreferences): ReviewPromptTracker = ReviewPromptTracker(preferences)

    @Provides
    fun provideNetworkHelper(): BeaconTrackingUploader = BeaconTrackingUploader()

    @Provides
    fun provideDeepLinkHelper(): DeepLinkHelper = DeepLinkHelper()

    @Provides
    fun provideSchedulerProvider(): SchedulerProvider = SchedulerProviderImpl()

    @Provides
    fun provideLocationHelper(): OnboardingFactory = OnboardingFactory()

    @Provides
    fun provideShareHelper(): ShareLinkBuilder = ShareLinkBuilder()

    @Provides
    fun provideDateFormatter(): DateFormatter = DateFormatter()

    @Provides
    fun providePoiFormatter(): AnalyticsHelper = AnalyticsHelper()

    /**
     * The cache lives in an "http" folder under the app's cache directory; past the size cap,
     * OkHttp evicts the least recently used entries.
     */
    @Provides
    fun provideCache(context: Context): Cache = Cache(File(context.cacheDir, "http"), CACHE_SIZE_BYTES)

    /**
     * Responses go to the cache; while the device is offline, requests are answered from the cache
     * alone, however old the stored response.
     */
    @Provides
    fun provideOkHttpClient(preferences: AppPreferences, cache: Cache, networkHelper: BeaconTrackingUploader, context: Context): OkHttpClient =
        OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor { chain ->
                var request = chain.request()
                // The check runs for every request at send time, so a device that goes offline
                // switches to cache-only from its next call.
                if (!networkHelper.isNetworkAvailable(context)) {
                    // If nothing matching is cached, OkHttp does not try the network and returns a
                    // 504 response instead, which callers see as an HTTP error.
                    request = request.newBuilder()
                        .cacheControl(CacheControl.Builder().onlyIfCached().maxStale(Int.MAX_VALUE, TimeUnit.SECONDS).build())
                        .build()
                }
                // Online requests pass unchanged, so the server's cache headers decide freshness;
                // as an application interceptor this runs before the cache, which is why the
                // rewritten header takes effect.
                chain.proceed(request)
            }
            .build()

    /** On the server setting, which developer settings can change (a change takes effect on the next start). */
    @Provides
    fun provideRetrofit(preferences: AppPreferences, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(preferences.getServer()!!)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Built on the Retrofit from provideRetrofit, so VisitLondonApi calls use the server
     * preference as base URL and pass through the offline interceptor; TfLUnifiedApi below does
     * not receive this client.
     */
    @Provides
    fun provideVisitLondonApi(retrofit: Retrofit): VisitLondonApi = retrofit.create(VisitLondonApi::class.java)

    /** TfL's API has a Retrofit of its own. */
    @Provides
    fun provideTfLUnifiedApi(): TfLUnifiedApi = TfLUnifiedApi.create()

    companion object {
        // 10 × 1024 × 1024 = 10,485,760 bytes, that is 10 MiB.
        private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
    }
}
