package app.di

import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.core.views.GifImageView

/**
 * The app's component, which DaggerAppComponent implements. Each screen, adapter, dialog, view,
 * service and worker injects itself through these methods, under DaggerAppComponent's names.
 */
interface AppComponent {

    fun injectBaseApplication(application: BaseApplication)

    fun injectAnalyticsManager(analyticsManager: AnalyticsTracker)

    fun injectGifImageView(view: GifImageView)
}
