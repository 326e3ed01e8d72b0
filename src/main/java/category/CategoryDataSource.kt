package category

import io.reactivex.Completable

/**
 * Both results are passed through subscribe() and held by CategoryPresenter's disposables.
 */
interface CategoryDataSource {
    fun fetchStatus(categoryUrl: String): Completable
    fun submitGoalData(
        goalId: String,
        categoryUrl: String,
        result: String,
        goalName: String
    ): Completable
}
