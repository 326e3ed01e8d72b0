package com.evritra.londonguide.core.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.di.AppComponent
import app.di.DaggerAppComponent
import app.di.NetworkModule
import app.helpers.FileUtils
import app.helpers.ThemePinPaths
import com.evritra.londonguide.feature.update.SavedUpdaterWorker
import guide.storage.LocalDataStore
import preferences.AppPreferences

/**
 * Builds the app's component, which every screen, adapter, dialog, view, service and worker reaches
 * through [appComponent], and follows the process moving to and from the foreground.
 */
open class BaseApplication : Application(), LifecycleObserver, Configuration.Provider {

    // Written by BaseApplicationSetter when the component injects this application.
    lateinit var database: LocalDataStore
    lateinit var sharedPreferences: AppPreferences
    lateinit var themeManager: FileUtils
    lateinit var themeIconManager: ThemePinPaths

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Built before onCreate: the host may create the manifest's receivers, which inject themselves, first.
        component = buildAppComponent()
    }

    override fun onCreate() {
        super.onCreate()
        component.injectBaseApplication(this)
        // BaseApplication_LifecycleAdapter passes ON_START and ON_STOP on to the two methods below.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Nothing else schedules the saved-items refresh.
        SavedUpdaterWorker.scheduleWorker(this)
    }

    /** WorkManager's own startup entry is not merged into the manifest here: it starts on demand with this. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /** The one place where the component is built. */
    private fun buildAppComponent(): AppComponent =
        DaggerAppComponent.builder().networkModule(NetworkModule(this)).build()

    /**
     * The app comes to the foreground: each time counts as a launch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToStart() {
        sharedPreferences.incrementLaunchCount()
    }

    /**
     * The app goes to the background; nothing is kept running for it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToStop() {
    }

    companion object {
        private lateinit var component: AppComponent

        /**
         * The component built in onCreate; it throws if called before the application is created.
         */
        @JvmStatic
        fun appComponent(): AppComponent = component
    }
}
