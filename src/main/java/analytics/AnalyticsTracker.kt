/*
 * Sends each tracked user action to two analytics backends at once: every public track method
 * builds a Firebase event, usually with a Bundle, and a matching Universal Analytics hit through
 * the Tracker, then writes a debug log line. Construction first injects the preferences, then
 * starts an asynchronous advertising-id lookup, and then creates both analytics clients. When the
 * lookup succeeds on the main thread, the id becomes the Firebase user id and is saved through
 * AppPreferences. Screen methods set the tracker's screen name before sending a screen view, while
 * event methods send a category, an action and sometimes a label. Apart from the advertising id,
 * the only state the methods share is the clients and the screen name held on the tracker.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.analytics.FirebaseAnalytics
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseApplication
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import preferences.AppPreferences
import java.io.IOException
import javax.inject.Inject

/**
 * The constructor parameter is not stored as a field; only its application context is passed on,
 * including into the deferred lookup, so passing an Activity does not keep that Activity reachable
 * from this object.
 */
class AnalyticsTracker(context: Context) {

	/**
	 * Filled by the injection call at the top of init; being lateinit, reading it before that call
	 * throws UninitializedPropertyAccessException, which is why injection must stay the first
	 * step.
	 */
	@Inject
	lateinit var sharedPreferences: AppPreferences

	/**
	 * Stays null until the background lookup succeeds, and stays null for the object's lifetime if
	 * the lookup fails; it is only written from onSuccess on the main thread.
	 */
	private var advertisingId: String? = null
	/**
	 * Built from the XML configuration resource and used for every Universal Analytics hit; a
	 * screen name set on it persists and is attached to later hits until another screen method
	 * replaces it.
	 */
	private val tracker: Tracker
	/**
	 * Held only so that the tracker can be created from it; no method reads it after construction.
	 */
	private val googleAnalytics: GoogleAnalytics
	private val firebaseAnalytics: FirebaseAnalytics


	init {

		// Must run before the lookup can finish, because onSuccess calls persistAdvertisingId,
		// which reads sharedPreferences.
		BaseApplication.appComponent().injectAnalyticsManager(this)

		val applicationContext = context.applicationContext
		// The lookup starts before firebaseAnalytics is assigned below; this works because the
		// result is delivered later through a main-thread message, after the constructor has
		// returned when it runs on the main thread, so any reordering must keep firebaseAnalytics
		// assigned within this init block.
		fetchAdvertisingId(applicationContext)
		firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
		googleAnalytics = GoogleAnalytics.getInstance(context.applicationContext)
		tracker = googleAnalytics.newTracker(R.xml.global_tracker)
		// Asks the Universal Analytics tracker to collect the advertising id with its hits,
		// separately from the id looked up by fetchAdvertisingId.
		tracker.enableAdvertisingIdCollection(true)

	}

	/**
	 * Runs the blocking id lookup on the io scheduler and handles the result on the main thread,
	 * where it updates advertisingId, the Firebase user id and the stored preference in that
	 * order.
	 */
	private fun fetchAdvertisingId(context: Context) {

		// defer postpones calling loadAdvertisingId until subscription, so the blocking call runs
		// on an io thread; the Play services id client throws IllegalStateException when called on
		// the main thread.
		Single.defer { loadAdvertisingId(context) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<String> {
			// The Disposable is not stored, so the lookup cannot be cancelled and always runs to
			// completion or error.
			override fun onSubscribe(d: Disposable) {
			}

			// Runs on the main thread because of observeOn, so the writes below need no
			// synchronization with track methods called from the UI.
			override fun onSuccess(s: String) {

				Logger.forTag(TAG).log("Got the advertising id: $s")
				advertisingId = s
				// Uses the field just assigned, so the Firebase user id and the persisted value
				// are always the same string.
				firebaseAnalytics.setUserId(advertisingId)

				persistAdvertisingId()

			}

			// The failure is only logged: advertisingId stays null, setUserId is never called,
			// nothing is persisted, and no retry is scheduled.
			override fun onError(e: Throwable) {
				Logger.forTag(TAG).log("Could not get advertising id:", e)
			}
		})

	}

