/*
 * Shows the detail screen for one point of interest. The POI is loaded by id from the launching
 * intent through an injected presenter, which answers through the PoiView methods here. onCreate
 * reads the id and an optional nearby source POI, then asks the presenter to load. showPoi fills
 * the media, dates, prices and booking buttons, applies the theme and starts travel-time work,
 * either from the source POI or from a one-shot location fix that may first need a permission
 * request. Most click handlers pass the stored poi to the presenter, which calls back view methods
 * that open share, save, nearby or directions screens and links. The poi field is set by showPoi,
 * so handlers using poi!! rely on it having run.
 */
package com.evritra.londonguide.feature.poi

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.TooltipCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.BindView
import butterknife.BindViews
import butterknife.OnClick

import app.helpers.AndroidFrameworkHelper
import helpers.AnalyticsHelper
import app.helpers.DateFormatter
import app.helpers.ReviewPromptTracker
import app.helpers.ShareLinkBuilder
import app.helpers.UiHelper

import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.dialogfragments.GenericDialogFragment
import com.evritra.londonguide.core.models.app.ButtonScreen
import com.evritra.londonguide.core.models.app.Theme
import com.evritra.londonguide.core.models.network.Button
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.ExpandableTextView
import com.evritra.londonguide.core.views.GifImageCarouselView
import com.evritra.londonguide.core.views.GifImageHorizontalRecyclerView
import com.evritra.londonguide.core.views.GifImageView
import com.evritra.londonguide.core.views.PriceView
import com.evritra.londonguide.core.views.VisitLondonButton
import com.evritra.londonguide.core.views.VisitLondonLinkMovementMethod
import com.evritra.londonguide.feature.imageviewer.ImageViewerActivity
import com.evritra.londonguide.feature.itineraries.save.SaveToActivity
import com.evritra.londonguide.feature.nearme.nearby.NearbyActivity
import app.di.AppComponent
import app.poi.mvp.PoiPresenter
import app.poi.mvp.PoiPresenterFactory
import app.poi.mvp.PoiView
import app.ratedialog.RateAppDialog
import logging.Logger
import preferences.AppPreferences
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import org.joda.time.DateTime
import javax.inject.Inject

/**
 * Displays details of a POI.
 */
