package app.helpers

import preferences.AppPreferences

open class ReviewPromptTracker(sharedPreferences: AppPreferences) {

    private val preferences = sharedPreferences

    /**
     * Zeroes all five counters but leaves the done flag as it is.
     */
    fun resetCounters() {
        preferences.setRateTheAppNumberOfAppLaunches(0)
        preferences.setRateTheAppNumberOfPoisViewed(0)
        preferences.setRateTheAppNumberOfPoisSaved(0)
        preferences.setRateTheAppNumberOfSaveScreenViews(0)
        preferences.setRateTheAppNumberOfMapPinTaps(0)
    }

    /**
     * Both clearPreferences and resetPreferences only set the done flag, and while it is set every
     * recordCountAndCheck method returns false.
     */
    fun clearPreferences() {
        preferences.setRateTheAppDone()
    }

    fun resetPreferences() {
        preferences.setRateTheAppDone()
    }

    /**
     * Records a saved POI and checks if the rating screen needs to be displayed.
     */
    fun recordCountAndCheckFive(): Boolean {
        // The counter grows even after done is set. With >=, the fifth save returns true and so
        // does the sixth, until done is set.
        preferences.setRateTheAppNumberOfPoisSaved(preferences.getRateTheAppNumberOfPoisSaved() + 1)
        return !preferences.isRateTheAppDone() && preferences.getRateTheAppNumberOfPoisSaved() >= FIVE_POIS
    }

    /**
     * Records a viewed POI and checks if the rating screen needs to be displayed.
     */
    fun recordCountAndCheckTwentyFive(): Boolean {
        preferences.setRateTheAppNumberOfPoisViewed(preferences.getRateTheAppNumberOfPoisViewed() + 1)
        return !preferences.isRateTheAppDone() && preferences.getRateTheAppNumberOfPoisViewed() >= TWENTY_FIVE_POIS
    }

    /**
     * Checks if the save screen rating needs to display the rating screen.
     */
    fun recordCountAndCheckFiveLater(): Boolean {
        // Save-screen views share the FIVE_POIS threshold with saved POIs.
        preferences.setRateTheAppNumberOfSaveScreenViews(preferences.getRateTheAppNumberOfSaveScreenViews() + 1)
        return !preferences.isRateTheAppDone() && preferences.getRateTheAppNumberOfSaveScreenViews() >= FIVE_POIS
    }

    /**
     * Checks if the app has been launched ten times and needs to display the rating screen.
     */
    fun recordCountAndCheckTen(): Boolean {
        preferences.setRateTheAppNumberOfAppLaunches(preferences.getRateTheAppNumberOfAppLaunches() + 1)
        return !preferences.isRateTheAppDone() && preferences.getRateTheAppNumberOfAppLaunches() >= TEN_LAUNCHES
    }

    /**
     * Checks if the map pins have been tapped fifteen times and the rating screen needs to be displayed.
     */
    fun recordCountAndCheckFifteen(): Boolean {
        preferences.setRateTheAppNumberOfMapPinTaps(preferences.getRateTheAppNumberOfMapPinTaps() + 1)
        return !preferences.isRateTheAppDone() && preferences.getRateTheAppNumberOfMapPinTaps() >= FIFTEEN_MAP_DETAILS
    }

    companion object {
        const val FIVE_POIS = 5
        const val TEN_LAUNCHES = 10
        const val TWENTY_FIVE_POIS = 25
        const val FIFTEEN_MAP_DETAILS = 15
    }
}
