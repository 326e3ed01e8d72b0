/*
 * Lists one day's POIs in a RecyclerView with a travel-time row between each neighbouring pair:
 * even positions are POI cards and odd positions are travel rows. Travel times are cached in
 * poiTimes by origin POI id. A travel row with no cached entry asks the listener to fetch one
 * under a key and records that key in pendingPoiIds. The result must come back through
 * onTravelCallSucceeded or onTravelCallFailed with the same key to fill the row. updatePois
 * replaces both the POIs and the cached times.
 */
package com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.list

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.app.PoiTravel
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.GifImageView
import app.di.AppComponent

class CuratedItineraryDayListAdapter(context: Context): BaseAdapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {

    companion object {
        private val TAG = CuratedItineraryDayListAdapter::class.java.canonicalName!!
    }

    /**
     * Read once at construction, so POI images are shown only if the adapter was created in
     * portrait.
     */
    private val orientation: Int = context.resources.configuration.orientation
    private val itemMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val itemMarginHalf: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    private val animationMaxPosition: Int = context.applicationContext.resources.getInteger(
        R.integer.collection_list_maximum_animation_list_item_position
    )

    private var lastAnimatedPosition = -1

    private var listener: Listener? = null

    private var pois: List<Poi> = emptyList()

    /**
     * A key mapped to null means the fetch failed, and the row shows an unknown time; a missing
     * key means no time is known yet, and binding the row requests one.
     */
    val poiTimes: HashMap<Long, PoiTravel?> = HashMap()

    /**
     * Each pending request key is the origin id followed directly by the destination id, mapped to
     * the origin POI id whose time it fetches.
     */
    private val pendingPoiIds = HashMap<String, Long>() // pairs of "fromId+toId" and "poiId"

