/*
 * Declares the single injection hook that fills a CollectionListFragment's dependencies.
 */
package app.collection

import com.evritra.londonguide.feature.collection.list.CollectionListFragment

interface CollectionListFragmentBinder {
    fun injectFragment(fragment: CollectionListFragment)
}
