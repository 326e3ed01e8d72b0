/*
 * Persists small app state (onboarding and showcase flags, counters, timestamps, identifiers and a
 * server address) in one private shared-preferences file opened in the constructor. Each getter
 * reads its key with a fixed fallback: 0, false, null or a built-in server address. Each setter or
 * increment opens an editor, writes one key and finishes with apply(), which updates the in-memory
 * values at once and writes to disk in the background. Increments are built on the matching
 * getter, and the key strings in the companion object tie every getter to its setter.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap

/**
 * Small key-value data about the app, kept in private shared preferences.
 */
open class AppPreferences {

    /**
     * Assigned once in the constructor and used by every accessor below, so all instances read and
     * write the same stored values.
     */
    private val prefs: SharedPreferences

    /**
     * MODE_PRIVATE keeps the file to this app, and the platform caches the preferences object by
     * file name, so several instances share one loaded copy.
     */
    constructor(context: Context) {
        prefs = context.getSharedPreferences("visit_london_shared_preferences", Context.MODE_PRIVATE)
    }

    /**
     * Counters fall back to 0 when their key has never been written, so on a fresh install every
     * counter reads as zero.
     */
    fun getAddToItineraryOnboardingCount() = prefs.getInt(KEY_ADD_TO_ITINERARY_ONBOARDING_COUNT, 0)

    /**
     * Returns null until setAdvertisingId stores a value, and again after it is set to null.
     */
    fun getAdvertisingId(): String? = prefs.getString(KEY_ADVERTISING_ID, null)

    fun getAppOpenedCountWithoutOpeningMapSavedScreen() = prefs.getInt(KEY_APP_OPENED_COUNT_WITHOUT_OPENING_MAP_SAVED_SCREEN, 0)

    fun getDayReorderingOnboardingCount() = prefs.getInt(KEY_DAY_REORDERING_ONBOARDING_COUNT, 0)

    fun getEditItineraryOnboardingCount() = prefs.getInt(KEY_EDIT_ITINERARY_ONBOARDING_COUNT, 0)

    /**
     * Reads 0 until setInstalledVersion has run once, since that is the only writer of this key
     * here.
     */
    fun getInstalledVersion() = prefs.getInt(KEY_INSTALLED_VERSION, 0)

    /**
     * Timestamps are stored as Long and read 0 when never written; the unit is whatever callers
     * pass to the matching setter.
     */
    fun getLastAnonymousUserDataSendTime() = prefs.getLong(KEY_LAST_ANONYMOUS_USER_DATA_SEND_TIME, 0)

    fun getLastAppUpdateCheckDownloadTime() = prefs.getLong(KEY_LAST_APP_UPDATE_CHECK_DOWNLOAD_TIME, 0)

    fun getLastAppUpdateRequestTime() = prefs.getLong(KEY_LAST_APP_UPDATE_REQUEST_TIME, 0)

    fun getLastThemesListDownloadTime() = prefs.getLong(KEY_LAST_THEMES_LIST_DOWNLOAD_TIME, 0)

    fun getLaunchCount() = prefs.getInt(KEY_LAUNCH_COUNT, 0)

    /**
     * The rate-the-app counters have no increment method: callers read the count, compute the new
     * value and pass it to the matching setter, which overwrites it.
     */
    fun getRateTheAppNumberOfAppLaunches() = prefs.getInt(KEY_RATE_THE_APP_NUMBER_OF_APP_LAUNCHES, 0)

    fun getRateTheAppNumberOfMapPinTaps() = prefs.getInt(KEY_RATE_THE_APP_NUMBER_OF_MAP_PIN_TAPS, 0)

    fun getRateTheAppNumberOfPoisSaved() = prefs.getInt(KEY_RATE_THE_APP_NUMBER_OF_POIS_SAVED, 0)

    fun getRateTheAppNumberOfPoisViewed() = prefs.getInt(KEY_RATE_THE_APP_NUMBER_OF_POIS_VIEWED, 0)

    fun getRateTheAppNumberOfSaveScreenViews() = prefs.getInt(KEY_RATE_THE_APP_NUMBER_OF_SAVE_SCREEN_VIEWS, 0)

    fun getReorderingOnboardingCount() = prefs.getInt(KEY_REORDERING_ONBOARDING_COUNT, 0)

    /**
     * Falls back to a built-in server address while the key is absent; setServer(null) or
     * clearServer removes the key and brings that fallback back.
     */
    fun getServer() = prefs.getString(KEY_SERVER, "https://www.city-guide.example/sitecore/api/ssc/")

