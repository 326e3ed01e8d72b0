package com.evritra.londonguide.core.api

import com.evritra.londonguide.core.models.network.tfl.Line
import com.evritra.londonguide.core.models.network.tfl.TflJourney
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Transport for London's Unified API: journey times and line status. It has its own Retrofit
 * (see [create]), apart from the content API's client.
 */
interface TfLUnifiedApi {

    @GET("Journey/JourneyResults/{fromLatitude},{fromLongitude}/to/{toLatitude},{toLongitude}")
    fun getJourneyTime(
        @Path("fromLatitude") fromLatitude: String,
        @Path("fromLongitude") fromLongitude: String,
        @Path("toLatitude") toLatitude: String,
        @Path("toLongitude") toLongitude: String,
        @Query("app_key") apiKey: String,
        @Query("runningTimes") runningTimes: Boolean,
        @Query("mode") modes: String,
        @Query("walkingSpeed") calculateJourneyTimeType: String,
        @Query("planItinerary") planItinerary: Boolean
    ): Single<TflJourney>

    @GET("Line/Mode/$LINE_MODES/Status")
    fun getLineStatusNow(@Query("app_key") appKey: String): Single<List<Line>>

    @GET("Line/Mode/$LINE_MODES/Status/{start}/to/{end}")
    fun getLineStatusThisWeekend(
        @Path("start") start: String,
        @Path("end") end: String,
        @Query("app_key") appKey: String
    ): Single<List<Line>>

    companion object {
        /** The modes of the lines Line.LineId names. */
        const val LINE_MODES = "tube,dlr,overground,elizabeth-line,tram"

        /** Setting (system property) for the API's base URL; runs and tests point it at the stub server. */
        const val URL_SETTING = "tfl.api.url"

        /** Setting (system property) for the application key sent with each call. */
        const val APP_KEY_SETTING = "tfl.app.key"

        fun appKey(): String = System.getProperty(APP_KEY_SETTING, "")

        fun create(): TfLUnifiedApi = Retrofit.Builder()
            .baseUrl(System.getProperty(URL_SETTING, "https://api.tfl.gov.uk/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(TfLUnifiedApi::class.java)
    }
}