	// Returns null when the id cannot be read; the deferred Single then reports an error
	private fun loadAdvertisingId(context: Context): SingleSource<String>? {

		// Each of the four caught exception types is logged the same way and falls through to the
		// null return below; any other exception is not caught here and also reaches the deferred
		// Single.
		try {
			// Blocking call that talks to Play services; it is only safe here because this method
			// runs inside the io-scheduled defer.
			val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
			return Single.just(advertisingIdInfo.id)
		} catch (e: GooglePlayServicesNotAvailableException) {
			Logger.forTag(TAG).log("Exception when getting advertising Id", e)
		} catch (e: GooglePlayServicesRepairableException) {
			Logger.forTag(TAG).log("Exception when getting advertising Id", e)
		} catch (e: IOException) {
			Logger.forTag(TAG).log("Exception when getting advertising Id", e)
		} catch (e: IllegalStateException) {
			Logger.forTag(TAG).log("Exception when getting advertising Id", e)
		}

		return null
	}

	/**
	 * The caller's button text gets " Button" appended for the action; for example buttonText
	 * "Book", poiName "Tower" and poiId 42 give action "Book Button" and label "Tower: 42" on both
	 * backends.
	 */
	fun trackPoiBookingButton(buttonText: String, poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", buttonText + " Button")
		bundle.putString("event_label", poiName + ": " + poiId)
		// Firebase event names may only use letters, digits and underscores, so names such as
		// "POI_Booking" use underscores while the Universal Analytics category "POI Booking" uses
		// a space.
		firebaseAnalytics.logEvent("POI_Booking", bundle)

		// The category, action and label mirror the Bundle values, so both backends receive the
		// same strings for one tap.
		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Booking").setAction(
				buttonText + " Button"
			).setLabel(poiName + ": " + poiId).build()
		)

		// Bundle's toString puts its keys and values into the log, which makes the logged line
		// show exactly what was sent to Firebase.
		Logger.forTag(TAG).log("Tracking [POI_Booking, $bundle]")

	}

	/**
	 * Action is always "Share" and the label is "name: id", for example "Tower: 42"; the event is
	 * grouped under the POI card event name rather than the booking one.
	 */
	fun trackPoiShare(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", "Share")
		bundle.putString("event_label", poiName + ": " + poiId)
		firebaseAnalytics.logEvent("POI_Card", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Card").setAction(
				"Share"
			).setLabel(poiName + ": " + poiId).build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Card, $bundle]")

	}

	fun trackDeepLink(deepLink: String) {

		val bundle = Bundle()
		bundle.putString("screen_name", "Deep Link: $deepLink")
		firebaseAnalytics.logEvent("Screen", bundle)

		// Set before sending so that this screen view, and any later event hit from this tracker,
		// carries the deep link screen name.
		tracker.setScreenName("Deep Link: $deepLink")
		val builder: HitBuilders.ScreenViewBuilder = HitBuilders.ScreenViewBuilder()
		// An empty link has nothing to parse, so the screen view is sent without campaign
		// parameters in that case.
		if (deepLink.isNotEmpty()) {
			// Reads campaign query parameters, such as utm_source, from the link and attaches them
			// to this screen view.
			builder.setCampaignParamsFromUrl(deepLink)
		}
		tracker.send(builder.build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	/**
	 * Screen methods follow one pattern: a Firebase "Screen" event with a screen_name value, then
	 * the same name set on the tracker and an empty screen view sent.
	 */
	fun trackSplashScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "Splash")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Splash")
		// The builder carries no screen name of its own; the name comes from the tracker's
		// setScreenName call just above.
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	/**
	 * The screen name combines the name and id, for example "Discover Nearby: Tower, 42", using a
	 * comma here where event labels use a colon.
	 */
	fun trackDiscoverNearbyScreen(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("screen_name", "Discover Nearby: $poiName, $poiId")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Discover Nearby: $poiName, $poiId")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackTflScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "TfL")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("TfL")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	/**
	 * Uses the same Firebase event name and UA category as trackMapDelete and differs only in the
	 * action text, so reports can split dismissals from deletions by action.
	 */
	fun trackMapDeleteDismiss() {

		val bundle = Bundle()
		bundle.putString("event_action", "Map Delete Dismiss")
		firebaseAnalytics.logEvent("Map_Delete", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Map Delete")
				.setAction("Map Delete Dismiss").build()
		)

		Logger.forTag(TAG).log("Tracking [Map_Download, $bundle]")

	}

	fun trackTflStatusScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "TfL Status")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("TfL Status")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	/**
	 * Shares its Firebase event name and UA category with trackMapDownload, separated only by the
	 * action.
	 */
	fun trackDismissMapDownload() {

		val bundle = Bundle()
		bundle.putString("event_action", "Dismiss Map Download")
		firebaseAnalytics.logEvent("Map_Download", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Map Download")
				.setAction("Dismiss Map Download").build()
		)

		Logger.forTag(TAG).log("Tracking [Map_Download, $bundle]")

	}

	/**
	 * A hint event with no label; three hint methods share the "Home" event name and category and
	 * differ only in action text.
	 */
	fun trackTransportMapsHintShown() {

		val bundle = Bundle()
		bundle.putString("event_action", "Transport maps hint shown")
		firebaseAnalytics.logEvent("Home", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Home").setAction(
				"Transport maps hint shown"
			).build()
		)

		Logger.forTag(TAG).log("Tracking [Home, $bundle]")

	}

	fun trackFollowedListButton(
		collectionName: String,
		collectionTagCode: String,
		collectionBookingType: String,
		collectionBookingUrl: String
	) {

		val bundle = Bundle()
		bundle.putString("event_action", "Followed List Button")
		bundle.putString(
			"event_label",
			"$collectionName: $collectionTagCode: $collectionBookingType: $collectionBookingUrl"
		)
		firebaseAnalytics.logEvent("Followed_List", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Followed List").setAction("Followed List Button")
				.setLabel("$collectionName: $collectionTagCode: $collectionBookingType: $collectionBookingUrl").build()
		)

		Logger.forTag(TAG).log("Tracking [Followed_List, $bundle]")

	}

	/**
	 * Shares the "Offline_Maps" event name with trackGoToSavedScreen, so the two dialog outcomes
	 * are told apart only by action.
	 */
	fun trackOfflineMapsDismissed() {

		val bundle = Bundle()
		bundle.putString("event_action", "Dismissed dialog")
		firebaseAnalytics.logEvent("Offline_Maps", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Offline Maps")
				.setAction("Dismissed dialog").build()
		)

		Logger.forTag(TAG).log("Tracking [Offline Maps, $bundle]")

	}

	/**
	 * Favourite and unfavourite share one event name and category and differ only in action, so a
	 * report can count both from one event.
	 */
	fun trackFollowedListFavourite(collectionName: String, collectionTagCode: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Favourite")
		bundle.putString(
			"event_label",
			"$collectionName: $collectionTagCode"
		)
		firebaseAnalytics.logEvent("Followed_List_Favourite", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Followed List Favourite")
				.setAction("Favourite").setLabel("$collectionName: $collectionTagCode").build()
		)

		Logger.forTag(TAG).log("Tracking [Followed_List_Favourite, $bundle]")

	}

	fun trackGoToSavedScreen() {

		val bundle = Bundle()
		bundle.putString("event_action", "Go to saved screen")
		firebaseAnalytics.logEvent("Offline_Maps", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Offline Maps")
				.setAction("Go to saved screen").build()
		)

		Logger.forTag(TAG).log("Tracking [Offline Maps, $bundle]")

	}

	/**
	 * The screen name carries both title and tag code, for example "Followed List: Walks: W1".
	 */
	fun trackFollowedListScreen(followedListTitle: String, followedListTagCode: String) {

		val bundle = Bundle()
		bundle.putString(
			"screen_name",
			"Followed List: $followedListTitle: $followedListTagCode"
		)
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Followed List: $followedListTitle: $followedListTagCode")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackMapDeleteDialogScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "Map Delete Dialog")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Map Delete Dialog")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackFollowedListUnfavourite(collectionName: String, collectionTagCode: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Unfavourite")
		bundle.putString(
			"event_label",
			"$collectionName: $collectionTagCode"
		)
		firebaseAnalytics.logEvent("Followed_List_Favourite", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Followed List Favourite")
				.setAction("Unfavourite").setLabel("$collectionName: $collectionTagCode").build()
		)

		Logger.forTag(TAG).log("Tracking [Followed_List_Favourite, $bundle]")

	}

	fun trackMapDownloadDialogScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "Map Download Dialog")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Map Download Dialog")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackFollowedListExternalVideo(collectionName: String, collectionTagCode: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Followed List External Video")
		bundle.putString(
			"event_label",
			"$collectionName: $collectionTagCode"
		)
		firebaseAnalytics.logEvent("Followed_List", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Followed List").setAction(
				"Followed List External Video"
			).setLabel("$collectionName: $collectionTagCode").build()
		)

		Logger.forTag(TAG).log("Tracking [Followed_List, $bundle]")

	}

	fun trackOfflineMapsDialogScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "Offline Maps Dialog")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Offline Maps Dialog")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackHomeScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "Home")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Home")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackLayerListTap(collectionName: String, collectionTagCode: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Layer List Tap")
		bundle.putString(
			"event_label",
			"$collectionName: $collectionTagCode"
		)
		firebaseAnalytics.logEvent("Layer_Engagement", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Layer Engagement").setAction("Layer List Tap")
				.setLabel("$collectionName: $collectionTagCode").build()
		)

		Logger.forTag(TAG).log("Tracking [Layer_Engagement, $bundle]")

	}

	fun trackLicensesScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "Licenses")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Licenses")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	/**
	 * Firebase gets a distinct event name with no parameters, passed as null, while Universal
	 * Analytics groups all tab taps under one shared category and tells them apart by action.
	 */
	fun trackTflStatusNowTabTap() {

		firebaseAnalytics.logEvent("Tfl_Status_Now_Tab_Tap", null)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("TfL").setAction("TfL Status Now Tab Tap")
				.build()
		)

		Logger.forTag(TAG).log("Tracking [Tfl_Status_Now_Tab_Tap]")

	}

	fun trackTflStatusThisWeekendTabTap() {

		firebaseAnalytics.logEvent("Tfl_Status_This_Weekend_Tab_Tap", null)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("TfL").setAction("TfL Status This Weekend Tab Tap")
				.build()
		)

		Logger.forTag(TAG).log("Tracking [Tfl_Status_This_Weekend_Tab_Tap]")

	}

	/**
	 * Only a category is set on this event hit, with no action or label; the Firebase side also
	 * sends no parameters.
	 */
	fun trackListViewTap() {

		firebaseAnalytics.logEvent("List_View_Tap", null)
		tracker.send(HitBuilders.EventBuilder().setCategory("List View Tap").build())

		Logger.forTag(TAG).log("Tracking [List_View_Tap]")

	}

	/**
	 * Same null-parameter pattern as the other tab-tap methods, with the tab carried in both the
	 * Firebase event name and the UA action.
	 */
	fun trackTflMapBusTabTap() {

		firebaseAnalytics.logEvent("Tfl_Map_Bus_Tab_Tap", null)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("TfL").setAction("TfL Map Bus Tab Tap").build()
		)

		Logger.forTag(TAG).log("Tracking [Tfl_Map_Bus_Tab_Tap]")

	}

	/**
	 * Counterpart of trackMapDeleteDismiss, with the action "Map Delete" under the same event name
	 * and category.
	 */
	fun trackMapDelete() {

		val bundle = Bundle()
		bundle.putString("event_action", "Map Delete")
		firebaseAnalytics.logEvent("Map_Delete", bundle)

		tracker.send(HitBuilders.EventBuilder().setCategory("Map Delete").setAction("Map Delete").build())

		Logger.forTag(TAG).log("Tracking [Map_Download, $bundle]")

	}

	fun trackMapDownload() {

		val bundle = Bundle()
		bundle.putString("event_action", "Map Download")
		firebaseAnalytics.logEvent("Map_Download", bundle)

		tracker.send(HitBuilders.EventBuilder().setCategory("Map Download").setAction("Map Download").build())

		Logger.forTag(TAG).log("Tracking [Map_Download, $bundle]")

	}

	fun trackTflMapNightTubeTabTap() {

		firebaseAnalytics.logEvent("Tfl_Map_Night_Tube_Tab_Tap", null)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("TfL").setAction("TfL Map Night Tube Tab Tap")
				.build()
		)

		Logger.forTag(TAG).log("Tracking [Tfl_Map_Night_Tube_Tab_Tap]")

	}

	fun trackTflMapRailTabTap() {

		firebaseAnalytics.logEvent("Tfl_Map_Rail_Tab_Tap", null)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("TfL").setAction("TfL Map Rail Tab Tap").build()
		)

		Logger.forTag(TAG).log("Tracking [Tfl_Map_Rail_Tab_Tap]")

	}

	fun trackTflMapTubeTabTap() {

		firebaseAnalytics.logEvent("Tfl_Map_Tube_Tab_Tap", null)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("TfL").setAction("TfL Map Tube Tab Tap").build()
		)

		Logger.forTag(TAG).log("Tracking [Tfl_Map_Tube_Tab_Tap]")

	}

	/**
	 * Like trackListViewTap, this sends a category-only hit and a parameterless Firebase event.
	 */
	fun trackMapViewTap() {

		firebaseAnalytics.logEvent("Map_View_Tap", null)
		tracker.send(HitBuilders.EventBuilder().setCategory("Map View Tap").build())

		Logger.forTag(TAG).log("Tracking [Map_View_Tap]")

	}

	/**
	 * Unlike trackPoiBookingButton, the action text is fixed here rather than built from a
	 * caller-supplied button text, but the event name, category and label format are the same.
	 */
	fun trackMastercardPricelessButton(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", "Mastercard Priceless Button")
		bundle.putString("event_label", "$poiName: $poiId")
		firebaseAnalytics.logEvent("POI_Booking", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Booking").setAction(
				"Mastercard Priceless Button"
			).setLabel("$poiName: $poiId").build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Booking, $bundle]")

	}

	/**
	 * The error description goes straight into the screen name, so each distinct description shows
	 * up as a separate screen in reports.
	 */
	fun trackNearMeErrorScreen(errorDescription: String) {

		val bundle = Bundle()
		bundle.putString(
			"screen_name",
			"Near Me Error: $errorDescription"
		)
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Near Me Error: $errorDescription")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	/**
	 * The coordinates use Kotlin's Double formatting, for example 51.5 and -0.12 give "Near Me:
	 * 51.5, -0.12", so each location reports as its own screen name.
	 */
	fun trackNearMeScreen(latitude: Double, longitude: Double) {

		val bundle = Bundle()
		bundle.putString("screen_name", "Near Me: $latitude, $longitude")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Near Me: $latitude, $longitude")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	/**
	 * The tab string becomes the whole label, with no name or id prefix.
	 */
	fun trackNearMeShare(tab: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Share")
		bundle.putString("event_label", tab)
		firebaseAnalytics.logEvent("Near_Me", bundle)

		tracker.send(HitBuilders.EventBuilder().setCategory("Near Me").setAction("Share").setLabel(tab).build())

		Logger.forTag(TAG).log("Tracking [Near Me, $bundle]")

	}

	fun trackPoiAccessibilityButton(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", "Accessibility Button")
		bundle.putString("event_label", "$poiName: $poiId")
		firebaseAnalytics.logEvent("POI_Card", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Card").setAction(
				"Accessibility Button"
			).setLabel("$poiName: $poiId").build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Card, $bundle]")

	}

	fun trackPoiDirectionsButton(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", "Directions Button")
		bundle.putString("event_label", "$poiName: $poiId")
		firebaseAnalytics.logEvent("POI_Card", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Card").setAction(
				"Directions Button"
			).setLabel("$poiName: $poiId").build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Card, $bundle]")

	}

	fun trackPoiDirectionsAction(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", "Directions Action")
		bundle.putString("event_label", "$poiName: $poiId")
		firebaseAnalytics.logEvent("POI_Card", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Card").setAction(
				"Directions Action"
			).setLabel("$poiName: $poiId").build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Card, $bundle]")

	}

	/**
	 * The label adds the chosen option as a third part, for example "Tower: 42: walking".
	 */
	fun trackPoiDirectionsChoice(poiName: String, poiId: Long, directionsChoice: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Directions Choice")
		bundle.putString(
			"event_label",
			"$poiName: $poiId: $directionsChoice"
		)
		firebaseAnalytics.logEvent("POI_Card", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Card").setAction(
				"Directions Choice"
			).setLabel("$poiName: $poiId: $directionsChoice").build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Card, $bundle]")

	}

	fun trackPoiExternalVideo(poiName: String, poiId: Long, poiExternalVideoUrl: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "POI External Video")
		bundle.putString(
			"event_label",
			"$poiName: $poiId: $poiExternalVideoUrl"
		)
		firebaseAnalytics.logEvent("POI_Card", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Card").setAction(
				"POI External Video"
			).setLabel("$poiName: $poiId: $poiExternalVideoUrl").build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Card, $bundle]")

	}

	fun trackPoiListTap(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", "POI List Tap")
		bundle.putString("event_label", poiName + ": " + poiId)
		firebaseAnalytics.logEvent("POI_Engagement", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Engagement").setAction(
				"POI List Tap"
			).setLabel(poiName + ": " + poiId).build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Engagement, $bundle]")

	}

	/**
	 * Map-pin taps and swipes share the "POI_Glimpse" event name and category, while list and
	 * search taps use the "POI_Engagement" ones.
	 */
	fun trackPoiMapPinTap(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", "POI Map Pin Tap")
		bundle.putString("event_label", poiName + ": " + poiId)
		firebaseAnalytics.logEvent("POI_Glimpse", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Glimpse").setAction(
				"POI Map Pin Tap"
			).setLabel(poiName + ": " + poiId).build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Glimpse, $bundle]")

	}

	fun trackPoiScreen(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("screen_name", "POI: $poiName, $poiId")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("POI: $poiName, $poiId")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackPoiSearchResultTap(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", "POI Search Result Tap")
		bundle.putString("event_label", poiName + ": " + poiId)
		firebaseAnalytics.logEvent("POI_Engagement", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Engagement").setAction(
				"POI Search Result Tap"
			).setLabel(poiName + ": " + poiId).build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Engagement, $bundle]")

	}

	fun trackFaqTapped() {

		val bundle = Bundle()
		bundle.putString("event_action", "FAQ tapped")
		firebaseAnalytics.logEvent("About", bundle)

		tracker.send(HitBuilders.EventBuilder().setCategory("About").setAction("FAQ tapped").build())

		Logger.forTag(TAG).log("Tracking [About, $bundle]")

	}

	fun trackPoiSwipe(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", "POI Swipe")
		bundle.putString("event_label", poiName + ": " + poiId)
		firebaseAnalytics.logEvent("POI_Glimpse", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Glimpse").setAction(
				"POI Swipe"
			).setLabel(poiName + ": " + poiId).build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Glimpse, $bundle]")

	}

	fun trackRateAppTapped() {

		val bundle = Bundle()
		bundle.putString("event_action", "Rate the app tapped")
		firebaseAnalytics.logEvent("About", bundle)

		tracker.send(HitBuilders.EventBuilder().setCategory("About").setAction("Rate the app tapped").build())

		Logger.forTag(TAG).log("Tracking [About, $bundle]")

	}

	/**
	 * Same three-part label shape as the video event, with the website URL as its last part.
	 */
	fun trackWebLinkTap(poiName: String, poiId: Long, websiteUrl: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Web Link Tap")
		bundle.putString("event_label", "$poiName: $poiId: $websiteUrl")
		firebaseAnalytics.logEvent("POI_Card", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Card").setAction("Web Link Tap").setLabel(
				"$poiName: $poiId: $websiteUrl"
			).build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Card, $bundle]")

	}

	/**
	 * The About screen view is separate from the About events below, which use the "About" event
	 * name instead of "Screen".
	 */
	fun trackAboutScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "About")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("About")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackRateAppDialogScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "Rate App Dialog")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Rate App Dialog")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackTermsTapped() {

		val bundle = Bundle()
		bundle.putString("event_action", "T&C tapped")
		firebaseAnalytics.logEvent("About", bundle)

		tracker.send(HitBuilders.EventBuilder().setCategory("About").setAction("T&C tapped").build())

		Logger.forTag(TAG).log("Tracking [About, $bundle]")

	}

	/**
	 * The three rate-app answers, later, never and now, share one event name and category and
	 * differ only in action.
	 */
	fun trackRateAppLater() {

		val bundle = Bundle()
		bundle.putString("event_action", "Rate App Later")
		firebaseAnalytics.logEvent("Rate_App", bundle)

		tracker.send(HitBuilders.EventBuilder().setCategory("Rate App").setAction("Rate App Later").build())

		Logger.forTag(TAG).log("Tracking [Survey, $bundle]")

	}

	fun trackAboutUsTapped() {

		val bundle = Bundle()
		bundle.putString("event_action", "About us tapped")
		firebaseAnalytics.logEvent("About", bundle)

		tracker.send(HitBuilders.EventBuilder().setCategory("About").setAction("About us tapped").build())

		Logger.forTag(TAG).log("Tracking [About, $bundle]")

	}

	fun trackRateAppNever() {

		val bundle = Bundle()
		bundle.putString("event_action", "Rate App Never")
		firebaseAnalytics.logEvent("Rate_App", bundle)

		tracker.send(HitBuilders.EventBuilder().setCategory("Rate App").setAction("Rate App Never").build())

		Logger.forTag(TAG).log("Tracking [Survey, $bundle]")

	}

	fun trackBuyTicketsButton(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", "Buy Tickets Button")
		bundle.putString("event_label", "$poiName: $poiId")
		firebaseAnalytics.logEvent("POI_Booking", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Booking").setAction(
				"Buy Tickets Button"
			).setLabel("$poiName: $poiId").build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Booking, $bundle]")

	}

	fun trackRateAppNow() {

		val bundle = Bundle()
		bundle.putString("event_action", "Rate App Now")
		firebaseAnalytics.logEvent("Rate_App", bundle)

		tracker.send(HitBuilders.EventBuilder().setCategory("Rate App").setAction("Rate App Now").build())

		Logger.forTag(TAG).log("Tracking [Survey, $bundle]")

	}

	fun trackCategoriesScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "Categories")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Categories")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackReserveTableButton(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("event_action", "Reserve Table Button")
		bundle.putString("event_label", "$poiName: $poiId")
		firebaseAnalytics.logEvent("POI_Booking", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("POI Booking").setAction(
				"Reserve Table Button"
			).setLabel("$poiName: $poiId").build()
		)

		Logger.forTag(TAG).log("Tracking [POI_Booking, $bundle]")

	}

	fun trackCategoriesHintShown() {

		val bundle = Bundle()
		bundle.putString("event_action", "Categories hint shown")
		firebaseAnalytics.logEvent("Home", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Home").setAction(
				"Categories hint shown"
			).build()
		)

		Logger.forTag(TAG).log("Tracking [Home, $bundle]")

	}

	fun trackDownloadHintShown() {

		val bundle = Bundle()
		bundle.putString("event_action", "Download hint shown")
		firebaseAnalytics.logEvent("Saved", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Saved").setAction(
				"Download hint shown"
			).build()
		)

		Logger.forTag(TAG).log("Tracking [Saved, $bundle]")

	}

	/**
	 * The category title is placed in the screen name, for example "Category: Museums".
	 */
	fun trackCategoryScreen(categoryTitle: String) {

		val bundle = Bundle()
		bundle.putString("screen_name", "Category: $categoryTitle")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Category: $categoryTitle")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackSavedItemsLocationHintShown() {

		val bundle = Bundle()
		bundle.putString("event_action", "Saved items location hint shown")
		firebaseAnalytics.logEvent("Home", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Home").setAction(
				"Saved items location hint shown"
			).build()
		)

		Logger.forTag(TAG).log("Tracking [Home, $bundle]")

	}

	/**
	 * The label joins the category title and tab, for example "Museums: map".
	 */
	fun trackCategoryShare(categoryTitle: String, tab: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Share")
		bundle.putString("event_label", "$categoryTitle: $tab")
		firebaseAnalytics.logEvent("Category", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Category").setAction("Share").setLabel(
				"$categoryTitle: $tab"
			).build()
		)

		Logger.forTag(TAG).log("Tracking [Category, $bundle]")

	}

	fun trackSavedScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "Saved")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Saved")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	/**
	 * Same four-part label as trackFollowedListButton, sent under the curated list event name and
	 * category.
	 */
	fun trackCuratedListButton(
		collectionName: String,
		collectionTagCode: String,
		collectionBookingType: String,
		collectionBookingUrl: String
	) {

		val bundle = Bundle()
		bundle.putString("event_action", "Curated List Button")
		bundle.putString(
			"event_label",
			"$collectionName: $collectionTagCode: $collectionBookingType: $collectionBookingUrl"
		)
		firebaseAnalytics.logEvent("Curated_List", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Curated List").setAction("Curated List Button")
				.setLabel("$collectionName: $collectionTagCode: $collectionBookingType: $collectionBookingUrl").build()
		)

		Logger.forTag(TAG).log("Tracking [Curated_List, $bundle]")

	}

	/**
	 * The raw search term is the label, so an empty term produces an empty label; the three search
	 * methods share the "Search" event name and category and differ in action.
	 */
	fun trackSearchNoResults(searchTerm: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "No results")
		bundle.putString("event_label", searchTerm)
		firebaseAnalytics.logEvent("Search", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Search").setAction("No results").setLabel(
				searchTerm
			).build()
		)

		Logger.forTag(TAG).log("Tracking [Search, $bundle]")

	}

	fun trackCuratedListFavourite(collectionName: String, collectionTagCode: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Favourite")
		bundle.putString(
			"event_label",
			"$collectionName: $collectionTagCode"
		)
		firebaseAnalytics.logEvent("Curated_List_Favourite", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Curated List Favourite")
				.setAction("Favourite").setLabel("$collectionName: $collectionTagCode").build()
		)

		Logger.forTag(TAG).log("Tracking [Curated_List_Favourite, $bundle]")

	}

	fun trackSearchResultScreen(poiName: String, poiId: Long) {

		val bundle = Bundle()
		bundle.putString("screen_name", "Search Result: $poiName, $poiId")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Search Result: $poiName, $poiId")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	/**
	 * A hint event with no label that shares the favourite event name and category, so favourite
	 * counts on that name also include hint displays.
	 */
	fun trackFollowLayerHintShown() {

		val bundle = Bundle()
		bundle.putString("event_action", "Follow layer hint shown")
		firebaseAnalytics.logEvent("Curated_List_Favourite", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Curated List Favourite").setAction(
				"Follow layer hint shown"
			).build()
		)

		Logger.forTag(TAG).log("Tracking [Curated_List_Favourite, $bundle]")

	}

	fun trackSearchOnWebsite(searchTerm: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Search on website")
		bundle.putString("event_label", searchTerm)
		firebaseAnalytics.logEvent("Search", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Search").setAction("Search on website").setLabel(
				searchTerm
			).build()
		)

		Logger.forTag(TAG).log("Tracking [Search, $bundle]")

	}

	fun trackCuratedListUnfavourite(collectionName: String, collectionTagCode: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Unfavourite")
		bundle.putString(
			"event_label",
			"$collectionName: $collectionTagCode"
		)
		firebaseAnalytics.logEvent("Curated_List_Favourite", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Curated List Favourite")
				.setAction("Unfavourite").setLabel("$collectionName: $collectionTagCode").build()
		)

		Logger.forTag(TAG).log("Tracking [Curated_List_Favourite, $bundle]")

	}

	fun trackSearchScreen() {

		val bundle = Bundle()
		bundle.putString("screen_name", "Search")
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Search")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	fun trackCuratedListExternalVideo(collectionName: String, collectionTagCode: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Curated List External Video")
		bundle.putString(
			"event_label",
			"$collectionName: $collectionTagCode"
		)
		firebaseAnalytics.logEvent("Curated_List", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Curated List").setAction(
				"Curated List External Video"
			).setLabel("$collectionName: $collectionTagCode").build()
		)

		Logger.forTag(TAG).log("Tracking [Curated_List, $bundle]")

	}

	fun trackSearch(searchTerm: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Search")
		bundle.putString("event_label", searchTerm)
		firebaseAnalytics.logEvent("Search", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Search").setAction("Search").setLabel(
				searchTerm
			).build()
		)

		Logger.forTag(TAG).log("Tracking [Search, $bundle]")

	}

	/**
	 * The screen name mirrors trackFollowedListScreen but with a "Curated" prefix, for example
	 * "Curated: Walks: W1".
	 */
	fun trackCuratedScreen(curatedListTitle: String, curatedListTagCode: String) {

		val bundle = Bundle()
		bundle.putString(
			"screen_name",
			"Curated: $curatedListTitle: $curatedListTagCode"
		)
		firebaseAnalytics.logEvent("Screen", bundle)

		tracker.setScreenName("Curated: $curatedListTitle: $curatedListTagCode")
		tracker.send(HitBuilders.ScreenViewBuilder().build())

		Logger.forTag(TAG).log("Tracking [Screen, $bundle]")

	}

	/**
	 * The label has three parts, with the tab last, for example "Walks: W1: list".
	 */
	fun trackCuratedListShare(collectionName: String, collectionTagCode: String, tab: String) {

		val bundle = Bundle()
		bundle.putString("event_action", "Share")
		bundle.putString(
			"event_label",
			"$collectionName: $collectionTagCode: $tab"
		)
		firebaseAnalytics.logEvent("Curated_List", bundle)

		tracker.send(
			HitBuilders.EventBuilder().setCategory("Curated List").setAction("Share").setLabel(
				"$collectionName: $collectionTagCode: $tab"
			).build()
		)

		Logger.forTag(TAG).log("Tracking [Curated List, $bundle]")

	}

	/**
	 * Only called from onSuccess, right after advertisingId has been set to a non-null string, and
	 * relies on injection having already filled sharedPreferences.
	 */
	private fun persistAdvertisingId() {
		sharedPreferences.setAdvertisingId(advertisingId)
	}

	companion object {
		/**
		 * The fully qualified class name, "analytics.AnalyticsTracker", serves as the log tag for
		 * every Logger call in this class.
		 */
		private val TAG = AnalyticsTracker::class.java.canonicalName
	}

}