    /**
     * Null until a contact id is stored.
     */
    fun getSitecoreBeaconTrackingContactId() = prefs.getString(KEY_SITECORE_BEACON_TRACKING_CONTACT_ID, null)

    /**
     * Reads the current count through the getter and writes it plus one. Because apply() updates
     * the in-memory map before returning, the next getter call already sees the new value. At
     * Int.MAX_VALUE the sum wraps to Int.MIN_VALUE.
     */
    fun incrementAddToItineraryOnboardingCount() {
        prefs.edit().putInt(KEY_ADD_TO_ITINERARY_ONBOARDING_COUNT, getAddToItineraryOnboardingCount() + 1).apply()
    }

    fun incrementAppOpenedCountWithoutOpeningMapSavedScreen() {
        prefs.edit().putInt(KEY_APP_OPENED_COUNT_WITHOUT_OPENING_MAP_SAVED_SCREEN, getAppOpenedCountWithoutOpeningMapSavedScreen() + 1).apply()
    }

    fun incrementDayReorderingOnboardingCount() {
        prefs.edit().putInt(KEY_DAY_REORDERING_ONBOARDING_COUNT, getDayReorderingOnboardingCount() + 1).apply()
    }

    fun incrementEditItineraryOnboardingCount() {
        prefs.edit().putInt(KEY_EDIT_ITINERARY_ONBOARDING_COUNT, getEditItineraryOnboardingCount() + 1).apply()
    }

    /**
     * Uses the same read-plus-one pattern as the other increments: a stored 4 becomes 5, and a
     * missing key becomes 1.
     */
    fun incrementLaunchCount() {
        prefs.edit().putInt(KEY_LAUNCH_COUNT, getLaunchCount() + 1).apply()
    }

    fun incrementReorderingOnboardingCount() {
        prefs.edit().putInt(KEY_REORDERING_ONBOARDING_COUNT, getReorderingOnboardingCount() + 1).apply()
    }

    /**
     * Flags read false until their setter stores true, so every onboarding or showcase counts as
     * not yet acknowledged on a fresh install.
     */
    fun isDeveloperSettingsPreviewContent() = prefs.getBoolean(KEY_DEVELOPER_SETTINGS_PREVIEW_CONTENT, false)

    /**
     * Only setRateTheAppDone writes this key, and it always writes true, so no method here sets it
     * back to false.
     */
    fun isRateTheAppDone() = prefs.getBoolean(KEY_RATE_THE_APP_DONE, false)

    fun isUserAcknowledgedInformationAboutMapSavedScreen() = prefs.getBoolean(KEY_USER_ACKNOWLEDGED_INFORMATION_ABOUT_MAP_SAVED_SCREEN, false)

    fun isUserHasAcknowledgedAddToItineraryOnboarding() = prefs.getBoolean(KEY_USER_HAS_ACKNOWLEDGED_ADD_TO_ITINERARY_ONBOARDING, false)

    fun isUserHasAcknowledgedCategoriesShowcase() = prefs.getBoolean(KEY_USER_HAS_ACKNOWLEDGED_CATEGORIES_SHOWCASE, false)

    fun isUserHasAcknowledgedDayReorderingOnboarding() = prefs.getBoolean(KEY_USER_HAS_ACKNOWLEDGED_DAY_REORDERING_ONBOARDING, false)

    fun isUserHasAcknowledgedEditItineraryOnboarding() = prefs.getBoolean(KEY_USER_HAS_ACKNOWLEDGED_EDIT_ITINERARY_ONBOARDING, false)

    fun isUserHasAcknowledgedOverflowShowcase() = prefs.getBoolean(KEY_USER_HAS_ACKNOWLEDGED_OVERFLOW_SHOWCASE, false)

    fun isUserHasAcknowledgedReorderingOnboarding() = prefs.getBoolean(KEY_USER_HAS_ACKNOWLEDGED_REORDERING_ONBOARDING, false)

    fun isUserHasAcknowledgedSaveAllPoisInALayerShowcase() =
        prefs.getBoolean(KEY_USER_HAS_ACKNOWLEDGED_SAVE_ALL_POIS_IN_A_LAYER_SHOWCASE, false)

    fun isUserHasAcknowledgedTflFab() = prefs.getBoolean(KEY_USER_HAS_ACKNOWLEDGED_TFL_FAB, false)

    fun isUserHasAcknowledgedOrientationOnboarding() = prefs.getBoolean(KEY_USER_HAS_ACKNOWLEDGED_ORIENTATION_ONBOARDING, false)

    fun isUserHasAcknowledgedViewSavedShowcase() = prefs.getBoolean(KEY_USER_HAS_ACKNOWLEDGED_VIEW_SAVED_SHOWCASE, false)