class PoiActivity : BaseToolbarActivity(), PoiView,
    DirectionsBottomSheetDialog.Listener, GifImageCarouselView.ImageSelectionListener,
    GifImageHorizontalRecyclerView.OnImageSelectedListener, GifImageView.OnGifImageClickListener {

    /**
     * Receives loadPoiById and the user's actions; its answers arrive through the PoiView
     * overrides below, and onDestroy calls clearView on it.
     */
    @Inject
    lateinit var poiPresenter: PoiPresenter

    @Inject
    lateinit var viewHelper: UiHelper

    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    @Inject
    lateinit var dateHelper: DateFormatter

    @Inject
    lateinit var shareHelper: ShareLinkBuilder

    /**
     * Two counters are used: recordCountAndCheckFiveLater on each showPoi and
     * recordCountAndCheckFive after saving; either can add the rate dialog.
     */
    @Inject
    lateinit var appRatingHelper: ReviewPromptTracker

    @Inject
    lateinit var analytics: AnalyticsHelper

    /**
     * Only isLowDataMode is read: when it is on, the embedded video is replaced by still images in
     * both orientations.
     */
    @Inject
    lateinit var sharedPreferences: AppPreferences

    /**
     * Id from the launching intent; loadPoi reuses it for every retry from the error snackbar.
     */
    private var poiId: Long = 0
    /**
     * Copied from the loaded poi so the app bar listener can show it when the toolbar collapses.
     */
    private var poiName: String? = null
    /**
     * Null until the presenter calls showPoi; click handlers and the direction link builders
     * dereference it with !! and so assume the POI has loaded.
     */
    private var poi: Poi? = null
    /**
     * Non-null when launched from another POI. It then replaces the user's location as the start
     * point for travel time and directions, and hides the nearby action.
     */
    private var nearbySourcePoi: Poi? = null
    /**
     * Set by the location callback, which stops updates right away, so it holds the first fix
     * received. Direction links use it when nearbySourcePoi is null.
     */
    private var location: Location? = null
    /**
     * Playback position in milliseconds, saved in onPause and restored in onResume; tracked only
     * for the portrait video.
     */
    private var videoPosition: Int = 0
    /**
     * Last travel mode from showTravelTime; selects the walking or public transport variant of the
     * TfL journey URL.
     */
    private var isWalking: Boolean = false

    @BindView(R.id.nested_scroll_view)
    lateinit var nestedScrollView: NestedScrollView
    @BindView(R.id.toolbar_layout)
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    @BindView(R.id.app_bar_layout)
    lateinit var appBarLayout: AppBarLayout

    // CONTENT --------------------------------------------------------------------------------------------------------
    @BindView(R.id.coordinator_layout)
    lateinit var coordinatorLayout: View
    @BindView(R.id.video_container)
    lateinit var videoContainer: View
    @BindView(R.id.video)
    lateinit var video: VideoView
    @BindView(R.id.play)
    lateinit var play: ImageView
    @BindView(R.id.content)
    lateinit var content: View
    @BindView(R.id.image)
    lateinit var image: GifImageView
    @BindView(R.id.images)
    lateinit var images: GifImageCarouselView
    @BindView(R.id.images_recycler_view)
    lateinit var imagesRecyclerView: GifImageHorizontalRecyclerView
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.dates)
    lateinit var dates: TextView
    @BindView(R.id.address)
    lateinit var address: TextView
    @BindView(R.id.travel_time_container)
    lateinit var travelTimeContainer: View
    @BindView(R.id.travel_time_image)
    lateinit var travelTimeImage: ImageView
    @BindView(R.id.travel_time)
    lateinit var travelTime: TextView
    @BindView(R.id.directions_container)
    lateinit var directionsContainer: LinearLayout
    @BindView(R.id.directions_image)
    lateinit var directionsImage: ImageView
    @BindView(R.id.save_toggle)
    lateinit var saveToggle: ImageView
    @BindView(R.id.share_container)
    lateinit var shareContainer: LinearLayout
    @BindView(R.id.share_image)
    lateinit var shareImage: ImageView
    /**
     * All three take the theme's divider colour in applyTheme.
     */
    @BindViews(R.id.divider_1, R.id.divider_2, R.id.divider_3)
    lateinit var dividers: List<View>
    @BindView(R.id.website_container)
    lateinit var websiteContainer: LinearLayout
    @BindView(R.id.website_image)
    lateinit var websiteImage: ImageView
    @BindView(R.id.nearby_container)
    lateinit var nearbyContainer: LinearLayout
    @BindView(R.id.nearby_image)
    lateinit var nearbyImage: ImageView
    @BindView(R.id.directions)
    lateinit var getDirectionsButton: VisitLondonButton
    @BindView(R.id.description)
    lateinit var description: ExpandableTextView
    @BindView(R.id.important_information_card_view)
    lateinit var importantInformation: View
    @BindView(R.id.important_information_title)
    lateinit var importantInformationTitle: TextView
    @BindView(R.id.important_information_description)
    lateinit var importantInformationDescription: TextView
    @BindView(R.id.accessibility)
    lateinit var accessibility: VisitLondonButton
    @BindView(R.id.prices_title)
    lateinit var pricesTitle: TextView
    @BindView(R.id.prices)
    lateinit var prices: LinearLayout
    @BindView(R.id.buttons)
    lateinit var buttons: LinearLayout
    /**
     * Loaded only in landscape, with the POI's main image.
     */
    @BindView(R.id.background_image)
    lateinit var backgroundImage: GifImageView

    @BindView(R.id.bullet_divider)
    lateinit var bulletDivider: TextView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    /**
     * Loading dialog shown while a share link is built. It is created in onCreate and removed when
     * the link task completes or in onStop.
     */
    private lateinit var shareDialogFragment: GenericDialogFragment

    /**
     * Created only when location permission is held; while it is null, updates were never started
     * and stopLocationUpdates does nothing.
     */
    private var locationClient: LocationEngine? = null

    /**
     * Show the POI name in the toolbar once it has collapsed.
     */
    private val appBarOffsetListener = object : AppBarLayout.OnOffsetChangedListener {

        // Total scroll range, cached on the first offset callback; -1 means it has not been read
        // yet.
        private var scrollRange = -1
        // Remembers whether the name is showing, so the title is reset only once when the bar
        // starts to expand again, not on every offset.
        private var titleVisible = false

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            if (-1 == scrollRange) {
                scrollRange = appBarLayout.totalScrollRange
            }

            // The offset is 0 when the bar is expanded and reaches minus the scroll range when it
            // is fully collapsed. With a range of 500, an offset of -500 gives 0 and shows the
            // name; -499 then hides it, if it was showing.
            if (scrollRange + verticalOffset == 0) {
                collapsingToolbarLayout.title = poiName
                titleVisible = true
            } else if (titleVisible) {
                collapsingToolbarLayout.title = " "
                titleVisible = false
            }
        }
    }

    /**
     * Coming back from the [ImageViewerActivity].
     */
    private var lastViewedPosition = 0
    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity starts, as the result API requires. The returned position is stored so showPoi
     * can restore it when the galleries are rebuilt, and it is also applied at once here.
     */
    private val imageViewerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                val data = result.data
                if (data != null) {
                    lastViewedPosition = data.getIntExtra("args_last_viewed_image_position", 0)
                    // Portrait shows the carousel and landscape the horizontal list, matching what
                    // showPoi builds for each orientation.
                    if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                        images.currentItem = lastViewedPosition
                    } else {
                        imagesRecyclerView.scrollToItem(lastViewedPosition)
                    }
                }
            }
        }

    /**
     * Each colour is applied only when its string is non-empty, and a null theme changes nothing.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private fun applyTheme(theme: Theme?) {
        if (null == theme) {
            return
        }

        val toolbarColour = theme.poiToolbarColour
        val toolbarTextColour = theme.poiToolbarIconColour
        val poiToolbarTitleColour = theme.poiToolbarTitleColour
        // Goes through the override below, so the toolbar colour lands on the collapsing toolbar's
        // content scrim.
        applyToolbarColors(toolbarColour, toolbarTextColour, poiToolbarTitleColour)
        if (!TextUtils.isEmpty(theme.poiScreenBackgroundColour)) {
            coordinatorLayout.setBackgroundColor(Color.parseColor(theme.poiScreenBackgroundColour))
        }
        if (!TextUtils.isEmpty(theme.poiTitleColour)) {
            title.setTextColor(Color.parseColor(theme.poiTitleColour))
        }
        if (!TextUtils.isEmpty(theme.poiTextColour)) {
            dates.setTextColor(Color.parseColor(theme.poiTextColour))
            bulletDivider.setTextColor(Color.parseColor(theme.poiTextColour))
            travelTime.setTextColor(Color.parseColor(theme.poiTextColour))
            address.setTextColor(Color.parseColor(theme.poiTextColour))
            description.setTextColor(Color.parseColor(theme.poiTextColour))
            importantInformationTitle.setTextColor(Color.parseColor(theme.poiTextColour))
            importantInformationDescription.setTextColor(Color.parseColor(theme.poiTextColour))
            pricesTitle.setTextColor(Color.parseColor(theme.poiTextColour))
        }
        if (!TextUtils.isEmpty(theme.poiIconColour)) {
            // The play icon is tinted only in portrait; in landscape it is left untinted here.
            if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                play.setColorFilter(Color.parseColor(theme.poiIconColour))
            }
            travelTimeImage.setColorFilter(Color.parseColor(theme.poiIconColour))
        }
        if (!TextUtils.isEmpty(theme.poiDividerColour)) {
            for (divider in dividers) {
                divider.setBackgroundColor(Color.parseColor(theme.poiDividerColour))
            }
        }
        if (!TextUtils.isEmpty(theme.poiActionIconColour)) {
            nearbyImage.setColorFilter(Color.parseColor(theme.poiActionIconColour))
            directionsImage.setColorFilter(Color.parseColor(theme.poiActionIconColour))
            websiteImage.setColorFilter(Color.parseColor(theme.poiActionIconColour))
            shareImage.setColorFilter(Color.parseColor(theme.poiActionIconColour))
        }
        if (!TextUtils.isEmpty(theme.poiSaveButtonColoursSelectedIconColour)) {
            saveToggle.setColorFilter(Color.parseColor(theme.poiSaveButtonColoursSelectedIconColour))
        }
        // The secondary button colours are passed even when empty; VisitLondonButton decides how
        // blank values are handled.
        getDirectionsButton.applyButtonColours(
            theme.poiButtonSecondaryBackgroundColour,
            theme.poiButtonSecondaryTextColour,
            theme.poiButtonSecondarySubtitleTextColour
        )
    }

    /**
     * TooltipCompat shows these labels on long press or hover for the four action containers.
     */
    private fun setupTooltips() {
        TooltipCompat.setTooltipText(nearbyContainer, getString(R.string.poi_discover_nearby))
        TooltipCompat.setTooltipText(directionsContainer, getString(R.string.poi_directions))
        TooltipCompat.setTooltipText(websiteContainer, getString(R.string.poi_website))
        TooltipCompat.setTooltipText(shareContainer, getString(R.string.poi_share))
    }

    /**
     * User selected a booking button, pass it on to the presenter.
     */
    private val buttonClickListener = View.OnClickListener { v ->
        if (null == v) {
            // A null view has no tag to map back to a button, so the click is ignored.
            return@OnClickListener
        }
        // The tag is the button's index in poi.rawButtons, set in showPoi, not its position among
        // the shown views. Buttons exist only after showPoi, so poi is set by then.
        val button: Button = poi!!.rawButtons[v.tag as Int]
        poiPresenter.onBookingClicked(poi!!, button, v.tag as Int)
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.poiComponent(PoiPresenterFactory(this))
            .attach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a POI id there is nothing to load, so the activity closes. The rest of setup,
        // including the receiver registration and shareDialogFragment, is skipped.
        if (null == intent || !intent.hasExtra(ARGS_POI_ID)) {
            finish()
        } else {
            // The -1 default is not reached, because hasExtra was checked above.
            poiId = intent.getLongExtra(ARGS_POI_ID, -1)

            // createIntent always puts this key. With a null source POI the key still exists, and
            // the read yields null.
            if (intent.hasExtra(ARGS_NEARBY_SOURCE_POI)) {
                nearbySourcePoi = intent.getParcelableExtra(ARGS_NEARBY_SOURCE_POI)
            }

            // The extras are read first because showPoi, the presenter's answer, uses
            // nearbySourcePoi to choose how travel time is found.
            loadPoi()

            // See how much the layout is offset
            appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)

            // Listen for favourite events
            LocalBroadcastManager.getInstance(applicationContext)
                .registerReceiver(favouriteReceiver, IntentFilter("favourite_event"))

            setupTooltips()

            // Created once and reused. showPoiSummary adds it, and it is removed when the link
            // task finishes or the activity stops.
            shareDialogFragment = GenericDialogFragment.newInstance(getString(R.string.share_loading))
        }
    }

    /**
     * Removes the loading dialog first, then always starts a share intent: with the short link
     * when the task succeeded, or with the fallback share text otherwise. isSuccessful is checked
     * before result because reading the result of a failed Task throws.
     */
    private fun onShareLinkCreated(poi: Poi, task: Task<ShortDynamicLink>) {
        supportFragmentManager.beginTransaction().remove(shareDialogFragment).commit()

        if (task.isSuccessful && task.result != null) {
            // Send a nice sharing intent.
            startActivity(shareHelper.createPoiShareIntent(poi.name + "\n\n" + task.result.shortLink))
        } else {
            // Something went wrong, fall back to the share text.
            startActivity(
                shareHelper.createPoiShareIntent(
                    poi.name + "\n\n" + shareHelper.getPoiShareText(applicationContext, poi.poiId)
                )
            )
        }
    }

    /**
     * Starts the share flow: it shows the loading dialog and asks for a short link. The listener
     * is registered with this activity, so Play services drops it when the activity stops;
     * onShareLinkCreated then does not run, and onStop removes the dialog instead.
     */
    override fun showPoiSummary(poi: Poi) {
        // Show a progress dialog while the link is created.
        supportFragmentManager.beginTransaction().add(shareDialogFragment, GenericDialogFragment.getClassName()).commit()

        shareHelper.createPoiShareLink(applicationContext, poi.poiId)
            .addOnCompleteListener(this) { task -> onShareLinkCreated(poi, task) }
    }

    /**
     * Load the POI.
     */
    private fun loadPoi() {
        poiPresenter.loadPoiById(poiId)
    }

    /**
     * Unregister the broadcast receiver and detach the presenter.
     */
    override fun onDestroy() {
        // Unregistering also runs when onCreate closed early and never registered;
        // LocalBroadcastManager returns without action for an unknown receiver.
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(favouriteReceiver)
        poiPresenter.clearView()
    }

    /**
     * Pause the embedded video and remember where it was.
     */
    override fun onPause() {
        super.onPause()
        // Only the portrait video is paused and its position recorded; landscape playback is not
        // touched here.
        if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation && video.visibility == View.VISIBLE) {
            video.pause()
            videoPosition = video.currentPosition
        }
    }

    /**
     * Resume the embedded video where it was paused.
     */
    override fun onResume() {
        super.onResume()
        if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation && video.visibility == View.VISIBLE) {
            // Seeking before start makes playback continue from the saved point; on the first
            // resume videoPosition is 0, so it starts from the beginning.
            video.seekTo(videoPosition)
            video.start()
        }
    }

    /**
     * Remove the location listener, inform the presenter that we have stopped showing the POI
     * and dismiss the share dialog.
     */
    override fun onStop() {
        super.onStop()
        // Location updates end whenever the screen stops. Only showPoi, through loadTravelTime, or
        // a permission grant starts them again.
        stopLocationUpdates()

        val poi = poi
        if (null != poi) {
            // The presenter is told the POI was viewed on every stop, so leaving and returning
            // reports it again.
            poiPresenter.onPoiViewed(poi)
        }

        // Clear dialogs
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(GenericDialogFragment.getClassName())
        // State may already be saved when onStop runs, and a plain commit would then throw;
        // commitAllowingStateLoss avoids that.
        if (null != fragment && fragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(shareDialogFragment).commitAllowingStateLoss()
        }
    }

    /**
     * Display the loaded POI.
     */
    override fun showPoi(poi: Poi) {
        // Stored first so that click handlers, the travel time code and the receiver can use it.
        this.poi = poi
        this.poiName = poi.name
        if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            // Landscape shows a full-size background copy of the main image; portrait has none.
            backgroundImage.loadGifWithOptions(poi.imageUrl, null, true, false)
        }

        // Copies the POI-level gif onto the first gallery image so the first slide animates. This
        // changes the poi's own image object.
        if (!poi.gifUrl.isNullOrBlank() &&
            !poi.rawImages.isNullOrEmpty()){
            poi.rawImages[0].gifUrl = poi.gifUrl
        }

        // Portrait uses the swipeable carousel for stills; landscape uses a single large image
        // plus the horizontal list below it.
        if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
            // An embedded video takes the place of images unless low data mode is on; it loops and
            // starts at once.
            if (!TextUtils.isEmpty(poi.embeddedVideoUrl) && !sharedPreferences.isLowDataMode()) {
                videoContainer.visibility = View.VISIBLE
                video.visibility = View.VISIBLE
                images.visibility = View.GONE
                play.visibility = View.GONE
                // The listener is set before the path, so looping is turned on when preparation
                // finishes.
                video.setOnPreparedListener { mp -> mp.isLooping = true }
                video.setVideoPath(poi.embeddedVideoUrl)

                // Focus and play.
                video.requestFocus()
                video.start()
            } else {
                video.visibility = View.GONE
                videoContainer.visibility = View.GONE
                images.visibility = View.VISIBLE
                // Without raw images, a single Image is built from the POI's main url, gif and
                // caption, so the carousel always has at least one item.
                if (poi.rawImages != null && !poi.rawImages.isEmpty()) {
                    images.setImages(poi.rawImages, this)
                } else {
                    val image = Image()
                    image.url = poi.imageUrl
                    image.gifUrl = poi.gifUrl
                    image.caption = poi.caption
                    images.setImages(listOf(image), this)
                }
                // Restores the slide last viewed in the image viewer; this is 0 on the first load.
                images.currentItem = lastViewedPosition
                // The play button appears only when an external video link exists; onPlayClicked
                // opens that link.
                play.visibility = if (TextUtils.isEmpty(poi.externalVideoUrl)) View.GONE else View.VISIBLE
            }
        } else {
            if (!TextUtils.isEmpty(poi.embeddedVideoUrl) && !sharedPreferences.isLowDataMode()) {
                videoContainer.visibility = View.VISIBLE
                video.visibility = View.VISIBLE
                image.visibility = View.GONE
                play.visibility = View.GONE
                video.setOnPreparedListener { mp -> mp.isLooping = true }
                video.setVideoPath(poi.embeddedVideoUrl)

                // Focus and play.
                video.requestFocus()
                video.start()
            } else {
                video.visibility = View.GONE
                videoContainer.visibility = View.GONE
                image.visibility = View.VISIBLE
                // Only the first raw image appears in the large view, and the rest are in
                // imagesRecyclerView. The caption shown is always the POI-level one.
                if (poi.rawImages == null || poi.rawImages.isEmpty()) {
                    image.loadGifWithOptions(poi.imageUrl, poi.gifUrl, false, true)
                    if (!poi.caption.isNullOrEmpty()) {
                        image.setCaption(poi.caption)
                    }
                } else {
                    image.loadGifWithOptions(poi.rawImages[0].url, poi.rawImages[0].gifUrl, false, true)
                    if (!poi.caption.isNullOrEmpty()) {
                        image.setCaption(poi.caption)
                    }
                }

                // The main image only gets the click handler that opens the viewer (onItemClick)
                // when there is no external video link.
                if (poi.externalVideoUrl.isNullOrBlank()) {
                    image.setGifImageViewListener(this)
                }

                play.visibility = if (TextUtils.isEmpty(poi.externalVideoUrl)) View.GONE else View.VISIBLE
            }

            imagesRecyclerView.visibility = View.VISIBLE
            if (poi.rawImages == null || poi.rawImages.isEmpty()) {
                val image = Image()
                image.url = poi.imageUrl
                image.gifUrl = poi.gifUrl
                image.caption = poi.caption
                imagesRecyclerView.setImages(listOf(image), this)
            } else {
                imagesRecyclerView.setImages(poi.rawImages, this)
            }

            // Landscape counterpart of restoring the last viewed slide.
            imagesRecyclerView.scrollToItem(lastViewedPosition)
        }

        content.visibility = View.VISIBLE
        title.text = poi.name

        // Dates are shown only when rawDates exists and reports itself valid.
        if (null == poi.rawDates || !poi.rawDates.isValid) {
            dates.visibility = View.GONE
        } else {
            val start = dateHelper.parseIsoDate(poi.rawDates.start)
            val end = dateHelper.parseIsoDate(poi.rawDates.end)

            // When the parsed start passes isDateTimeValid, the format with both start and end is
            // used; otherwise the past format shows only the end date.
            if (dateHelper.isDateTimeValid(start)) {
                dates.text = getString(
                    R.string.poi_dates_format_future, dateHelper.formatShortDayMediumMonth(start),
                    dateHelper.formatShortDayMediumMonth(end)
                )
            } else {
                dates.text = getString(
                    R.string.poi_dates_format_past,
                    dateHelper.formatShortDayMediumMonth(end)
                )
            }
            dates.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(poi.address)) {
            address.text = poi.address
            address.visibility = View.VISIBLE
        } else {
            address.visibility = View.GONE
        }

        // Show whether the POI is saved.
        saveToggle.setImageResource(
            if (poi.isSaved) {
                R.drawable.ic_heart_red
            } else {
                R.drawable.ic_heart_red_outline
            }
        )

        // Runs after poi is stored, because the nearby-source branch reads poi!! coordinates.
        loadTravelTime()

        if (!TextUtils.isEmpty(poi.websiteUrl)) {
            websiteContainer.visibility = View.VISIBLE
        } else {
            websiteContainer.visibility = View.GONE
        }
        // The description HTML is turned into styled text, and the movement method handles taps on
        // its links.
        description.text = androidFrameworkHelper.fromHtml(poi.description)
        description.movementMethod = VisitLondonLinkMovementMethod.getInstance()

        // The card is hidden when the text is empty, but its description is set either way.
        importantInformation.visibility = if (TextUtils.isEmpty(poi.importantInformation)) View.GONE else View.VISIBLE
        importantInformationDescription.text = androidFrameworkHelper.fromHtml(poi.importantInformation)
        importantInformationDescription.movementMethod = VisitLondonLinkMovementMethod.getInstance()

        accessibility.visibility = if (TextUtils.isEmpty(poi.accessibilityUrl)) View.GONE else View.VISIBLE

        // Each price that is not a guide price gets a PriceView with the POI theme. When every
        // entry is a guide price, the section is visible but has no rows.
        if (null != poi.rawPrices && !poi.rawPrices.isEmpty()) {
            prices.visibility = View.VISIBLE
            for (price in poi.rawPrices) {
                if (PRICE_TYPE_GUIDE_PRICE != price.type) {
                    val priceView = PriceView(this)
                    priceView.setPrice(price)
                    priceView.setTheme(poi.themeValue)
                    prices.addView(priceView)
                }
            }
        } else {
            prices.visibility = View.GONE
        }

        // Buttons without a booking type, or with an empty booking URL, are skipped. The tag keeps
        // the original index: with [A without URL, B, C], B gets tag 1 and is built as the first
        // shown button, and C gets tag 2.
        if (poi.rawButtons != null && poi.rawButtons.size > 0) {
            val marginDefault = resources.getDimensionPixelOffset(R.dimen.margin_default)
            // Stays false until a button is added, so !visible is true only for the first shown
            // button.
            var visible = false
            for (i in 0 until poi.rawButtons.size) {
                val button: Button = poi.rawButtons[i]
                if (null == button.bookingType || 0 >= button.bookingUrl.length) {
                    continue
                }
                val buttonLayout = Button.createButtonView(
                    this,
                    button,
                    marginDefault,
                    !visible,
                    poi.rawOffer,
                    poi.themeValue,
                    ButtonScreen.POI
                )
                buttonLayout.tag = i
                buttonLayout.setOnClickListener(buttonClickListener)
                buttons.addView(buttonLayout)
                visible = true
            }
            buttons.visibility = View.VISIBLE
        } else {
            buttons.visibility = View.GONE
        }

        applyTheme(poi.themeValue)

        // The tag lookup keeps a second rate dialog from being added while one is already present.
        if (appRatingHelper.recordCountAndCheckFiveLater()) {
            if (null == supportFragmentManager.findFragmentByTag(RateAppDialog.getTag())) {
                supportFragmentManager
                    .beginTransaction()
                    .add(RateAppDialog.newInstance(), RateAppDialog.getTag())
                    .commit()
            }
        }

    }

    /**
     * Opens the nearby screen centred on this POI; poiId must be non-null here.
     */
    override fun showPoiDetails(poi: Poi) {
        NearbyActivity.start(
            this,
            poi.poiId!!,
            poi.name,
            poi.latitude,
            poi.longitude, null
        )
    }

    /**
     * Colours the collapsing toolbar's scrim instead of the toolbar. The base method then gets
     * null for the status bar colour, so it applies only the icon and title colours.
     */
    override fun applyToolbarColors(statusBarColour: String?, toolbarIconColour: String, toolbarTitleColour: String) {
        // Apply the toolbar colour to the collapsing toolbar instead of the main toolbar.
        if (!TextUtils.isEmpty(statusBarColour)) {
            collapsingToolbarLayout.setContentScrimColor(Color.parseColor(statusBarColour))
        }
        super.applyToolbarColors(null, toolbarIconColour, toolbarTitleColour)
    }

    override fun showError(errorMessage: String) {
        val snackbar = viewHelper.makeStyledSnackbar(
            coordinatorLayout,
            errorMessage,
            Snackbar.LENGTH_INDEFINITE,
            applicationContext
        )
        // The indefinite length keeps the error visible until the user acts; the action dismisses
        // it and reloads by poiId.
        snackbar.setAction(R.string.error_message_default_action) { v ->
            snackbar.dismiss()
            loadPoi()
        }
        snackbar.show()
    }

    @OnClick(R.id.share_container)
    internal fun onShareClicked() {
        poiPresenter.onPoiShared(poi!!)
    }

    /**
     * The third argument is the message used when the link cannot be opened, and it includes the
     * URL.
     */
    override fun openUrl(websiteUrl: String) {
        androidFrameworkHelper.openLink(
            this,
            websiteUrl,
            getString(R.string.poi_could_not_open_website, websiteUrl)
        )
    }

    /**
     * Open the main image in the image viewer.
     */
    override fun onItemClick(position: Int) {
        // The viewer gets one Image built from the POI's main url, gif and caption.
        val poi = poi
        if (null != poi) {
            val image = Image()
            image.url = poi.imageUrl
            image.gifUrl = poi.gifUrl
            image.caption = poi.caption
            ImageViewerActivity.startSingle(this, image)
        }
    }

    override fun onCurrentItemChanged(position: Int, images: List<Image>) {
        // Opens the viewer on the tapped position within the whole list; the position the viewer
        // returns comes back to imageViewerLauncher.
        imageViewerLauncher.launch(ImageViewerActivity.createIntent(this, position, images))
    }

    @OnClick(R.id.video)
    internal fun onVideoClicked() {
        if (video.isPlaying) {
            video.pause()
        } else {
            video.start()
        }
    }

    @OnClick(R.id.play)
    internal fun onPlayClicked() {
        // The presenter is told first. The external video link then opens, or the error message is
        // used if it cannot be opened.
        poiPresenter.onVideoClicked(poi!!)
        androidFrameworkHelper.openLink(
            this,
            poi!!.externalVideoUrl,
            getString(R.string.poi_could_not_open_video)
        )
    }

    /**
     * Current time, formatted for the Time slot of the TfL link.
     */
    private fun currentHoursMinutes(): String {
        return dateHelper.formatHoursMinutes(DateTime())
    }

    /**
     * Current date, formatted for the Date slot of the TfL link.
     */
    private fun currentCompactDate(): String {
        return dateHelper.formatCompactDate(DateTime())
    }

    /**
     * Broadcast receiver listener for favourite/unfavourite events. If this doesn't apply to the
     * current POI then do nothing.
     */
    private val favouriteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without an id yields -1; such broadcasts, and those for other POIs, are
            // ignored.
            val favouritedPoiId = intent.getLongExtra("favourited_poi_id", -1)
            val favourited = intent.getBooleanExtra("favourited", false)
            if (-1L != favouritedPoiId && null != poi && poi!!.poiId == favouritedPoiId) {
                // Favourite state has changed, update.
                poi!!.isSaved = favourited
                saveToggle.setImageResource(
                    if (poi!!.isSaved) {
                        R.drawable.ic_heart_red
                    } else {
                        R.drawable.ic_heart_red_outline
                    }
                )
            }
        }
    }

    @OnClick(R.id.save_toggle)
    internal fun onSaveToggledClicked() {
        poiPresenter.onPoiOffersRequested(poi!!)
        // The prompt check reads isSaved after onPoiOffersRequested, so it sees the state as the presenter
        // leaves it.
        if (poi!!.isSaved && appRatingHelper.recordCountAndCheckFive()) {
            // Same duplicate-dialog guard as in showPoi.
            if (null == supportFragmentManager.findFragmentByTag(RateAppDialog.getTag())) {
                supportFragmentManager
                    .beginTransaction()
                    .add(RateAppDialog.newInstance(), RateAppDialog.getTag())
                    .commit()
            }
        }
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun showPoiOffers(poi: Poi) {
        // The source label joins the prefix, name and id; for example, name Tower and id 42 give
        // "POI: Tower: 42".
        SaveToActivity.start(this, poi, SAVE_TO_SOURCE_POI_FORMAT + poi.name + ": " + poi.poiId)
    }

    override fun showMapPreview() {
        // The nearby action is hidden when this screen was opened from a nearby POI.
        nearbyContainer.visibility = if (nearbySourcePoi != null) View.GONE else View.VISIBLE
    }

    @OnClick(R.id.nearby_container)
    internal fun onNearbyClicked() {
        poiPresenter.onPoiDetailsRequested(poi!!)
    }

    @OnClick(R.id.directions_container)
    internal fun onDirectionsClicked() {
        poiPresenter.onDirectionsIconClicked(poi!!)
    }

    @OnClick(R.id.directions)
    internal fun onGetDirectionsClicked() {
        poiPresenter.onGetDirectionsClicked(poi!!)
    }

    @OnClick(R.id.website_container)
    internal fun onWebsiteClicked() {
        poiPresenter.onWebsiteClicked(poi!!)
    }

    override fun showDirectionsSource(directionsSource: String) {
        // The third argument says whether a start point is known, either from a location fix or
        // from the source POI.
        val directionsBottomSheetDialog = DirectionsBottomSheetDialog(
            this,
            directionsSource,
            location != null || nearbySourcePoi != null
        )
        directionsBottomSheetDialog.setListener(this)
        directionsBottomSheetDialog.show()
    }

    /**
     * The Google Maps choice goes to onWalkingDirectionsStarted with its label string.
     */
    override fun onGoogleMapsRequested(directionsSource: String) {
        poiPresenter.onWalkingDirectionsStarted(
            poi!!, getString(R.string.poi_directions_picker_google_maps)
        )
    }

    override fun onTflRequested(directionsSource: String) {
        poiPresenter.onDirectionsStarted(
            poi!!, getString(R.string.poi_directions_picker_tfl_journey_mapper)
        )
    }

    /**
     * Open CityMapper with a specific pair of coordinates.
     */
    override fun showDirectionsProgress() {
        // The start point is the nearby source POI when present, otherwise the location fix. With
        // neither, location!! throws, so this needs a known start point.
        val directionsSourceLatitude =
            if (null == nearbySourcePoi) location!!.latitude else nearbySourcePoi!!.latitude
        val directionsSourceLongitude =
            if (null == nearbySourcePoi) location!!.longitude else nearbySourcePoi!!.longitude
        // The string resource takes the source latitude and longitude, the destination latitude
        // and longitude, then the name, in that order.
        val link = getString(
            R.string.poi_directions_city_mapper_directions,
            directionsSourceLatitude.toString(),
            directionsSourceLongitude.toString(),
            poi!!.latitude.toString(),
            poi!!.longitude.toString(),
            poi!!.name
        )
        androidFrameworkHelper.openLink(this, link, getString(R.string.poi_could_not_open_citymapper))
    }

    /**
     * Passes whether a start point is known, together with the poi and the picker label.
     */
    override fun onCityMapperRequested(directionsSource: String) {
        poiPresenter.onDirectionsClicked(
            location != null || nearbySourcePoi != null,
            poi!!,
            getString(R.string.poi_directions_picker_city_mapper)
        )
    }

    /**
     * Open CityMapper with the destination and let it use the user location.
     */
    override fun hideDirectionsProgress() {
        // The string resource takes the destination latitude, longitude and name, in that order.
        val link = getString(
            R.string.poi_directions_city_mapper_location,
            poi!!.latitude.toString(),
            poi!!.longitude.toString(),
            poi!!.name
        )
        androidFrameworkHelper.openLink(this, link, getString(R.string.poi_could_not_open_citymapper))
    }

    /**
     * Open Google Maps if it is installed and can handle the link, otherwise open the web link.
     *
     * The geo and local search formats are tried first, then a full web link.
     */
    override fun showDirectionsStarted() {
        // The package name comes from a string resource, and the same name is used to pin the
        // intent below.
        val isGoogleMapsInstalled = androidFrameworkHelper.isPackageInstalled(
            packageManager,
            getString(R.string.poi_directions_google_maps_package)
        )

        if (isGoogleMapsInstalled) {
            val geo = getString(
                R.string.poi_directions_google_maps_location_geo,
                poi!!.latitude.toString(),
                poi!!.longitude.toString()
            )
            val query = getString(
                R.string.poi_directions_google_maps_location_query,
                poi!!.latitude.toString(),
                poi!!.longitude.toString(),
                Uri.encode(poi!!.name)
            )
            // The geo and query strings are joined into one URI; the name is URI-encoded so spaces
            // and symbols do not break the query.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(geo + query))
            intent.setPackage(getString(R.string.poi_directions_google_maps_package))
            // Even with the package installed, the intent is started only if that app resolves it;
            // otherwise control falls through to the web link.
            if (null != intent.resolveActivity(packageManager)) {
                startActivity(intent)
                return
            }
        }

        val web = getString(
            R.string.poi_directions_google_maps_location_web,
            poi!!.latitude.toString(),
            poi!!.longitude.toString()
        )
        androidFrameworkHelper.openLink(this, web, getString(R.string.poi_could_not_open_google_maps))
    }

    /**
     * Load the travel time from the nearby source POI, or from the user location, asking the user
     * for location permission if it is not granted.
     */
    private fun loadTravelTime() {
        // With a source POI, walking time is requested between the two POIs, so no location or
        // permission is needed.
        if (null == nearbySourcePoi) {
            // Check for permission
            if (androidFrameworkHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                androidFrameworkHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                // Have permission, start listening for location.
                startLocationUpdates()

                // Request background location permissions
                if (!androidFrameworkHelper.hasPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                    androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.Q)
                ) {
                    // On Q and later, background location is requested separately while foreground
                    // updates are already running; its result is only logged.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        LOCATION_REQUEST_CODE_BACKGROUND_LOCATION
                    )
                }
            } else if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.Q)) {
                // Ask for location permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_REQUEST_CODE
                )
            } else {
                // Ask for location permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_REQUEST_CODE
                )
            }
        } else {
            // poi!! holds because loadTravelTime is called from showPoi after poi is set, or after
            // a grant that checks poi.
            poiPresenter.loadWalkingTime(
                nearbySourcePoi!!.latitude,
                nearbySourcePoi!!.longitude,
                poi!!.latitude,
                poi!!.longitude
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request codes tell the foreground location request apart from the background one.
        if (LOCATION_REQUEST_CODE == requestCode) {
            // Counts as allowed when any result was granted or coarse location is already held. A
            // grant calls loadTravelTime again, which now finds the permission and starts updates.
            if (androidFrameworkHelper.isAnyGranted(grantResults) ||
                androidFrameworkHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                // Nothing happens if the POI has not loaded yet; showPoi then starts the travel
                // time work itself.
                poi?.let {
                    poiPresenter.onLocationAllowed(it)
                    loadTravelTime()
                }
            } else {
                Logger.forTag(PoiActivity::class.java.canonicalName).error(
                    "Could not get the travel time because we don't have the location permission"
                )
                poi?.let {
                    poiPresenter.onLocationDenied(it)
                }
            }
        } else if (LOCATION_REQUEST_CODE_BACKGROUND_LOCATION == requestCode) {
            if (androidFrameworkHelper.isAnyGranted(grantResults)) {
                Logger.forTag(PoiActivity::class.java.canonicalName)
                    .info("User has granted background location permissions")
            } else {
                Logger.forTag(PoiActivity::class.java.canonicalName)
                    .info("User has denied background location permissions")
            }
        }
    }

    /**
     * Listen for location updates.
     */
    @SuppressLint("MissingPermission") // The location permission has already been checked.
    private fun startLocationUpdates() {
        // Creates a new engine chosen for the device on each call; stopLocationUpdates removes the
        // listener from the latest one.
        locationClient = LocationEngineProvider.getBestLocationEngine(this)
        val client = locationClient
        if (null != client) {
            val locationRequest =
                LocationEngineRequest.Builder(LOCATION_UPDATE_INTERVAL)
                    .setPriority(1)
                    .setFastestInterval(LOCATION_FASTEST_UPDATE_INTERVAL).build()
            // Callbacks are delivered on the looper of the calling thread.
            client.requestLocationUpdates(locationRequest, locationListener, Looper.myLooper())
        }
    }

    private fun stopLocationUpdates() {
        // Does nothing when no engine was ever created, for example when permission was missing.
        val client = locationClient
        if (null != client) {
            client.removeLocationUpdates(locationListener)
        }
    }

    /**
     * Stop the location listener and display travel time.
     */
    private val locationListener: LocationEngineCallback<LocationEngineResult> =
        object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult?) {
                // A null result or a missing fix is ignored, and updates keep running.
                if (result?.lastLocation != null) {
                    location = result.lastLocation!!
                    // Stopping after the first fix makes this a single reading; the stored
                    // location is reused later for direction links.
                    stopLocationUpdates()
                    poiPresenter.loadWalkingTime(
                        location!!.latitude,
                        location!!.longitude,
                        poi!!.latitude,
                        poi!!.longitude
                    )
                }
            }

            override fun onFailure(exception: Exception) {
                // On failure, updates stop and no travel time is requested.
                stopLocationUpdates()
            }
        }

    /**
     * Stores the travel mode for later TfL links, then fills in the label and the icon.
     */
    override fun showTravelTime(travelTime: String, walking: Boolean) {
        isWalking = walking
        if (null == nearbySourcePoi) {
            this.travelTime.text = getString(R.string.poi_travel_time_from_you, travelTime)
        } else {
            // With a source POI, the text names it as the starting point.
            this.travelTime.text = getString(R.string.poi_travel_time_from_nearby_poi, travelTime, nearbySourcePoi!!.name)
        }
        travelTimeImage.setImageResource(if (walking) R.drawable.ic_walking else R.drawable.ic_transit)
        travelTimeContainer.visibility = View.VISIBLE
        // The bullet between dates and travel time is shown only when the dates are shown.
        bulletDivider.visibility = dates.visibility
    }

    override fun enableMapControls() {
        directionsContainer.visibility = View.VISIBLE
        getDirectionsButton.visibility = View.VISIBLE
    }

    override fun showDirectionsPending() {
        // Same start point rule as showDirectionsProgress: the source POI first, then the location
        // fix, which must exist when there is no source POI.
        val directionsSourceLatitude =
            if (null == nearbySourcePoi) location!!.latitude.toString() else nearbySourcePoi!!.latitude.toString()
        val directionsSourceLongitude =
            if (null == nearbySourcePoi) location!!.longitude.toString() else nearbySourcePoi!!.longitude.toString()
        // isWalking chooses between the walking and public transport journey types; the rest of
        // the two URLs is the same, and each has ten [var] placeholders.
        var pendingDirectionsTfl = if (isWalking)
            "https://tfl.gov.uk/plan-a-journey/results?IsAsync=true&JpType=walking&InputFrom=[var]%2C[var]&Modes=tube%2Cdlr%2Coverground%2Ctflrail%2Cbus%2Criver-bus%2Ctram%2Ccable-car%2Cnational-rail%2Ccoach&From=[var]%2C[var]&FromId=&PreviousFrom=&InputTo=[var]%2C[var]&To=[var]%2C[var]&ToId=&PreviousTo=&Date=[var]&Time=[var]&Mode=bus&Mode=tube&Mode=national-rail&Mode=dlr&Mode=overground&Mode=tflrail&Mode=river-bus&Mode=tram&Mode=cable-car&Mode=coach&CyclePreference=AllTheWay&WalkingSpeedWalking=average&JourneyPreference=leasttime&AccessibilityPreference=norequirements&MaxWalkingMinutes=40&WalkingSpeedTransport=average&InputVia=&Via=&ViaId=&PreviousVia=&NationalSearch=false&WalkingOptimization=false&SavePreferences=false&IsMultipleJourneySelection=False&JourneyType=&IsPastWarning=False"
        else
            "https://tfl.gov.uk/plan-a-journey/results?IsAsync=true&JpType=publictransport&InputFrom=[var]%2C[var]&Modes=tube%2Cdlr%2Coverground%2Ctflrail%2Cbus%2Criver-bus%2Ctram%2Ccable-car%2Cnational-rail%2Ccoach&From=[var]%2C[var]&FromId=&PreviousFrom=&InputTo=[var]%2C[var]&To=[var]%2C[var]&ToId=&PreviousTo=&Date=[var]&Time=[var]&Mode=bus&Mode=tube&Mode=national-rail&Mode=dlr&Mode=overground&Mode=tflrail&Mode=river-bus&Mode=tram&Mode=cable-car&Mode=coach&CyclePreference=AllTheWay&WalkingSpeedWalking=average&JourneyPreference=leasttime&AccessibilityPreference=norequirements&MaxWalkingMinutes=40&WalkingSpeedTransport=average&InputVia=&Via=&ViaId=&PreviousVia=&NationalSearch=false&WalkingOptimization=false&SavePreferences=false&IsMultipleJourneySelection=False&JourneyType=&IsPastWarning=False"

        // Each placeholder is filled in turn.
        pendingDirectionsTfl = pendingDirectionsTfl.replaceFirst("\\[var]".toRegex(), directionsSourceLatitude)
        pendingDirectionsTfl = pendingDirectionsTfl.replaceFirst("\\[var]".toRegex(), directionsSourceLongitude)
        pendingDirectionsTfl = pendingDirectionsTfl.replaceFirst("\\[var]".toRegex(), directionsSourceLatitude)
        pendingDirectionsTfl = pendingDirectionsTfl.replaceFirst("\\[var]".toRegex(), directionsSourceLongitude)
        // The order follows the URL: source latitude and longitude for InputFrom and then From,
        // destination for InputTo and then To, then Date and Time. A source at 51.5, -0.12 gives
        // InputFrom=51.5%2C-0.12.
        pendingDirectionsTfl = pendingDirectionsTfl.replaceFirst("\\[var]".toRegex(), poi!!.latitude.toString())
        pendingDirectionsTfl = pendingDirectionsTfl.replaceFirst("\\[var]".toRegex(), poi!!.longitude.toString())
        pendingDirectionsTfl = pendingDirectionsTfl.replaceFirst("\\[var]".toRegex(), poi!!.latitude.toString())
        pendingDirectionsTfl = pendingDirectionsTfl.replaceFirst("\\[var]".toRegex(), poi!!.longitude.toString())
        // Date and time are taken when the link is built, so the planner searches from the current
        // moment.
        pendingDirectionsTfl = pendingDirectionsTfl.replaceFirst("\\[var]".toRegex(), currentCompactDate())
        pendingDirectionsTfl = pendingDirectionsTfl.replaceFirst("\\[var]".toRegex(), currentHoursMinutes())

        androidFrameworkHelper.openLink(
            this, pendingDirectionsTfl, getString(R.string.poi_could_not_open_tfl_journey_planner)
        )
    }

    @OnClick(R.id.accessibility)
    internal fun onAccessibilityClicked() {
        poiPresenter.onAccessibilityClicked(poi!!)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_poi
    }

    override fun getMenuResource(): Int {
        return 0
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    override fun getTitleText(): String? {
        return null
    }

    /**
     * In this screen the collapsing toolbar title is set by appBarOffsetListener.
     */
    override fun isToolbarTitleEnabled(): Boolean {
        return false
    }

    override fun onNavigationClicked() {
        finish()
    }

    companion object {
        /**
         * The two request codes must differ so onRequestPermissionsResult can tell the requests
         * apart.
         */
        private const val LOCATION_REQUEST_CODE = 1
        private const val LOCATION_REQUEST_CODE_BACKGROUND_LOCATION = 2
        /**
         * Intervals in milliseconds, passed to LocationEngineRequest.Builder and
         * setFastestInterval.
         */
        private const val LOCATION_UPDATE_INTERVAL: Long = 1000
        private const val LOCATION_FASTEST_UPDATE_INTERVAL: Long = 10000

        /**
         * POI ID and, if it exists, the POI to use as a direction source.
         */
        private const val ARGS_POI_ID = "args_poi_id"
        private const val ARGS_NEARBY_SOURCE_POI = "args_nearby_source_poi"

        /**
         * Price type left out of the prices section in showPoi.
         */
        const val PRICE_TYPE_GUIDE_PRICE = "guide-price"
        /**
         * Prefix of the source label passed to SaveToActivity.
         */
        const val SAVE_TO_SOURCE_POI_FORMAT = "POI: "


        /**
         * Start this Activity.
         */
        fun start(activity: FragmentActivity, poiId: Long, nearbySourcePoi: Poi?) {
            ContextCompat.startActivity(activity, createIntent(activity, poiId, nearbySourcePoi), null)
        }

        /**
         * Create an intent to start this Activity.
         */
        fun createIntent(context: Context, poiId: Long, nearbySourcePoi: Poi?): Intent {
            val intent = Intent(context, PoiActivity::class.java)
            intent.putExtra(ARGS_POI_ID, poiId)
            // Put even when null, so the key is always present and onCreate reads null for it.
            intent.putExtra(ARGS_NEARBY_SOURCE_POI, nearbySourcePoi)
            return intent
        }
    }
}
