/*
 * Loads explore collections from the API and fills in each one's theme from the local data store
 * before delivering the list. A developer preview preference picks the preview call or the regular
 * call. Both paths subscribe on the IO scheduler, enrich the list in a map step, and deliver it on
 * the main scheduler.
 */
package explore

import android.text.TextUtils
import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.Collection
import guide.storage.LocalDataStore
import io.reactivex.Single
import preferences.AppPreferences
import scheduling.SchedulerProvider

open class CollectionsDataSourceImpl(
    visitLondonApi: VisitLondonApi,
    schedulerProvider: SchedulerProvider,
    database: LocalDataStore,
    sharedPreferences: AppPreferences
) : PageRepository(visitLondonApi, schedulerProvider, database, sharedPreferences), CollectionsDataSource {

    override fun getCollections(): Single<List<Collection>> {
        // When the preview flag is false, takeIf yields null and the elvis falls through to the
        // regular collections call.
        return sharedPreferences!!.isDeveloperSettingsPreviewContent()
            .takeIf { it }
            ?.let { api!!.previewCollections
                .subscribeOn(schedulerProvider.ioScheduler())
                .map { collections -> applyThemeValues(collections) }
                .observeOn(schedulerProvider.mainScheduler()) }
            ?: api!!.collections
                .subscribeOn(schedulerProvider.ioScheduler())
                .map { collections -> applyThemeValuesChecked(collections) }
                .observeOn(schedulerProvider.mainScheduler())
    }

    private fun applyThemeValues(collections: List<Collection>): List<Collection> {
        // Mutates the list in place and returns that same list. A collection gets a theme value
        // only when its key is non-null, non-empty and known to the store; otherwise its theme
        // value is left untouched.
        collections.forEach { collection ->
            collection.themeKey?.takeIf { !TextUtils.isEmpty(it) }
                ?.takeIf { database.hasTheme(it) }
                ?.let { key -> collection.themeValue = database.getThemeByName(key) }
        }
        return collections
    }

    private fun applyThemeValuesChecked(collections: List<Collection>): List<Collection> {
        // Same enrichment for the regular path, using Kotlin's emptiness check in place of
        // TextUtils.
        collections.forEach { collection ->
            collection.themeKey?.takeIf { it.isNotEmpty() }
                ?.takeIf { database.hasTheme(it) }
                ?.let { key -> collection.themeValue = database.getThemeByName(key) }
        }
        return collections
    }
}