    /**
     * Set only by setUserHasOpenedMapSavedScreen, which takes no argument and writes true, so this
     * flag cannot be turned off through this class.
     */
    fun isUserHasOpenedMapSavedScreen() = prefs.getBoolean(KEY_USER_HAS_OPENED_MAP_SAVED_SCREEN, false)

    /**
     * The editor treats a null value as removing the key, after which getAdvertisingId returns
     * null again.
     */
    fun setAdvertisingId(value: String?) {
        prefs.edit().putString(KEY_ADVERTISING_ID, value).apply()
    }

    fun setDeveloperSettingsPreviewContent(value: Boolean) {
        prefs.edit().putBoolean(KEY_DEVELOPER_SETTINGS_PREVIEW_CONTENT, value).apply()
    }

    /**
     * Takes no argument and always stores the same built-in constant; calling it again rewrites
     * that constant.
     */
    fun setInstalledVersion() {
        prefs.edit().putInt(KEY_INSTALLED_VERSION, 31810000).apply()
    }

    /**
     * A null value removes the key, just as clearServer does, so getServer falls back to its
     * default.
     */
    fun setServer(value: String?) {
        prefs.edit().putString(KEY_SERVER, value).apply()
    }

    /**
     * Removes the key rather than overwriting it, so getServer returns its built-in default on the
     * next read.
     */
    fun clearServer() {
        prefs.edit().remove(KEY_SERVER).apply()
    }

    fun setRateTheAppDone() {
        prefs.edit().putBoolean(KEY_RATE_THE_APP_DONE, true).apply()
    }

    fun setUserAcknowledgedInformationAboutMapSavedScreen() {
        prefs.edit().putBoolean(KEY_USER_ACKNOWLEDGED_INFORMATION_ABOUT_MAP_SAVED_SCREEN, true).apply()
    }

    fun setUserHasOpenedMapSavedScreen() {
        prefs.edit().putBoolean(KEY_USER_HAS_OPENED_MAP_SAVED_SCREEN, true).apply()
    }

    /**
     * Overwrites the stored count with the given value without a bound check, so a negative value
     * is stored as given.
     */
    fun setRateTheAppNumberOfMapPinTaps(value: Int) {
        prefs.edit().putInt(KEY_RATE_THE_APP_NUMBER_OF_MAP_PIN_TAPS, value).apply()
    }

    fun setRateTheAppNumberOfPoisSaved(value: Int) {
        prefs.edit().putInt(KEY_RATE_THE_APP_NUMBER_OF_POIS_SAVED, value).apply()
    }

    fun setRateTheAppNumberOfPoisViewed(value: Int) {
        prefs.edit().putInt(KEY_RATE_THE_APP_NUMBER_OF_POIS_VIEWED, value).apply()
    }

    fun setRateTheAppNumberOfAppLaunches(value: Int) {
        prefs.edit().putInt(KEY_RATE_THE_APP_NUMBER_OF_APP_LAUNCHES, value).apply()
    }

    fun setRateTheAppNumberOfSaveScreenViews(value: Int) {
        prefs.edit().putInt(KEY_RATE_THE_APP_NUMBER_OF_SAVE_SCREEN_VIEWS, value).apply()
    }

    /**
     * Stores whatever Long the caller passes, and getLastAppUpdateCheckDownloadTime returns it
     * unchanged.
     */
    fun setLastAppUpdateCheckDownloadTime(value: Long) {
        prefs.edit().putLong(KEY_LAST_APP_UPDATE_CHECK_DOWNLOAD_TIME, value).apply()
    }

    fun setLastAppUpdateRequestTime(value: Long) {
        prefs.edit().putLong(KEY_LAST_APP_UPDATE_REQUEST_TIME, value).apply()
    }

    fun setLastAnonymousUserDataSendTime(value: Long) {
        prefs.edit().putLong(KEY_LAST_ANONYMOUS_USER_DATA_SEND_TIME, value).apply()
    }

    fun setLastThemesListDownloadTime(value: Long) {
        prefs.edit().putLong(KEY_LAST_THEMES_LIST_DOWNLOAD_TIME, value).apply()
    }

    /**
     * Unlike setRateTheAppDone, the acknowledgement setters take a Boolean, so passing false makes
     * the matching getter return false again.
     */
    fun setUserHasAcknowledgedAddToItineraryOnboarding(value: Boolean) {
        prefs.edit().putBoolean(KEY_USER_HAS_ACKNOWLEDGED_ADD_TO_ITINERARY_ONBOARDING, value).apply()
    }