    private fun animateItem(view: View, position: Int) {
        // A row animates only below animationMaxPosition and past the last animated row, so
        // rebinding an earlier row when scrolling back does not replay it.
        val shouldAnimate = position < animationMaxPosition && (lastAnimatedPosition + 1) <= position
        if (shouldAnimate) {
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.animation_slide_up)
            view.startAnimation(animation)

            lastAnimatedPosition = position
        }
    }

    /**
     * Matches on the string form of poiId, as the click tags are strings; an unmatched id falls
     * back to the first POI, and an empty list throws.
     */
    private fun findPoi(poiId: String): Poi {
        for (i in pois.indices) {
            if (pois[i].poiId.toString() == poiId) {
                return pois[i]
            }
        }
        return pois[0]
    }

    fun updatePois(pois: List<Poi>, poiTimes: HashMap<Long, PoiTravel?>) {
        this.pois = pois
        // Stepping back by one lets the last animated row slide in again with the new data.
        lastAnimatedPosition -= 1
        this.poiTimes.clear()
        this.poiTimes.putAll(poiTimes)
        notifyDataSetChanged()
    }

    /**
     * Unknown keys are ignored, e.g. a reply to a request that was already answered. The refreshed
     * row is the travel row after the origin POI: an origin at index 2 sits at position 4, so its
     * travel row is position 5.
     */
    fun onTravelCallFailed(networkCallKey: String) {
        if (pendingPoiIds.containsKey(networkCallKey)) {
            val poiId = pendingPoiIds[networkCallKey]!!
            pendingPoiIds.remove(networkCallKey)

            val poi = pois.firstOrNull { d -> d.poiId == poiId }
            val index = pois.indexOf(poi)

            // Storing null rather than removing the key makes the row show an unknown time instead
            // of requesting it again.
            poiTimes.put(poiId, null)

            notifyItemChanged((index * 2) + 1)
        }
    }

    fun onTravelCallSucceeded(poiTravel: PoiTravel, networkCallKey: String) {
        if (pendingPoiIds.containsKey(networkCallKey)) {
            val poiId = pendingPoiIds[networkCallKey]!!
            pendingPoiIds.remove(networkCallKey)

            val poi = pois.firstOrNull { d -> d.poiId == poiId }
            val index = pois.indexOf(poi)

            poiTimes.put(poiId, poiTravel)

            notifyItemChanged((index * 2) + 1)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            0 -> {
                val layoutParams: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(itemMargin, itemMarginHalf, itemMargin, itemMarginHalf)

                (holder as PoiViewHolder).cardView.layoutParams = layoutParams

                animateItem(holder.itemView, position)

                // POI ids are stored as strings on the save toggle and the content view; onClick
                // turns them back into a POI with findPoi.
                holder.content.tag = pois[position / 2].poiId.toString()
                holder.saveToggle.tag = pois[position / 2].poiId.toString()

                // A POI row at position p shows POI p / 2, e.g. position 4 shows pois[2].
                holder.bind(pois[position / 2])
            }

            1 -> {
                animateItem((holder as PoiTimeViewHolder).itemView, position)

                // A travel row sits between its neighbours: position 3 runs from pois[1] to
                // pois[2].
                holder.bind(pois[(position - 1) / 2], pois[(position + 1) / 2])
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Views without a String tag give a null id and are ignored.
            val poiId: String? = if (v.tag is String) v.tag as String else null

            when (v.id) {
                R.id.save_toggle -> {
                    poiId?.apply {
                        val poi = findPoi(this)
                        listener?.onSaveToggled(poi)
                    }
                }

                R.id.content -> {
                    poiId?.apply {
                        val poi = findPoi(this)
                        listener?.onPoiClicked(poi)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.layout_collection_list_poi_item, parent, false)

                val holder = PoiViewHolder(view)
                holder.saveToggle.setOnClickListener(this)
                holder.content.setOnClickListener(this)
                holder
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_new_itinerary_poi_time_item, parent, false)
                PoiTimeViewHolder(view)
            }

            else -> {
                // Any view type other than 0 or 1 throws a NullPointerException here.
                null!!
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clicks and travel-time requests are dropped after a detach until setListener is called
        // again.
        this.listener = null
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectCuratedItineraryDayListAdapter(this)
    }

    override fun getItemCount(): Int {
        // n POIs need n cards and n - 1 travel rows, e.g. 3 POIs give 5 rows; an empty list gives
        // none.
        return if (pois.isEmpty()) 0 else pois.size + (pois.size - 1)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position % 2 == 0) {
            0
        } else {
            1
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    inner class PoiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.container) lateinit var container: View
        @BindView(R.id.card_view) lateinit var cardView: CardView
        @BindView(R.id.content) lateinit var content: View
        @BindView(R.id.save_toggle) lateinit var saveToggle: ImageView
        @BindView(R.id.image) lateinit var image: GifImageView
        @BindView(R.id.title) lateinit var title: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(poi: Poi) {
            saveToggle.setImageResource(if (poi.isSaved) R.drawable.ic_heart_red else R.drawable.ic_heart_red_outline)

            if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                image.visibility = View.VISIBLE
                image.loadGif(poi.imageUrl, poi.gifUrl)
            } else {
                image.visibility = View.GONE
            }

            title.text = poi.name
        }
    }

    inner class PoiTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.travel_time_image) lateinit var image: ImageView
        @BindView(R.id.travel_time) lateinit var time: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(origin: Poi, destination: Poi) {
            // containsKey tells a failed fetch, stored as null, apart from one never made.
            if (poiTimes.containsKey(origin.poiId)) {
                val poiTime = poiTimes[origin.poiId]

                if (poiTime == null) {
                    image.visibility = View.GONE
                    time.text = time.context.getString(R.string.poi_travel_time_unknown)
                    time.visibility = View.VISIBLE
                } else {
                    image.setImageResource(if (poiTime.travelModeIsWalking) R.drawable.ic_walking else R.drawable.ic_transit)
                    image.visibility = View.VISIBLE
                    time.text = poiTime.travelTime
                    time.visibility = View.VISIBLE
                }
            } else {
                poiTimes.remove(origin.poiId)
                // Any earlier pending entry for the same pair is replaced, so each bind of a row
                // with no known time issues a new request under the same key; e.g. origin 12 and
                // destination 34 use "1234".
                pendingPoiIds.remove("${origin.poiId}${destination.poiId}")
                time.text = time.context.getString(R.string.poi_travel_time_calculating)
                time.visibility = View.VISIBLE
                image.visibility = View.GONE

                pendingPoiIds["${origin.poiId}${destination.poiId}"] = origin.poiId

                // Coordinates are passed as "latitude,longitude" strings, together with the key
                // the result must be reported under.
                listener?.onTravelTimeRequested("${origin.latitude},${origin.longitude}",
                    "${destination.latitude},${destination.longitude}",
                    "${origin.poiId}${destination.poiId}")
            }
        }
    }

    /**
     * Callbacks to the screen hosting the list; onTravelTimeRequested expects its key back in
     * onTravelCallSucceeded or onTravelCallFailed.
     */
    interface Listener {
        fun onSaveToggled(poi: Poi)
        fun onPoiClicked(poi: Poi)

        fun onTravelTimeRequested(origin: String, destination: String, key: String)
    }
}
