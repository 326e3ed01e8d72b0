package app.di

import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.core.views.GifImageView
import com.evritra.londonguide.feature.search.SearchAdapter

/**
 * The app's component, which DaggerAppComponent implements. Each screen, adapter, dialog, view,
 * service and worker injects itself through these methods, under DaggerAppComponent's names.
 */
interface AppComponent {

    fun injectBaseApplication(application: BaseApplication)

    fun injectAnalyticsManager(analyticsManager: AnalyticsTracker)

    fun injectGifImageView(view: GifImageView)

    // Browse: explore, categories, category, collection, place, map, search, near me, nearby
    fun injectSearchAdapter(adapter: SearchAdapter)
}
