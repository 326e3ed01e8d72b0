/*
 * Declares the injection entry point that supplies dependencies to CategoriesFragment.
 */
package app.categories

import com.evritra.londonguide.feature.categories.CategoriesFragment

interface CategoriesFragmentInjector {

    fun inject(fragment: CategoriesFragment)
}
