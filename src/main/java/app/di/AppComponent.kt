package app.di

import analytics.AnalyticsTracker
import app.helpers.NotificationHelper
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.core.views.GifImageHorizontalRecyclerView
import com.evritra.londonguide.core.views.GifImageView

/**
 * The app's component, which DaggerAppComponent implements. Each screen, adapter, dialog, view,
 * service and worker injects itself through these methods, under DaggerAppComponent's names.
 */
interface AppComponent {

    fun injectBaseApplication(application: BaseApplication)

    fun injectAnalyticsManager(analyticsManager: AnalyticsTracker)

    fun injectNotificationHelper(notificationHelper: NotificationHelper)

    fun injectGifImageView(view: GifImageView)

    fun injectGifImageHorizontalRecyclerViewAdapter(
        adapter: GifImageHorizontalRecyclerView.GifImageHorizontalRecyclerViewAdapter
    )
}
