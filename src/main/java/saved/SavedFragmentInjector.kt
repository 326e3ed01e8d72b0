/*
 * Lets a dependency graph fill in the fields of a SavedFragment.
 */
package saved

import com.evritra.londonguide.feature.saved.SavedFragment

interface SavedFragmentInjector {
    fun inject(savedFragment: SavedFragment)
}
