/*
 * Fetches TfL line statuses through the unified API with the app key, either for now or for a
 * start-to-end range. Each line is then flagged as favourited if the user has stored it locally.
 * The database comes from PageRepository, whose API and preferences slots are passed as null. Each
 * Single runs the database lookups in its map step and delivers the marked list on the main
 * scheduler.
 */
package app.tflstatus

import com.evritra.londonguide.core.api.TfLUnifiedApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.tfl.Line

import guide.storage.LocalDataStore

import io.reactivex.Single

import scheduling.SchedulerProvider

open class TflStatusRepositoryImpl(tflApi: TfLUnifiedApi,
                                   scheduler: SchedulerProvider,
                                   database: LocalDataStore) : PageRepository(null, scheduler, database, null), TflStatusRepository {

    private val service = tflApi

    override fun getLineStatusNow(): Single<List<Line>> {
        // map sits before observeOn, so the favourite lookups happen before the switch to the main
        // scheduler.
        return service.getLineStatusNow(TfLUnifiedApi.appKey())
                .subscribeOn(schedulerProvider.ioScheduler())
                .map { lines -> markFavouritesNow(this, lines) }
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun getLineStatusThisWeekend(start: String, end: String): Single<List<Line>> {
        return service.getLineStatusThisWeekend(start, end, TfLUnifiedApi.appKey())
                .subscribeOn(schedulerProvider.ioScheduler())
                .map { lines -> markFavouritesWeekend(this, lines) }
                .observeOn(schedulerProvider.mainScheduler())
    }

    companion object {

        /**
         * Mutates each line in place and returns the same list; a line with null lineId throws,
         * which fails the Single.
         */
        private fun markFavouritesNow(repository: TflStatusRepositoryImpl, lines: List<Line>): List<Line> {
            lines.forEach {
                // The lineId name is the lookup key, and a line absent from the database is set to
                // false, which clears any earlier flag.
                it.isFavourited = repository.database.hasTflLine(it.lineId!!.name)
            }

            return lines
        }

        /**
         * Same marking as markFavouritesNow, applied to the weekend results.
         */
        private fun markFavouritesWeekend(repository: TflStatusRepositoryImpl, lines: List<Line>): List<Line> {
            lines.forEach {
                it.isFavourited = repository.database.hasTflLine(it.lineId!!.name)
            }

            return lines
        }

    }
}
