/*
 * Imports curated itineraries bundled as a JSON asset into the local database. loadItineraries
 * runs the read, parse and import on the io scheduler and returns at once. Nothing reports
 * completion or failure back, so callers cannot tell when the import has finished.
 */
package app.navigation

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.CuratedItineraryImport
import guide.storage.LocalDataStore
import io.reactivex.Single
import java.io.IOException
import scheduling.SchedulerProvider

open class CuratedItineraryLoader(
	private val context: Context,
	schedulerProvider: SchedulerProvider,
	database: LocalDataStore
) : PageRepository(
	null, schedulerProvider, database, null
), ItineraryLoader {

	/**
	 * A missing or unreadable asset imports nothing.
	 */
	private fun loadCuratedItineraries() {

		var jsonFileString: String? = null

		// An IOException is printed and swallowed, leaving jsonFileString null.
		try {
			context.assets.open("curated_itineraries.json")
				.bufferedReader().use { jsonFileString = it.readText() }
		} catch (e: IOException) {
			e.printStackTrace()
		}

		if (jsonFileString != null) {
			// The TypeToken keeps the List element type, so Gson builds CuratedItineraryImport
			// objects rather than generic maps.
			val curatedItineraries: List<CuratedItineraryImport> = Gson().fromJson(
				jsonFileString, object : TypeToken<List<CuratedItineraryImport>>() {}.type
			)
			database.importCuratedItineraries(curatedItineraries)
		}
	}

	override fun loadItineraries() {
		// fromCallable delays the work until subscription, so it runs on the io thread, not the
		// caller's.
		Single
			.fromCallable { loadCuratedItineraries() }
			.subscribeOn(schedulerProvider.ioScheduler())
			.subscribe()
	}
}
