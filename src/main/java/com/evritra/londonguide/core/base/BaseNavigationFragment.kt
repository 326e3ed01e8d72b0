/*
 * Base for fragments shown as tabs of NavigationActivity: subclasses supply their menu item, react
 * to item changes and show or hide loading, and may override hooks for when their tab is shown or
 * hidden.
 */
package com.evritra.londonguide.core.base

import android.os.Bundle
import com.evritra.londonguide.feature.navigation.NavigationActivity

abstract class BaseNavigationFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject(BaseApplication.appComponent())
    }

    protected abstract fun getNavigationItem(): Int
    abstract fun onNavigationItemChanged(position: Int)
    abstract fun showLoading()
    abstract fun hideLoading()

    /**
     * The tab pager calls these when this fragment's tab is switched to and away from.
     */
    open fun onNavigationItemShown() {}
    open fun onNavigationItemHidden() {}

    /**
     * Needs the fragment to be attached to a NavigationActivity, because the cast throws
     * otherwise.
     */
    open fun openNavigationItem() {
        val activity = activity
        val navigationActivity = activity as NavigationActivity
        navigationActivity.setMenuResource(getNavigationItem())
    }
}
