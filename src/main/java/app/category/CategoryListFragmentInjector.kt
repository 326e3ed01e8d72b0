/*
 * Declares a single inject method that receives a CategoryListFragment.
 */
package app.category

import com.evritra.londonguide.feature.category.list.CategoryListFragment

interface CategoryListFragmentInjector {
    fun inject(categoryListFragment: CategoryListFragment)
}