    /**
     * The bridges and low-data flags both default to false when never written.
     */
    fun setBridgesEnabled(value: Boolean) {
        prefs.edit().putBoolean(KEY_BRIDGES_ENABLED, value).apply()
    }

    fun isBridgesEnabled() = prefs.getBoolean(KEY_BRIDGES_ENABLED, false)

    /**
     * Changing this flag changes getImageEncodeFormat's result on its next call, since that method
     * reads the flag each time rather than keeping a copy.
     */
    fun setLowDataMode(value: Boolean) {
        prefs.edit().putBoolean(KEY_LOW_DATA_MODE, value).apply()
    }

    fun isLowDataMode() = prefs.getBoolean(KEY_LOW_DATA_MODE, false)

    /**
     * The format Glide encodes cached images in: the smaller JPEG in low data mode, else PNG.
     */
    fun getImageEncodeFormat(): Bitmap.CompressFormat =
        if (isLowDataMode()) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG

    /**
     * Writes the given value as is, so false resets the showcase to unacknowledged.
     */
    fun setUserHasAcknowledgedCategoriesShowcase(value: Boolean) {
        prefs.edit().putBoolean(KEY_USER_HAS_ACKNOWLEDGED_CATEGORIES_SHOWCASE, value).apply()
    }

    fun setUserHasAcknowledgedDayReorderingOnboarding(value: Boolean) {
        prefs.edit().putBoolean(KEY_USER_HAS_ACKNOWLEDGED_DAY_REORDERING_ONBOARDING, value).apply()
    }

    fun setUserHasAcknowledgedEditItineraryOnboarding(value: Boolean) {
        prefs.edit().putBoolean(KEY_USER_HAS_ACKNOWLEDGED_EDIT_ITINERARY_ONBOARDING, value).apply()
    }

    fun setUserHasAcknowledgedOverflowShowcase(value: Boolean) {
        prefs.edit().putBoolean(KEY_USER_HAS_ACKNOWLEDGED_OVERFLOW_SHOWCASE, value).apply()
    }

    fun setUserHasAcknowledgedReorderingOnboarding(value: Boolean) {
        prefs.edit().putBoolean(KEY_USER_HAS_ACKNOWLEDGED_REORDERING_ONBOARDING, value).apply()
    }

    fun setUserHasAcknowledgedSaveAllPoisInALayerShowcase(value: Boolean) {
        prefs.edit().putBoolean(KEY_USER_HAS_ACKNOWLEDGED_SAVE_ALL_POIS_IN_A_LAYER_SHOWCASE, value).apply()
    }

    fun setUserHasAcknowledgedTflFab(value: Boolean) {
        prefs.edit().putBoolean(KEY_USER_HAS_ACKNOWLEDGED_TFL_FAB, value).apply()
    }

    fun setUserHasAcknowledgedOrientationOnboarding(value: Boolean) {
        prefs.edit().putBoolean(KEY_USER_HAS_ACKNOWLEDGED_ORIENTATION_ONBOARDING, value).apply()
    }

    fun setUserHasAcknowledgedViewSavedShowcase(value: Boolean) {
        prefs.edit().putBoolean(KEY_USER_HAS_ACKNOWLEDGED_VIEW_SAVED_SHOWCASE, value).apply()
    }

    /**
     * A null value removes the stored id, so the matching getter returns null.
     */
    fun setSitecoreBeaconTrackingContactId(value: String?) {
        prefs.edit().putString(KEY_SITECORE_BEACON_TRACKING_CONTACT_ID, value).apply()
    }

