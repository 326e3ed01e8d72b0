/*
 * Saves, loads by tag code and deletes followed lists; only loading returns a Single.
 */
package followedlist2

import com.evritra.londonguide.core.models.app.FollowedList

import io.reactivex.Single

interface FollowedListRepository {

    fun saveFollowedList(followedList: FollowedList, date: Long)

    fun loadFollowedList(tagCode: String): Single<FollowedList>

    fun deleteFollowedList(tagCode: String)
}
