/*
 * Fetches collections from the API, using the preview endpoint when the developer preview setting
 * is on, and keeps only those whose tag code equals the requested one. The first match gets its
 * stored theme, and on the live path only, its saved flag from the local store. Network work is
 * subscribed on the io scheduler, and results arrive on the main scheduler.
 */
package collection

import android.text.TextUtils
import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.Collection
import io.reactivex.Single
import preferences.AppPreferences
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

open class CollectionRepositoryImpl(
    visitLondonApi: VisitLondonApi,
    schedulerProvider: SchedulerProvider,
    database: LocalDataStore,
    sharedPreferences: AppPreferences
) : PageRepository(visitLondonApi, schedulerProvider, database, sharedPreferences), CollectionRepository {

    override fun fetchCollections(tagCode: String?): Single<List<Collection>> {
        // The preview setting is read when fetchCollections is called, not on subscription, so
        // changing it affects only later calls.
        val single: Single<List<Collection>> = if (sharedPreferences!!.isDeveloperSettingsPreviewContent()) {
            api!!
                .getPreviewCollections()
                .map { previewCollections -> filterPreviewCollections(tagCode, previewCollections) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
        } else {
            api!!
                .getCollections()
                .map { collections: List<Collection> -> filterCollections(tagCode, collections) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
        }
        return single
    }

    private fun filterPreviewCollections(
        tagCode: String?,
        previewCollections: List<Collection>
    ): List<Collection> {
        val filteredCollections: MutableList<Collection> = ArrayList()
        // A null or empty tag code matches nothing and yields an empty list, which the presenter
        // reports as an error.
        for (c in previewCollections) {
            if (tagCode != null && tagCode.length > 0 && tagCode == c.tagCode) {
                filteredCollections.add(c)
            }
        }
        // add theme to collection
        if (!filteredCollections.isEmpty()) {
            // Only the first match is given a theme; if several collections share the tag code,
            // the others keep their existing themeValue.
            val themeKey = filteredCollections[0].themeKey
            if (!TextUtils.isEmpty(themeKey)) {
                if (database.hasTheme(themeKey)) filteredCollections[0].themeValue = database.getThemeByName(themeKey)
            }
        }
        return filteredCollections
    }

    private fun filterCollections(tagCode: String?, collectionList: List<Collection>): List<Collection> {
        val filteredCollections: MutableList<Collection> = ArrayList()
        for (c in collectionList) {
            if (tagCode != null && tagCode.length > 0 && tagCode == c.tagCode) {
                filteredCollections.add(c)
            }
        }
        if (!filteredCollections.isEmpty()) {
            val themeKey = filteredCollections[0].themeKey
            if (themeKey != null && themeKey.length > 0 && database.hasTheme(themeKey)) {
                filteredCollections[0].themeValue = database.getThemeByName(themeKey)
            }
        }
        if (!filteredCollections.isEmpty()) {
            // The preview path skips this step, so isSaved is set only on live results that appear
            // in the followed lists, and it is never set back to false here.
            if (database.hasFollowedList(filteredCollections[0].tagCode)) {
                filteredCollections[0].isSaved = true
            }
        }
        return filteredCollections
    }
}
