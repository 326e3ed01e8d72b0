/*
 * Contract for fetching line statuses, either now or for a range given as start and end strings.
 */
package app.tflstatus

import com.evritra.londonguide.core.models.network.tfl.Line

import io.reactivex.Single

interface TflStatusRepository {

    fun getLineStatusNow(): Single<List<Line>>

    fun getLineStatusThisWeekend(start: String, end: String): Single<List<Line>>

}
