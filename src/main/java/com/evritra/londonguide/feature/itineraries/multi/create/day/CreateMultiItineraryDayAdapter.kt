/*
 * Backs a RecyclerView that interleaves POI cards with travel-time rows. Even positions show
 * pois[position / 2], and odd positions show the trip from the POI before to the POI after, so n
 * POIs give 2n - 1 rows. poiIds and pois are parallel lists kept in the same order, and poiTimes
 * caches each travel row's result under its origin POI's id. Binding a travel row with no cached
 * entry records a pending key and asks the listener for the time. onTravelTimeLoaded or
 * onTravelTimeFailed later fill the cache and rebind that row. Moving or removing a POI drops the
 * cached and pending entries around it so those rows are requested again.
 */
package com.evritra.londonguide.feature.itineraries.multi.create.day

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Nullable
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

class CreateMultiItineraryDayAdapter(context: Context) :
    BaseAdapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * View type for POI card rows, which getItemViewType returns for even positions.
     */
    @Suppress("PrivatePropertyName")
    private val VIEW_TYPE_POI: Int = 0

    /**
     * View type for travel-time rows, which getItemViewType returns for odd positions.
     */
    @Suppress("PrivatePropertyName")
    private val VIEW_TYPE_TIME: Int = 1
    /**
     * Margins are read once here and applied to each POI card in onBindViewHolder.
     */
    private val itemMargin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val itemMarginHalf = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    /**
     * Orientation is captured at construction. onBindPoi uses it to decide whether to show the
     * image, so the adapter does not see later orientation changes.
     */
    private val orientation = context.resources.configuration.orientation
    /**
     * Ids as strings, in the same order as pois. findPoi, removePoi and the result callbacks
     * locate POIs by indexing into this list.
     */
    private val poiIds = arrayListOf<String>()
    private val pois = arrayListOf<Poi>()
    /**
     * Keyed by origin POI id. A PoiTravel value is a known time, and a null value means the lookup
     * failed so the row shows unknown. With no entry, the row requests a time when it is bound.
     */
    private val poiTimes = hashMapOf<Long, PoiTravel?>()
    /**
     * Maps each request key (the origin id followed directly by the destination id, with no
     * separator) to the origin id. A result whose key is no longer here is ignored.
     */
    private val pendingTravelKeys = hashMapOf<String, Long>()

    fun addPoi(poi: Poi) {
        pois.add(poi)
        poiIds.add(poi.getPoiId().toString())
        // The first POI is one row; each later one adds its travel row and its card at the end.
        if (pois.size == 1) notifyItemInserted(0) else notifyItemRangeInserted(itemCount - 2, 2)
    }

    /**
     * Takes the adapter positions of two POI rows, both even, and dividing by two gives the POI
     * indices. For example, with 4 POIs, dragging row 2 to row 6 moves index 1 to index 3.
     */
    fun movePoi(fromPosition: Int, toPosition: Int) {
        val fromIndex = fromPosition / 2
        val toIndex = toPosition / 2

        // Before reordering, the cached times and pending requests for the travel rows touching
        // the source POI are dropped. At the start that is only its outgoing row, at the end only
        // the entry keyed by its own id, and in the middle both its incoming and outgoing rows.
        if (fromIndex == 0) {
            poiTimes.remove(poiIds[fromIndex].toLong())
            pendingTravelKeys.remove("" + poiIds[fromIndex] + poiIds[fromIndex + 1])
        } else if (fromIndex == poiIds.size - 1) {
            poiTimes.remove(poiIds[fromIndex].toLong())
        } else {
            poiTimes.remove(poiIds[fromIndex].toLong())
            pendingTravelKeys.remove("" + poiIds[fromIndex] + poiIds[fromIndex + 1])
            poiTimes.remove(poiIds[fromIndex - 1].toLong())
            pendingTravelKeys.remove("" + poiIds[fromIndex - 1] + poiIds[fromIndex])
        }

        // The same clearing is done around the target index, still using the order before the
        // move.
        if (toIndex == 0) {
            poiTimes.remove(poiIds[toIndex].toLong())
            pendingTravelKeys.remove("" + poiIds[toIndex] + poiIds[toIndex + 1])
        } else if (toIndex == poiIds.size - 1) {
            poiTimes.remove(poiIds[toIndex].toLong())
        } else {
            poiTimes.remove(poiIds[toIndex].toLong())
            pendingTravelKeys.remove("" + poiIds[toIndex] + poiIds[toIndex + 1])
            poiTimes.remove(poiIds[toIndex - 1].toLong())
            pendingTravelKeys.remove("" + poiIds[toIndex - 1] + poiIds[toIndex])
        }

        val poiId = poiIds[fromIndex]
        val poi = pois[fromIndex]
        // The POI is inserted at toIndex against the shortened list, so it ends at final index
        // toIndex. For example, moving index 1 to 3 among four POIs leaves it last.
        poiIds.removeAt(fromIndex)
        pois.removeAt(fromIndex)

        // The POI is reinserted at toIndex, upward or downward.
        poiIds.add(toIndex, poiId)
        pois.add(toIndex, poi)

        // Rows next to both positions are then rebound. Travel rows among them have lost their
        // cache entries, so they show the calculating text and request new times.
        notifyItemMoved(fromPosition, toPosition)

        // refresh the items next to both positions
        notifyItemChanged(fromPosition - 1)
        notifyItemChanged(fromPosition + 1)
        notifyItemChanged(toPosition - 1)
        notifyItemChanged(toPosition + 1)
    }

    /**
     * Finds the POI's index by a linear scan of poiIds.
     */
    fun removePoi(poiId: String) {
        var index = 0
        for (i in 0 until poiIds.size) {
            if (poiId == poiIds[i]) {
                index = i
                break
            }
        }

        // Both lists shrink before the branches. So pois.size and poiIds.size below count the
        // remaining POIs, and index == pois.size means the last POI was removed.
        pois.removeAt(index)
        poiIds.removeAt(index)

        // Each branch removes a POI row plus one adjacent time row, save the only POI, which has
        // none. At the end of the list that is the preceding time row: with 3 POIs, removing index
        // 2 removes positions 3 and 4.
        if (index == 0) { // start of list
            poiTimes.remove(poiId.toLong())

            // Only when another POI followed is there an outgoing travel key to drop. Removing the
            // only POI removes a single row.
            if (index < poiIds.size) {
                pendingTravelKeys.remove("" + poiId.toLong() + poiIds[index].toLong())
            }

            notifyItemRangeRemoved(0, if (poiIds.isEmpty()) 1 else 2)
        } else if (index == pois.size) { // end of list
            poiTimes.remove(poiIds[index - 1].toLong())
            pendingTravelKeys.remove("" + poiIds[index - 1].toLong() + poiId.toLong())
            // For the last of 3 POIs, (2 * 2) - 1 = 3, so the incoming travel row and the card are
            // removed. The new last POI's cached time is also dropped.
            notifyItemRangeRemoved((index * 2) - 1, 2)
        } else { // middle of list
            poiTimes.remove(poiId.toLong())
            pendingTravelKeys.remove("" + poiId.toLong() + poiIds[index].toLong())
            // Removes the card at index * 2 and its outgoing travel row. For example, index 1 of 4
            // POIs removes rows 2 and 3.
            notifyItemRangeRemoved(index * 2, 2)
            // The previous POI now leads to a different destination, so its cache entry and
            // pending key are dropped. Row index * 2 - 1, now between the previous POI and the new
            // next one, is rebound to request a fresh time.
            poiTimes.remove(poiIds[index - 1].toLong())
            pendingTravelKeys.remove("" + poiIds[index - 1].toLong() + poiId.toLong())
            notifyItemChanged((index * 2) - 1)
        }
    }

    /**
     * A travel row at odd position p connects pois[(p - 1) / 2] to pois[(p + 1) / 2]. For p = 3
     * that is POI 1 to POI 2.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // set data
        when (holder.itemViewType) {
            // poi views
            VIEW_TYPE_POI -> {
                (holder as CreateMultiItineraryPoiItemViewHolder).let {
                    // Margins are set on every bind, replacing the layout params the inflated card
                    // had.
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.setMargins(itemMargin, itemMarginHalf,
                            itemMargin, itemMarginHalf)
                    it.cardView.layoutParams = params
                    // The tag carries the POI id string that onClick reads back to find the POI.
                    it.saveToggle.tag = pois[position / 2].getPoiId().toString()
                    it.onBindPoi(pois[position / 2])
                }
            }
            // time views
            VIEW_TYPE_TIME -> (holder as CreateMultiItineraryPoiTimeItemViewHolder)
                    .onBindTravelTime(pois[(position - 1) / 2], pois[(position + 1) / 2])
        }
    }

    /**
     * Reacts only to the save toggle, and only when its tag is a String. It passes the POI found
     * through poiIds to the listener, if one is set.
     */
    override fun onClick(source: View?) {
        if (source != null) {
            val poiId = source.tag as? String
            if (source.id == R.id.save_toggle && poiId != null) {
                listener?.onSaveToggled(findPoi(poiId))
            }
        }
    }

    /**
     * Only the POI card's save toggle gets this adapter as its click listener. Any other view type
     * ends in a NullPointerException from null!!.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_POI -> CreateMultiItineraryPoiItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_new_itinerary_poi_item, parent, false)).apply {
            saveToggle.setOnClickListener(this@CreateMultiItineraryDayAdapter)
        }
        VIEW_TYPE_TIME -> CreateMultiItineraryPoiTimeItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_new_itinerary_poi_time_item, parent, false))
        else -> null!!
    }

    /**
     * Dropping the listener on detach stops save and travel-time requests from reaching it.
     * setListener must be called again to restore them.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        listener = null
    }

    /**
     * Appends the given ids and POIs to the current lists but replaces the cached times, then
     * rebinds everything. Ids and POIs must come in matching order, and travel rows without a
     * cached entry will request times when bound.
     */
    fun setPoiData(poiIds: ArrayList<String>, pois: ArrayList<Poi>, poiTimes: HashMap<Long, PoiTravel?>) {
        this.poiIds.addAll(poiIds)
        this.pois.addAll(pois)
        this.poiTimes.clear()
        this.poiTimes.putAll(poiTimes)
        notifyDataSetChanged()
    }

    /**
     * Handles only a key that is still pending. The origin's entry is set to null, so its row
     * shows unknown instead of requesting again. The row is the one after the origin card: an
     * origin at index 2 gives position 5.
     */
    fun onTravelTimeFailed(networkCallKey: String) {
        if (pendingTravelKeys.containsKey(networkCallKey)) {
            val id = pendingTravelKeys[networkCallKey]!!
            pendingTravelKeys.remove(networkCallKey)
            val position = poiIds.indexOf(id.toString()) * 2 + 1
            poiTimes.put(id, null)
            notifyItemChanged(position)
        }
    }

    /**
     * Does the same lookup as onTravelTimeFailed but caches the loaded PoiTravel, so the row shows
     * its mode icon and time.
     */
    fun onTravelTimeLoaded(poiTravel: PoiTravel, networkCallKey: String) {
        if (pendingTravelKeys.containsKey(networkCallKey)) {
            val id = pendingTravelKeys[networkCallKey]!!
            pendingTravelKeys.remove(networkCallKey)
            val position = poiIds.indexOf(id.toString()) * 2 + 1
            poiTimes.put(id, poiTravel)
            notifyItemChanged(position)
        }
    }

    /**
     * Throws if the id is not in poiIds, since indexOf then gives -1.
     */
    private fun findPoi(poiId: String) = pois[poiIds.indexOf(poiId)]

    /**
     * onTravelTimeRequested receives "latitude,longitude" strings plus the key. That key must be
     * passed back to onTravelTimeLoaded or onTravelTimeFailed.
     */
    interface CreateMultiItineraryDayListener {

        fun onSaveToggled(poi: Poi)

        fun onTravelTimeRequested(from: String, to: String, networkCallKey: String)
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectCreateMultiItineraryDayAdapter(this)
    }

    /**
     * POIs plus one gap between each pair, for example 3 POIs give 5 rows and none give 0.
     */
    override fun getItemCount() = if (pois.isEmpty()) 0 else pois.size + (pois.size - 1)

    /**
     * Row type is chosen by parity, matching the layout counted by getItemCount.
     */
    override fun getItemViewType(position: Int) = if (position % 2 == 0) VIEW_TYPE_POI
    else VIEW_TYPE_TIME

    /**
     * These getters return the adapter's own collections, so callers that change them bypass the
     * adapter's notifications.
     */
    fun getPoiIds(): ArrayList<String> = poiIds

    fun getPoiTimes(): HashMap<Long, PoiTravel?> = poiTimes

    fun getPois(): ArrayList<Poi> = pois

    inner class CreateMultiItineraryPoiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.card_view)
        lateinit var cardView: CardView

        @BindView(R.id.save_toggle)
        lateinit var saveToggle: ImageView

        @Nullable
        @BindView(R.id.image)
        lateinit var image: GifImageView

        @BindView(R.id.title)
        lateinit var title: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * The heart icon is set on every bind. The image is shown and its GIF loaded only in
         * portrait, and hidden otherwise.
         */
        fun onBindPoi(poi: Poi) {
            saveToggle.setImageResource(R.drawable.ic_heart_red)
            if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                image.visibility = View.VISIBLE
                image.loadGif(poi.getImageUrl(), null)
            } else {
                image.visibility = View.GONE
            }
            title.text = poi.getName()
        }
    }

    inner class CreateMultiItineraryPoiTimeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.travel_time_image)
        lateinit var image: ImageView

        @BindView(R.id.travel_time)
        lateinit var time: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun onBindTravelTime(origin: Poi, destination: Poi) {
            // An entry for the origin id means the row is settled, either with a known time or as
            // unknown.
            if (poiTimes.containsKey(origin.getPoiId())) {
                // case for known walking and travel times
                if (poiTimes[origin.getPoiId()] != null) {
                    image.setImageResource(if (poiTimes[origin.getPoiId()]!!.travelModeIsWalking)
                        R.drawable.ic_walking else R.drawable.ic_transit)
                    image.visibility = View.VISIBLE
                    time.text = poiTimes[origin.getPoiId()]!!.travelTime
                    time.visibility = View.VISIBLE
                } else { // case for unknown travel time
                    image.visibility = View.GONE
                    time.text = time.context.getString(R.string.poi_travel_time_unknown)
                    time.visibility = View.VISIBLE
                }
            } else { // case for in-progress walking and transit time loading
                // With no entry, any earlier pending key for this pair is replaced. A new request
                // is sent on every such bind until a result or a failure is cached.
                poiTimes.remove(origin.getPoiId())
                pendingTravelKeys.remove("" + origin.getPoiId() + destination.getPoiId())
                time.text = time.context.getString(R.string.poi_travel_time_calculating)
                time.visibility = View.VISIBLE
                image.visibility = View.GONE
                pendingTravelKeys["" + origin.getPoiId() + destination.getPoiId()] = origin.getPoiId()
                // Coordinates go out as "lat,lng" strings, and the key is the same concatenation
                // stored in pendingTravelKeys.
                listener?.onTravelTimeRequested("" + origin.getLatitude().toString() + "," + origin.getLongitude().toString(),
                        "" + destination.getLatitude().toString() + "," + destination.getLongitude().toString(),
                        "" + origin.getPoiId() + destination.getPoiId())
            }
        }
    }

    private var listener: CreateMultiItineraryDayListener? = null

    fun setListener(createMultiItineraryDayListener: CreateMultiItineraryDayListener) {
        this.listener = createMultiItineraryDayListener
    }

    companion object {
        private val className = CreateMultiItineraryDayAdapter::class.java.canonicalName!!
    }

}
