/*
 * Base repository that keeps the API client, scheduler provider, local store and preferences for
 * subclasses. It exposes page status and goal submission as Completables whose work is subscribed
 * on the IO scheduler and delivered on the main scheduler.
 */
package com.evritra.londonguide.core.base

import com.evritra.londonguide.core.api.VisitLondonApi
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import preferences.AppPreferences
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

open class PageRepository(
    protected val api: VisitLondonApi?,
    protected val schedulerProvider: SchedulerProvider,
    protected val database: LocalDataStore,
    protected val sharedPreferences: AppPreferences?
) {
    companion object {
        private val TAG = PageRepository::class.java.canonicalName!!
    }

    /**
     * Nothing runs until the Completable is subscribed, and each subscription calls emitPageEvent
     * again with a fresh emitter.
     */
    fun fetchStatus(page: String): Completable = Completable.create {
        emitPageEvent(page, it)
    }
        .subscribeOn(schedulerProvider.ioScheduler())
        .observeOn(schedulerProvider.mainScheduler())


    fun submitGoalData(
        goalId: String,
        page: String,
        data: String,
        dataKey: String
    ) = Completable.create {
        emitGoalEvent(page, goalId, data, dataKey, it)
    }
        .subscribeOn(schedulerProvider.ioScheduler())
        .observeOn(schedulerProvider.mainScheduler())

    private fun emitGoalEvent(page: String, goalId: String, data: String, dataKey: String, emitter: CompletableEmitter) {
    }

    private fun emitPageEvent(page: String, emitter: CompletableEmitter) {
    }
}
