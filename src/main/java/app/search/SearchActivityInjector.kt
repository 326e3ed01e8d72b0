/*
 * Declares one inject method that takes a possibly null SearchActivity.
 */
package app.search

import com.evritra.londonguide.feature.search.SearchActivity

interface SearchActivityInjector {
    fun inject(activity: SearchActivity?)
}
