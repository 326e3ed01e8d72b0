/*
 * Declares one navigation call that opens a category from a possibly null CategoryActivity.
 */
package category

import com.evritra.londonguide.feature.category.CategoryActivity

interface CategoryNavigator {
    fun openCategory(activity: CategoryActivity?)
}
