/*
 * Shows a set of points of interest both as pins on a Mapbox map and as a scrolling card list, and
 * keeps the centred card and the highlighted pin in step. Factory functions put arguments in a
 * Bundle, onCreate reads them into mapSource and one source object, onViewCreated starts the map,
 * and onMapReady loads the style, creates the SymbolManager and sets the camera before calling
 * loadPois. loadPois asks MapPresenter for data, and the presenter answers through showPois,
 * showItinerary or showMessage. showPois rebuilds shownPois, mapBoxSymbols and the adapter, all
 * indexed by the same list position, which updateSelectedPoi and the pin click listener rely on.
 * Two local broadcast receivers reload the list when the itinerary being shown is updated.
 */
package com.evritra.londonguide.feature.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.evritra.londonguide.R
import com.evritra.londonguide.R2
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.category.CategoryActivity
import com.evritra.londonguide.feature.collection.CollectionActivity
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.CuratedItineraryDayActivity
import com.evritra.londonguide.feature.itineraries.multi.view.day.ViewMultiItineraryDayActivity
import com.evritra.londonguide.feature.itineraries.save.SaveToActivity
import com.evritra.londonguide.feature.itineraries.single.followedlist.FollowedListActivity
import com.evritra.londonguide.feature.itineraries.single.view.ViewItineraryActivity
import com.evritra.londonguide.feature.map.search.MapSearchActivity
import com.evritra.londonguide.feature.nearme.NearMeActivity
import com.evritra.londonguide.feature.poi.PoiActivity
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.FileUtils
import app.helpers.ReviewPromptTracker
import app.helpers.ThemePinPaths
import app.helpers.UiHelper
import javax.inject.Inject
import app.map.MapPresenter
import app.map.MapRepositoryFactory
import app.map.MapView2
import app.ratedialog.RateAppDialog
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions

/**
 * Acts as the presenter's view, the map-ready callback and the card adapter's listener; the host
 * activity receives selections through Listener.
 */
class MapFragment : BaseFragment(), MapView2, OnMapReadyCallback, MapPoiListAdapter.MapPoiListener {

    /**
     * Each builder stores its own set of argument keys, and onCreate turns those keys into a
     * MapSource, so key strings must match the ones read there.
     */
    companion object Factory {

        /**
         * Only args_itinerary is stored, which onCreate maps to MapSource.LIST and loadPois loads
         * as a single itinerary.
         */
        fun newItineraryInstance(itineraryId: Long): MapFragment = MapFragment().apply {
            arguments = Bundle()
            arguments!!.putLong("args_itinerary", itineraryId)
        }

        /**
         * Both keys are present, so onCreate first sets LIST and then overwrites it with
         * ITINERARY; loadPois then takes the multi-day route because dayIndex is non-null.
         */
        fun newMultiItineraryDayInstance(itineraryId: Long, dayIndex: Int): MapFragment =
            MapFragment().apply {
                arguments = Bundle()
                arguments!!.apply {
                    putLong("args_itinerary", itineraryId)
                    putInt("args_day_index", dayIndex)
                }
            }

        /**
         * onCreate maps this to FOLLOWED_LIST; loadPois shows the list's own pois without a
         * network lookup.
         */
        fun newFollowedListInstance(followedList: FollowedList): MapFragment =
            MapFragment().apply {
                arguments = Bundle()
                arguments!!.apply {
                    putParcelable("args_followed_list", followedList)
                }

            }

        /**
         * onCreate maps this to COLLECTION, and loadPois loads POIs by the collection's tagCode.
         */
        fun newCollectionInstance(collection: Collection): MapFragment = MapFragment().apply {
            arguments = Bundle()
            arguments!!.apply {
                putParcelable("args_collection", collection)
            }
        }

        /**
         * The caller picks the MapSource; onCreate reads these keys last, so this choice wins over
         * any earlier one. With NEARBY the POI is used to load related POIs and is passed on as
         * the route source.
         */
        fun newPoiInstance(mapSource: MapSource, poiSource: Poi): MapFragment =
            MapFragment().apply {
                arguments = Bundle()
                arguments!!.apply {
                    putSerializable("args_map_source", mapSource)
                    putParcelable("args_poi_source", poiSource)
                }
            }

        /**
         * onCreate sets CATEGORY, but because location is non-null loadPois calls loadNearby and
         * the tracking calls report NEARME instead of the stored source.
         */
        fun newLocationInstance(categoryParameterValue: String, location: Location) =
            MapFragment().apply {
                arguments = Bundle()
                arguments!!.apply {
                    putString("args_category_parameter_value", categoryParameterValue)
                    putParcelable("args_location", location)
                }
            }

        /**
         * Without a location, loadPois calls loadCategory with the parameter value.
         */
        fun newCategoryInstance(categoryName: String, categoryParameterValue: String) =
            MapFragment().apply {
                arguments = Bundle()
                arguments!!.apply {
                    putString("args_category_name", categoryName)
                    putString("args_category_parameter_value", categoryParameterValue)
                }
            }

        /**
         * The list is shown as given through showResults, with MapSource CURATED_ITINERARY.
         */
        fun newCuratedItineraryInstance(pois: ArrayList<Poi>) = MapFragment().apply {
            arguments = Bundle()
            arguments!!.apply {
                putParcelableArrayList("args_curated_itinerary", pois)
            }
        }
    }

