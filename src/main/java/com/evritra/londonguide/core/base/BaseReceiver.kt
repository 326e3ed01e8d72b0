package com.evritra.londonguide.core.base

import android.content.BroadcastReceiver
import app.di.AppComponent

abstract class BaseReceiver : BroadcastReceiver() {

    /**
     * The system creates a receiver after the application, so the component is ready here.
     */
    init {
        inject(BaseApplication.appComponent())
    }

    protected abstract fun inject(appComponent: AppComponent)
}
