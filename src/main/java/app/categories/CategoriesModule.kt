/*
 * Dagger module that exposes the view given at construction to the graph and creates a new
 * CategoriesAdapter from the Context on each request.
 */
package app.categories

import android.content.Context
import com.evritra.londonguide.feature.categories.CategoriesAdapter
import dagger.Module
import dagger.Provides

@Module
open class CategoriesModule(private val view: CategoriesView) {

    @Provides
    fun createAdapter(context: Context): CategoriesAdapter {
        return CategoriesAdapter(context)
    }

    @Provides
    fun provideView(): CategoriesView {
        return view
    }
}
