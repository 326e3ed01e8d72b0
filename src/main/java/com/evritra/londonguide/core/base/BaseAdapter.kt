/*
 * Base for RecyclerView adapters that has each subclass inject its dependencies from the
 * application component when it is constructed.
 */
package com.evritra.londonguide.core.base

import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent

abstract class BaseAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    init {
        inject(BaseApplication.appComponent())
    }

    protected abstract fun inject(appComponent: AppComponent)
}
