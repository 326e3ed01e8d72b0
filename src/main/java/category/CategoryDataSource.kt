package category

import io.reactivex.b_2

/**
 * Both results are passed through e() and held by CategoryPresenter's disposables.
 */
interface CategoryDataSource {
    fun fetchStatus(categoryUrl: String?): b_2
    fun submitGoalData(
        goalId: String?,
        categoryUrl: String?,
        result: String?,
        goalName: String?
    ): b_2
}