    /**
     * The chosen value picks the tracking label, the Save To label and whether selection goes to
     * the host; only LIST and ITINERARY show the empty message when there are no POIs.
     */
    enum class MapSource {
        COLLECTION,
        FOLLOWED_LIST,
        LIST,
        ITINERARY,
        CURATED_ITINERARY,
        CATEGORY,
        SEARCH,
        NEARBY,
        NEARME
    }

    @BindView(R2.id.poisRecyclerView)
    lateinit var poisRecyclerView: RecyclerView

    @BindView(R2.id.mapView)
    lateinit var mapView: MapView

    @BindView(R2.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R2.id.empty)
    lateinit var empty: TextView

    @Inject
    lateinit var viewHelper: UiHelper

    @BindView(R2.id.coordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @Inject
    lateinit var mapPresenter: MapPresenter

    @Inject
    lateinit var storageHelper: FileUtils

    @Inject
    lateinit var themesHelper: ThemePinPaths

    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    @Inject
    lateinit var appRatingHelper: ReviewPromptTracker

    /**
     * Set in onAttach only when the host is one of the listed activity types; otherwise stays null
     * and every callback is skipped.
     */
    private var listener: Listener? = null

    private lateinit var mapPoiListAdapter: MapPoiListAdapter
    /**
     * mapboxMap, mapStyle and symbolManager stay null until onMapReady and its style callback have
     * run.
     */
    private var mapboxMap: MapboxMap? = null
    private var mapStyle: Style? = null
    private var symbolManager: SymbolManager? = null

    /**
     * Set by showPois; indices match the keys of mapBoxSymbols and the adapter positions, and
     * updateSelectedPoi reads it, so showPois must run first.
     */
    private lateinit var shownPois: List<Poi>
    /**
     * Filled in showPois with each POI id as a string mapped to its list index; a repeated id
     * keeps the later index.
     */
    private lateinit var poiIdPositions: MutableMap<String, Int>
    /**
     * Theme names whose selected and unselected pin files both exist; rebuilt by buildStyle and
     * checked before a themed pin id is used.
     */
    private lateinit var customPins: MutableSet<String>
    /**
     * Parsed from string resources in onCreate; used as the first camera target and as the
     * fallback point when no POI has coordinates.
     */
    private var centerLatitude: Double = 0.toDouble()
    private var centerLongitude: Double = 0.toDouble()
    /**
     * List item scrolled to after showPois and drawn with the selected pin; restored from saved
     * state in onViewCreated.
     */
    private var startingPosition: Int = 0
    /**
     * focusedPosition is the item last picked by scrolling; selectedPosition is the item whose pin
     * currently shows the selected image.
     */
    private var focusedPosition: Int = 0
    private var selectedPosition: Int = 0

    /**
     * Keyed by list position with a null entry for each POI without coordinates, so a key always
     * equals the POI's index in shownPois.
     */
    private var mapBoxSymbols: SparseArray<Symbol>? = null

    /**
     * Set in onCreate from the arguments; later uses with !! assume one of the factory builders
     * was used.
     */
    private var mapSource: MapSource? = null

    //Collections
    private var collection: Collection? = null

    //Followed List
    private var followedList: FollowedList? = null

    //Curated Itinerary
    private var curatedPois: ArrayList<Poi>? = null

    //Itineraries
    private var itineraryId: Long? = null
    /**
     * Only set by showItinerary, and singleItineraryReceiver reloads only once it is non-null.
     */
    private var itinerary: Itinerary? = null
    /**
     * A non-null value makes loadPois load one day of a multi-day itinerary instead of the whole
     * itinerary.
     */
    private var dayIndex: Int? = null

    //Categories
    private var categoryName: String? = null
    /**
     * A non-empty value sends loadPois into the category branch; location then decides between
     * category and nearby loading.
     */
    private var categoryParameterValue: String? = null
    private var location: Location? = null

    //Single POI
    private var poi: Poi? = null

    /**
     * Implemented by the host activity to react to selections and to the location-permission
     * outcome.
     */
    interface Listener {

        /**
         * Called from selectPoi for LIST and ITINERARY sources only.
         */
        fun onPoiSelected(poi: Poi)

        /**
         * Called when the location permission request ends with a grant or coarse access already
         * held.
         */
        fun onMapLoaded()

        /**
         * Called when the location permission request ends without any grant.
         */
        fun onMapReset()
    }

    /**
     * Registered in onAttach for "single_itineraries_updated_event"; reloads only when the
     * broadcast list of ids holds this fragment's itinerary id.
     */
    private val singleItineraryReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (MapSource.LIST == mapSource && itinerary != null) {
                val itineraryIds =
                    intent.getSerializableExtra("itinerary_ids") as ArrayList<Long>

                // itineraryId is set whenever the source is LIST, because onCreate sets both from
                // args_itinerary.
                if (itineraryIds.contains(itineraryId!!)) {
                    loadPois()
                }
            }
        }
    }

    /**
     * Registered in onAttach for "multi_itineraries_updated_event"; reloads the day view when its
     * itinerary id is in the broadcast list.
     */
    private val multiItineraryReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (MapSource.ITINERARY == mapSource && intent != null) {
                val itineraryIds =
                    intent.getSerializableExtra("itinerary_ids") as ArrayList<Long>

                if (itineraryIds.contains(itineraryId!!)) {
                    loadPois()
                }
            }
        }
    }

    /**
     * indexOfValue matches the clicked Symbol by reference; since showPois puts a key for every
     * position, including nulls, the index equals the list position.
     */
    private val symbolClickListener = OnSymbolClickListener {
        val focusedPosition = mapBoxSymbols!!.indexOfValue(it)

        //Only scroll to position if there are items
        if (mapPoiListAdapter.itemCount != 0) {
            poisRecyclerView.smoothScrollToPosition(focusedPosition)
        }

        // Each pin tap is counted, and when the tracker returns true the rate dialog is added
        // unless one with the same tag is already present.
        if (appRatingHelper.recordCountAndCheckFifteen()) {
            if (childFragmentManager.findFragmentByTag(RateAppDialog.getTag()) == null) {
                childFragmentManager.beginTransaction()
                    .add(RateAppDialog.newInstance(), RateAppDialog.getTag()).commit()
            }
        }

        mapPresenter.trackCategoryPoi(
            mapPoiListAdapter.getPoi(focusedPosition),
            mapSource!!,
            categoryName,
            categoryParameterValue,
            collection,
            followedList
        )

        // Returning true marks the click as handled by this listener.
        return@OnSymbolClickListener true
    }

    /**
     * Remembers whether the last scroll step moved forward and, once scrolling stops, picks the
     * POI to highlight.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        private var scrolled: Boolean = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // State 0 is RecyclerView's idle state, so selection happens once per finished scroll,
            // not on every frame.
            if (newState == 0) {
                updateSelectedPoi(recyclerView, scrolled, false)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Only the last onScrolled call before idle counts; for example a final step with dx =
            // -3 makes preferLast false.
            scrolled = dx > 0 || dy > 0
        }
    }

    /**
     * Picks the index from the fully visible items, falling back to partly visible ones and
     * snapping to them, then swaps pin images, pans the camera if needed and reports the change.
     * For example with no item fully visible and items 3 to 4 partly visible, a forward scroll
     * gives index 4 and snaps to it, a backward one gives 3.
     */
    private fun updateSelectedPoi(view: RecyclerView, preferLast: Boolean, force: Boolean) {
        if (view.layoutManager != null) {
            val layoutManager = view.layoutManager as GridLayoutManager
            var index = layoutManager.findFirstCompletelyVisibleItemPosition()
            var last = (view.layoutManager as GridLayoutManager?)!!.findLastCompletelyVisibleItemPosition()

            if (index == -1 && last == -1) {
                index = (view.layoutManager as GridLayoutManager?)!!.findFirstVisibleItemPosition()
                last = (view.layoutManager as GridLayoutManager?)!!.findLastVisibleItemPosition()

                if (preferLast) {
                    index = last
                }

                if (-1 != index) {
                    view.smoothScrollToPosition(index)
                }
            } else if (index == -1) {
                index = last
            }

            // Runs only when the index changed or force is set; with force each position is pulled
            // back by one step if it is past the symbol count, for example position 5 with 5
            // symbols becomes 4.
            if (index != -1 && (index != focusedPosition || force)) {
                focusedPosition = index
                if (force) {
                    if (focusedPosition >= mapBoxSymbols!!.size()) {
                        --focusedPosition
                    }

                    if (selectedPosition >= mapBoxSymbols!!.size()) {
                        --selectedPosition
                    }
                }

                // The old pin gets the unselected image and sort key 0; a null entry means that
                // POI has no coordinates and is skipped.
                if (mapBoxSymbols!!.get(selectedPosition) != null) {
                    mapBoxSymbols!!.get(selectedPosition)
                        .setIconImage(getUnselectedPinStyleId(shownPois[selectedPosition]))
                    mapBoxSymbols!!.get(selectedPosition).setSymbolSortKey(0f)

                    symbolManager!!.update(mapBoxSymbols!!.get(selectedPosition))
                }

                // The new pin gets sort key 1 so it draws above overlapping pins; selectedPosition
                // moves only when the focused POI has a pin.
                if (mapBoxSymbols!!.get(focusedPosition) != null) {
                    mapBoxSymbols!!.get(focusedPosition)
                        .setIconImage(getSelectedPinStyleId(shownPois[focusedPosition]))
                    mapBoxSymbols!!.get(focusedPosition).setSymbolSortKey(1f)

                    symbolManager!!.update(mapBoxSymbols!!.get(focusedPosition))

                    selectedPosition = focusedPosition

                    // The camera pans, over 2000 ms, only when the focused pin lies outside the
                    // visible region, so pins already on screen don't move the map.
                    val screen = mapboxMap!!.projection.getVisibleRegion(false).latLngBounds
                    val coordinates = mapBoxSymbols!!.get(focusedPosition).latLng

                    if (!screen.contains(coordinates)) {
                        mapboxMap!!.animateCamera(
                            CameraUpdateFactory.newLatLng(coordinates),
                            2000
                        )
                    }
                }

                // A local mapSource shadows the field: any fixed location reports NEARME, and the
                // POI source is sent only for NEARBY.
                val poiSource = if (MapSource.NEARBY == mapSource) poi else null
                val mapSource = if (location != null) MapSource.NEARME else mapSource!!

                // Uses the adapter's POI at index, which can differ from focusedPosition after the
                // force clamp.
                mapPresenter.trackPoiRemoved(
                    poiSource,
                    mapSource,
                    categoryName,
                    collection,
                    mapPoiListAdapter.getPoi(index),
                    followedList
                )


            }
        }

    }

    /**
     * Ignored when the fragment is no longer added. Inside the style callback the order matters:
     * the SymbolManager needs the loaded style, enableLocationComponent needs mapStyle, and
     * loadPois comes last so the presenter's answer can create symbols.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        if (isAdded) {
            this.mapboxMap = mapboxMap

            mapboxMap.setStyle(buildStyle(getString(R.string.mapbox_style_key))) { style ->
                mapStyle = style

                symbolManager = SymbolManager(mapView, mapboxMap, style)
                // Overlap is allowed so pins close together are all drawn rather than some hidden.
                symbolManager!!.iconAllowOverlap = true

                // The minimum zoom is the same value used as the first camera zoom, so the user
                // cannot zoom out past the starting view.
                mapboxMap.setMinZoomPreference(resources.getInteger(R.integer.mapbox_min_zoom_preference).toDouble())

                enableLocationComponent()

                mapboxMap.uiSettings.isLogoEnabled = false
                // The bottom margin equals the card area height so attribution sits above the POI
                // cards.
                mapboxMap.uiSettings.setAttributionMargins(
                    resources.getDimensionPixelOffset(R.dimen.margin_double), 0, 0, getPoiCardHeight()
                )
                mapboxMap.uiSettings.setLogoMargins(
                    resources.getDimensionPixelOffset(R.dimen.margin_half), 0, 0, getPoiCardHeight()
                )

                symbolManager!!.addClickListener(symbolClickListener)

                mapboxMap.addOnCameraMoveStartedListener({ reason ->
                    when (reason) {
                        // Reason 1 is Mapbox's gesture reason, so only user drags and pinches
                        // trigger checkSource, not animations started by this code.
                        1 -> {
                            val poiSource = if (MapSource.NEARBY == mapSource) poi else null
                            val mapSource = if (location != null) MapSource.NEARME else mapSource!!

                            mapPresenter.checkSource(
                                poiSource,
                                mapSource,
                                categoryName,
                                collection, followedList
                            )
                        }
                    }
                })

                // The bottom padding adds the card height so the London centre target stays in the
                // part of the map not covered by cards.
                mapboxMap.cameraPosition =
                    CameraPosition.Builder()
                        .padding(
                            resources.getDimensionPixelOffset(R.dimen.map_mapbox_lat_lng_padding_left).toDouble(),
                            resources.getDimensionPixelOffset(R.dimen.map_mapbox_lat_lng_padding_top).toDouble(),
                            resources.getDimensionPixelOffset(R.dimen.map_mapbox_lat_lng_padding_right).toDouble(),
                            getPoiCardHeight() +
                                resources.getDimensionPixelOffset(R.dimen.map_mapbox_lat_lng_padding_bottom).toDouble()
                        )
                        .target(LatLng(centerLatitude, centerLongitude))
                        .tilt(0.0)
                        .bearing(0.0)
                        .zoom(resources.getInteger(R.integer.mapbox_min_zoom_preference).toDouble())
                        .build()

                loadPois()
            }
        }
    }

    /**
     * In portrait (orientation 1) the cards run along the bottom, so the height is two half
     * margins plus image and title heights, for example 8 + 8 + 120 + 48 = 184 px; in landscape
     * only one half margin is kept.
     */
    private fun getPoiCardHeight(): Int {
        return if (1 == resources.configuration.orientation) {
            resources.getDimensionPixelOffset(R.dimen.margin_half) +
                    resources.getDimensionPixelOffset(R.dimen.margin_half) +
                    resources.getDimensionPixelOffset(R.dimen.map_poi_card_image_height) +
                    resources.getDimensionPixelOffset(R.dimen.map_poi_card_title_height)
        } else {
            resources.getDimensionPixelOffset(R.dimen.margin_half)
        }
    }

    /**
     * An empty list shows the empty message only for ITINERARY and LIST; every other source still
     * draws the map and an empty card list. Each call rebuilds the symbols, the layout manager and
     * the adapter.
     */
    override fun showPois(pois: List<Poi>) {
        if ((MapSource.ITINERARY != mapSource && MapSource.LIST != mapSource) || pois.isNotEmpty()) {
            mapView.visibility = View.VISIBLE
            poisRecyclerView.visibility = View.VISIBLE

            empty.visibility = View.GONE

            shownPois = pois

            // Starts at the London centre and ends at the last POI with coordinates, which the
            // single-POI camera move uses.
            var point = LatLng(centerLatitude, centerLongitude)

            val builder = LatLngBounds.Builder()

            if (symbolManager != null) {
                // Old pins are removed so symbols from a previous load don't stay on the map.
                symbolManager!!.deleteAll()
            }

            mapBoxSymbols = SparseArray()

            var iInMap = 0

            for (i in pois.indices) {
                val poi = pois[i]
                val symbol: Symbol?

                if (poi.latitude != 0.toDouble() && poi.longitude != 0.toDouble()) {
                    point = LatLng(poi.latitude, poi.longitude)

                    // When symbolManager is still null the safe call yields null, so the entry is
                    // stored without a pin.
                    symbol = symbolManager?.create(
                        SymbolOptions()
                            .withLatLng(point)
                            .withDraggable(false)
                            .withIconAnchor("bottom")
                            .withIconImage(if (i == startingPosition) getSelectedPinStyleId(poi) else getUnselectedPinStyleId(poi))
                            .withIconSize(1f)
                            .withSymbolSortKey(if (i == startingPosition) 1f else 0f)
                    )

                } else {
                    symbol = null
                }

                // A key is stored for every position, null or not, so positions and SparseArray
                // indices stay equal.
                mapBoxSymbols!!.put(i, symbol)

                poiIdPositions[poi.poiId.toString()] = i

                if (poi.latitude != 0.toDouble() && poi.longitude != 0.toDouble()) {
                    iInMap++

                    builder.include(point)
                }
            }

            // More than one located POI fits all of them in view; one located POI zooms to it, and
            // none zooms to the London centre. For example 3 POIs with one lacking coordinates
            // gives iInMap 2 and the bounds route.
            if (iInMap > 1) {
                mapboxMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        resources.getDimensionPixelOffset(R.dimen.map_mapbox_camera_lat_lng_padding_left),
                        resources.getDimensionPixelOffset(R.dimen.map_mapbox_camera_lat_lng_padding_top),
                        resources.getDimensionPixelOffset(R.dimen.map_mapbox_camera_lat_lng_padding_right),
                        getPoiCardHeight() +
                            resources.getDimensionPixelOffset(R.dimen.map_mapbox_camera_lat_lng_padding_bottom)
                    ), resources.getInteger(R.integer.mapbox_lat_lng_duration)
                )

            } else {
                mapboxMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        point,
                        resources.getInteger(R.integer.mapbox_single_poi_zoom_level).toDouble()
                    )
                )
            }

            // Portrait lays the cards out horizontally (0) and landscape vertically (1), with the
            // span count from resources.
            poisRecyclerView.layoutManager = GridLayoutManager(
                context,
                resources.getInteger(R.integer.list_map_span_count),
                if (1 == resources.configuration.orientation) 0 else 1,
                false
            )

            poisRecyclerView.visibility = View.VISIBLE
            poisRecyclerView.addOnScrollListener(scrollListener)

            // A fresh adapter is built for each load from the same pois list as shownPois, keeping
            // positions aligned.
            mapPoiListAdapter =
                MapPoiListAdapter(requireContext().applicationContext, mapSource!!, collection)
            mapPoiListAdapter.setMapPoiListener(this)
            mapPoiListAdapter.setPois(pois)
            poisRecyclerView.adapter = mapPoiListAdapter

            // After reloading a LIST the old selection is clamped by one and reused as the start,
            // for example 4 items with selection 3, reloaded with 3 items, starts at item 2.
            if (MapSource.LIST == mapSource) {
                if (focusedPosition >= mapBoxSymbols!!.size()) {
                    --focusedPosition
                }

                if (selectedPosition >= mapBoxSymbols!!.size()) {
                    --selectedPosition
                }

                if (selectedPosition >= 0 && selectedPosition < mapBoxSymbols!!.size()) {
                    startingPosition = selectedPosition
                }
            }

            poisRecyclerView.scrollToPosition(startingPosition)


        } else {
            // Map and list are hidden so only the empty message shows.
            mapView.visibility = View.GONE
            poisRecyclerView.visibility = View.GONE

            if (MapSource.ITINERARY == mapSource) {
                // ITINERARY has its own message; LIST, the only other source that reaches this
                // branch, gets the generic one.
                empty.text = getString(R.string.itinerary_no_day_or_pois)
            } else {
                empty.text = getString(R.string.list_no_pois)
            }

            empty.visibility = View.VISIBLE
        }
    }

    override fun inject(appComponent: AppComponent) {
        // A component is built around a MapRepositoryFactory for this fragment, and the fragment
        // is passed to it as the map view.
        appComponent.mapComponent(MapRepositoryFactory(this))
            .onMapReady(this)
    }

    override fun showMessage(errorMessage: String) {
        // The snackbar stays until the user acts; its action dismisses it and retries the same
        // load.
        val snackbar = viewHelper.makeStyledSnackbar(
            coordinatorLayout,
            errorMessage,
            BaseTransientBottomBar.LENGTH_INDEFINITE,
            requireContext().applicationContext
        )
        snackbar.setAction(R.string.error_message_default_action) {
            snackbar.dismiss()
            loadPois()
        }
        snackbar.show()
    }

    override fun showRoute(poi: Poi, poiSource: Poi?) {
        // The source POI is passed on only for NEARBY maps; every other source opens the POI
        // without one.
        PoiActivity.start(requireActivity(), poi.poiId!!, if (MapSource.NEARBY != mapSource) null else poiSource)
    }

    /**
     * LIST and ITINERARY hand the POI to the host; every other source opens Save To with a label
     * naming where the POI was seen, and the else branch covers a null source.
     */
    override fun selectPoi(poi: Poi) {
        when (mapSource) {
            MapSource.LIST,
            MapSource.ITINERARY -> listener?.onPoiSelected(poi)

            else -> SaveToActivity.Navigator.start(requireActivity(), poi,
                when (mapSource) {
                    MapSource.NEARBY -> "Discovery Nearby"
                    MapSource.NEARME -> "Near Me"
                    MapSource.COLLECTION -> "Layer: ${collection!!.name}: ${collection!!.tagCode}"
                    MapSource.CATEGORY -> "Category: $categoryParameterValue"
                    MapSource.SEARCH -> "Search Map"
                    MapSource.FOLLOWED_LIST -> "Followed List ${followedList!!.name}: ${followedList!!.tagCode}"
                    MapSource.CURATED_ITINERARY -> "Curated Itinerary"
                    else -> ""
            }
            )
        }
    }

    override fun onContentClick(poi: Poi) {
        // Only reports the card tap to the presenter, with the same source rules as
        // updateSelectedPoi.
        val poiSource = if (MapSource.NEARBY == mapSource) this.poi else null
        val mapSource = if (location != null) MapSource.NEARME else mapSource!!

        mapPresenter.trackPoiSelected(
            poi,
            poiSource,
            mapSource,
            categoryName,
            categoryParameterValue,
            collection,
            followedList
        )
    }

    override fun onSaveToggleClick(poi: Poi) {
        // The presenter decides what happens next; selectPoi above is the view callback for
        // selecting a POI.
        mapPresenter.selectPoi(poi)
    }

    override fun showItinerary(itinerary: Itinerary) {
        // Stored first so singleItineraryReceiver can react to later updates of this itinerary.
        this.itinerary = itinerary

        showPois(itinerary.pois)
    }

    override fun getLayoutId(): Int = R.layout.fragment_map

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only these host types become the listener; any other host leaves it null.
        when (context) {
            is CategoryActivity -> listener = context
            is CollectionActivity -> listener = context
            is FollowedListActivity -> listener = context
            is ViewItineraryActivity -> listener = context
            is ViewMultiItineraryDayActivity -> listener = context
            is CuratedItineraryDayActivity -> listener = context
            is MapSearchActivity -> listener = context
            is NearMeActivity -> listener = context
        }

        // Both receivers are registered on the application context's LocalBroadcastManager and
        // stay until onDetach.
        LocalBroadcastManager.getInstance(context.applicationContext)
            .registerReceiver(
                singleItineraryReceiver,
                IntentFilter("single_itineraries_updated_event")
            )

        LocalBroadcastManager.getInstance(context.applicationContext)
            .registerReceiver(
                multiItineraryReceiver,
                IntentFilter("multi_itineraries_updated_event")
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The checks run in order and a later match overwrites mapSource: itinerary plus day index
        // becomes ITINERARY, a location forces CATEGORY, and the POI keys, checked last, win over
        // all.
        arguments?.apply {
            if (containsKey("args_collection")) {
                collection = getParcelable("args_collection")
                mapSource = MapSource.COLLECTION
            }

            if (containsKey("args_followed_list")) {
                followedList = getParcelable("args_followed_list")
                mapSource = MapSource.FOLLOWED_LIST
            }

            if (containsKey("args_curated_itinerary")) {
                curatedPois = getParcelableArrayList("args_curated_itinerary")
                mapSource = MapSource.CURATED_ITINERARY
            }

            if (containsKey("args_itinerary")) {
                itineraryId = getLong("args_itinerary")
                mapSource = MapSource.LIST
            }

            if (containsKey("args_itinerary") && containsKey("args_day_index")) {
                itineraryId = getLong("args_itinerary")
                dayIndex = getInt("args_day_index")
                mapSource = MapSource.ITINERARY
            }

            if (containsKey("args_category_parameter_value")) {
                categoryName = getString("args_category_name")
                categoryParameterValue = getString("args_category_parameter_value")
                mapSource = MapSource.CATEGORY
            }

            if (containsKey("args_location")) {
                location = getParcelable("args_location")
                mapSource = MapSource.CATEGORY
            }

            if (containsKey("args_poi_source") && containsKey("args_map_source")) {
                poi = getParcelable("args_poi_source")
                mapSource = getSerializable("args_map_source") as MapSource
            }
        }

        // Created here so showPois can write into it on any later load.
        poiIdPositions = HashMap()


        centerLatitude = resources.getString(R.string.center_london_latitude).toDouble()
        centerLongitude = resources.getString(R.string.center_london_longitude).toDouble()
    }

    override fun onDestroyView() {
        // The adapter is detached and the SymbolManager destroyed before the MapView, whose
        // annotations it depends on.
        poisRecyclerView.adapter = null

        if (symbolManager != null) {
            symbolManager!!.onDestroy()
        }

        mapView.onDestroy()
        super.onDestroyView()
        // The presenter's view is cleared after the views are torn down.
        mapPresenter.clearView()
    }


    override fun onDetach() {
        super.onDetach()
        // Drops both receivers and the listener so no callback reaches this fragment after
        // detaching.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(singleItineraryReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(multiItineraryReceiver)
        listener = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The MapView needs each fragment lifecycle event forwarded to it, as these overrides do.
        mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 matches the request in enableLocationComponent. Any grant, or coarse access
        // already held, reloads through onMapLoaded and turns on the location puck; otherwise the
        // host is told to reset.
        when (requestCode) {
            1 -> {
                if (androidFrameworkHelper.isAnyGranted(grantResults)
                    || androidFrameworkHelper.hasPermission(
                        context,
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                ) {
                    listener?.onMapLoaded()
                    enableLocationComponent()
                } else {
                    listener?.onMapReset()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)

        // Saves the first fully visible card so it becomes startingPosition on restore; the value
        // is -1 when none is fully visible.
        if (poisRecyclerView.layoutManager is GridLayoutManager) {
            val index =
                (poisRecyclerView.layoutManager as GridLayoutManager?)!!.findFirstCompletelyVisibleItemPosition()
            outState.putInt("args_list_starting_position", index)
        }
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restored before the map is created, so showPois scrolls back to the saved card.
        if (savedInstanceState != null) {
            startingPosition = savedInstanceState.getInt("args_list_starting_position")
        }

        mapView.onCreate(savedInstanceState)
        // The map is set up asynchronously, and onMapReady runs when it is ready.
        mapView.getMapAsync(this)
    }

    private fun decodePinBitmap(path: String): Bitmap {
        val options = BitmapFactory.Options()
        // Turning off scaling and setting the device density keeps the pin file at its own pixel
        // size instead of being resized on decode.
        options.inScaled = false
        options.inDensity = androidFrameworkHelper.getDensityDpi(requireContext().applicationContext)
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * Does nothing when a fixed location was given. With permission and a map, it shows the user's
     * location using mapStyle, which must already be loaded; without permission it asks for fine
     * location with request code 1.
     */
    @SuppressLint("MissingPermission")
    private fun enableLocationComponent() {
        if (location == null) {
            if (androidFrameworkHelper.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                || androidFrameworkHelper.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
            ) {
                // Get an instance of the component
                if (mapboxMap != null) {
                    val customLocationComponentOption = LocationComponentOptions.builder(requireContext())
                        .foregroundTintColor(ContextCompat.getColor(requireContext(), R.color.mapbox_my_location_foreground)) // Set the color of the location icon
                        .accuracyColor(ContextCompat.getColor(requireContext(), R.color.mapbox_my_location_accuracy)) // Set the color of the location accuracy circle
                        .build()

                    val activationOptions = LocationComponentActivationOptions
                        .builder(requireContext(), mapStyle!!)
                        .locationComponentOptions(customLocationComponentOption)
                        .build()

                    mapboxMap!!.locationComponent.activateLocationComponent(activationOptions)

                    mapboxMap!!.locationComponent.isLocationComponentEnabled = true
                }
            } else {
                // Request location permissions
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1)
            }
        }
    }

    private fun buildStyle(styleUrl: String): Style.Builder {
        // customPins is reset here so only themes found on this build count.
        customPins = HashSet()

        // The default pins are always registered, giving every POI an image even without a theme.
        val styleBuilder = Style.Builder()
            .fromUri(styleUrl)
            .withImage(getPinStyleId(null, true), getPinBitmap(R.drawable.image_lp_map_marker)) // Map Poi Selected Marker
            .withImage(getPinStyleId(null, false), getPinBitmap(R.drawable.image_lp_map_marker_unselected)) // Map Poi UnSelected Marker

        val themesDir = storageHelper.getThemesDir(requireContext(), false)

        // list() returns null when the themes directory cannot be read, in which case only the
        // default pins exist.
        themesDir.list()?.forEach { theme ->
            val selectedPinFile = storageHelper.getChildFile(themesDir, themesHelper.getSelectedPinPath(theme), false)
            val unselectedPinFile = storageHelper.getChildFile(themesDir, themesHelper.getUnselectedPinPath(theme), false)

            // A theme is used only when both its selected and unselected pin files exist, so a
            // themed pin never has one image missing.
            if (storageHelper.fileExists(selectedPinFile) && storageHelper.fileExists(unselectedPinFile)) {
                styleBuilder
                    .withImage(getPinStyleId(theme, true), decodePinBitmap(selectedPinFile.absolutePath))
                    .withImage(getPinStyleId(theme, false), decodePinBitmap(unselectedPinFile.absolutePath))

                customPins.add(theme)
            }
        }

        return styleBuilder
    }

    /**
     * Uses the POI's theme only when that theme was registered in buildStyle; for example theme
     * "parks" with both files gives "parks_unselected", otherwise "default_unselected".
     */
    private fun getUnselectedPinStyleId(poi: Poi): String =
        if (!TextUtils.isEmpty(poi.theme) && customPins.contains(poi.theme)) {
            getPinStyleId(poi.theme, false)
        } else {
            getPinStyleId(null, false)
        }

    private fun getSelectedPinStyleId(poi: Poi): String =
        if (!TextUtils.isEmpty(poi.theme) && customPins.contains(poi.theme)) {
            getPinStyleId(poi.theme, true)
        } else {
            getPinStyleId(null, true)
        }

    /**
     * The drawable must be a BitmapDrawable; any other drawable type makes the cast throw
     * ClassCastException.
     */
    private fun getPinBitmap(@DrawableRes drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(requireContext(), drawableId)
        return (drawable as BitmapDrawable).bitmap
    }

    /**
     * Builds "<theme>_selected" or "<theme>_unselected", with "default" used for a null or empty
     * theme; buildStyle and the pin lookups share this format.
     */
    private fun getPinStyleId(themeName: String?, isSelected: Boolean): String =
        buildString {
            append(if (themeName.isNullOrEmpty()) "default" else themeName)
            append("_")
            append(if (isSelected) "selected" else "unselected")
        }

    /**
     * The first matching branch wins, in this order, so a fragment with a collection never reaches
     * the itinerary branch; with none set nothing loads.
     */
    private fun loadPois() {
        when {
            collection != null -> mapPresenter.loadByTag(collection!!.tagCode) // collections

            followedList != null -> mapPresenter.showList(followedList!!.pois) // Followed List

            curatedPois != null -> mapPresenter.showResults(curatedPois!!)

            !TextUtils.isEmpty(categoryParameterValue) -> {
                // A given location switches the category view to loading POIs near that point.
                if (location == null) {
                    mapPresenter.loadCategory(categoryParameterValue!!)
                } else {
                    mapPresenter.loadNearby(location!!.latitude, location!!.longitude)
                }
            }

            poi != null -> {
                // NEARBY loads POIs related to the source POI's id; any other source shows just
                // that POI.
                if (MapSource.NEARBY == mapSource) {
                    mapPresenter.loadTagPois(poi!!.poiId!!)
                } else {
                    mapPresenter.showPoi(poi!!)
                }
            }

            itineraryId != null -> {
                // No day index means the whole single itinerary; with one, only that day of the
                // multi-day itinerary.
                if (dayIndex == null) {
                    mapPresenter.loadItinerary(itineraryId!!) //Single Itinerary Map
                } else {
                    mapPresenter.loadCollectionPois(itineraryId!!, dayIndex!!) //Multi Itinerary Map
                }
            }
        }
    }

    override fun clearSelection() {
        // Only shows the progress bar; no pins or cards change.
        progressBar.visibility = View.VISIBLE
    }

    override fun clearMarkers() {
        // Only hides the progress bar; the pins stay on the map.
        progressBar.visibility = View.GONE
    }
}
