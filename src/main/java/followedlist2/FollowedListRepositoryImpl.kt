/*
 * Keeps followed lists in the local store and runs each database call on the io scheduler; no API
 * is passed to PageRepository.
 */
package followedlist2

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.FollowedList

import scheduling.SchedulerProvider

import guide.storage.LocalDataStore

import io.reactivex.Single

open class FollowedListRepositoryImpl(schedulerProvider: SchedulerProvider,
                                 database: LocalDataStore):
PageRepository(null, schedulerProvider, database, null), FollowedListRepository {

    override fun saveFollowedList(followedList: FollowedList, date: Long) {
        // The write runs on io as soon as it is subscribed here, and the caller gets no signal of
        // completion or failure.
        Single.create<Unit> {
            database.saveFollowedList(followedList.tagCode,
                    followedList.name,
                    followedList.poiIds,
                    followedList.collectionValue,
                    followedList.poisValue,
                    date)
        }
            .subscribeOn(schedulerProvider.ioScheduler())
            .subscribe()
    }

    override fun loadFollowedList(tagCode: String): Single<FollowedList>
    = Single.defer {
        Single.just(database.getFollowedListByTag(tagCode)!!)
    }
        .subscribeOn(schedulerProvider.ioScheduler())
        .observeOn(schedulerProvider.mainScheduler())


    override fun deleteFollowedList(tagCode: String) {
        // Deletes by tag code on io in the same way, without waiting for the result.
        Single.create<Unit> {
            database.deleteFollowedList(tagCode)
        }
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe()
    }

}