    /**
     * Each key string is the name a value is stored under. Changing a string leaves old data under
     * the previous name, where no accessor reads it, and two constants sharing one string would
     * make their accessors overwrite each other.
     */
    companion object {
        private const val KEY_ADD_TO_ITINERARY_ONBOARDING_COUNT = "com.evritra.londonguide.add_to_itinerary_onboarding_count"
        private const val KEY_ADVERTISING_ID = "com.evritra.londonguide.advertising_id"
        private const val KEY_APP_OPENED_COUNT_WITHOUT_OPENING_MAP_SAVED_SCREEN =
            "com.evritra.londonguide.app_opened_count_without_opening_map_saved_screen"
        private const val KEY_BRIDGES_ENABLED = "com.evritra.londonguide.bridges_enabled"
        private const val KEY_DAY_REORDERING_ONBOARDING_COUNT = "com.evritra.londonguide.day_reordering_onboarding_count"
        private const val KEY_DEVELOPER_SETTINGS_PREVIEW_CONTENT = "com.evritra.londonguide.developer_settings_preview_content"
        private const val KEY_EDIT_ITINERARY_ONBOARDING_COUNT = "com.evritra.londonguide.edit_itinerary_onboarding_count"
        private const val KEY_INSTALLED_VERSION = ".installed_version"
        private const val KEY_LAST_ANONYMOUS_USER_DATA_SEND_TIME = "com.evritra.londonguide.last_anonymous_user_data_send_time"
        private const val KEY_LAST_APP_UPDATE_CHECK_DOWNLOAD_TIME = "com.evritra.londonguide.last_app_update_check_download_time"
        private const val KEY_LAST_APP_UPDATE_REQUEST_TIME = "com.evritra.londonguide.last_app_update_request_time"
        private const val KEY_LAST_THEMES_LIST_DOWNLOAD_TIME = "com.evritra.londonguide.last_themes_list_download_time"
        private const val KEY_LAUNCH_COUNT = "com.evritra.londonguide.launch_count"
        private const val KEY_LOW_DATA_MODE = "com.evritra.londonguide.low_data_mode"
        private const val KEY_RATE_THE_APP_DONE = "com.evritra.londonguide.rate_the_app_done"
        private const val KEY_RATE_THE_APP_NUMBER_OF_APP_LAUNCHES = "com.evritra.londonguide.rate_the_app_number_of_app_launches"
        private const val KEY_RATE_THE_APP_NUMBER_OF_POIS_SAVED = "com.evritra.londonguide.rate_the_app_number_of_pois_saved"
        private const val KEY_RATE_THE_APP_NUMBER_OF_POIS_VIEWED = "com.evritra.londonguide.rate_the_app_number_of_pois_viewed"
        private const val KEY_RATE_THE_APP_NUMBER_OF_MAP_PIN_TAPS = "com.evritra.londonguide.rate_the_app_number_of_map_pin_taps"
        private const val KEY_RATE_THE_APP_NUMBER_OF_SAVE_SCREEN_VIEWS="com.evritra.londonguide.rate_the_app_number_of_save_screen_views"
        private const val KEY_REORDERING_ONBOARDING_COUNT = "com.evritra.londonguide.reordering_onboarding_count"
        private const val KEY_SERVER = "com.evritra.londonguide.server"
        private const val KEY_SITECORE_BEACON_TRACKING_CONTACT_ID = "com.evritra.londonguide.sitecore_beacon_tracking_contact_id"
        private const val KEY_USER_ACKNOWLEDGED_INFORMATION_ABOUT_MAP_SAVED_SCREEN =
            "com.evritra.londonguide.user_acknowledged_information_about_map_saved_screen"
        private const val KEY_USER_HAS_ACKNOWLEDGED_ADD_TO_ITINERARY_ONBOARDING =
            "com.evritra.londonguide.user_has_acknowledged_add_to_itinerary_onboarding"
        private const val KEY_USER_HAS_ACKNOWLEDGED_CATEGORIES_SHOWCASE =
            "com.evritra.londonguide.user_has_acknowledged_categories_showcase"
        private const val KEY_USER_HAS_ACKNOWLEDGED_DAY_REORDERING_ONBOARDING =
            "com.evritra.londonguide.user_has_acknowledged_day_reordering_onboarding"
        private const val KEY_USER_HAS_ACKNOWLEDGED_EDIT_ITINERARY_ONBOARDING =
            "com.evritra.londonguide.user_has_acknowledged_edit_itinerary_onboarding"
        private const val KEY_USER_HAS_ACKNOWLEDGED_OVERFLOW_SHOWCASE = "com.evritra.londonguide.user_has_acknowledged_overflow_showcase"
        private const val KEY_USER_HAS_ACKNOWLEDGED_REORDERING_ONBOARDING =
            "com.evritra.londonguide.user_has_acknowledged_reordering_onboarding"
        private const val KEY_USER_HAS_ACKNOWLEDGED_SAVE_ALL_POIS_IN_A_LAYER_SHOWCASE =
            "com.evritra.londonguide.user_has_acknowledged_save_all_pois_in_a_layer_showcase"
        private const val KEY_USER_HAS_ACKNOWLEDGED_TFL_FAB = "com.evritra.londonguide.user_has_acknowledged_tfl_fab"
        private const val KEY_USER_HAS_ACKNOWLEDGED_ORIENTATION_ONBOARDING =
            "com.evritra.londonguide.user_has_acknowledged_orientation_onboarding"
        private const val KEY_USER_HAS_ACKNOWLEDGED_VIEW_SAVED_SHOWCASE = "com.evritra.londonguide.user_has_acknowledged_view_saved_showcase"
        private const val KEY_USER_HAS_OPENED_MAP_SAVED_SCREEN = "com.evritra.londonguide.user_has_opened_map_saved_screen"
    }

}
