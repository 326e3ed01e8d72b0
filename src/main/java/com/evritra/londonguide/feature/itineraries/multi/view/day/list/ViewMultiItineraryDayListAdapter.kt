/*
 * Shows one itinerary day as a RecyclerView list in which POI cards alternate with rows giving the
 * travel time from each POI to the next. Travel times live in poiTimes, keyed by the origin POI
 * id. A missing key makes the travel row ask the listener for a journey and register its call key
 * in callKeyToPoiId, and onTravelTimeLoaded or onTravelTimeFailed later store the result or null
 * and refresh that row. Clicks on a card's content or save toggle go back through the listener as
 * Poi objects, found by the id held in the view's tag.
 */
package com.evritra.londonguide.feature.itineraries.multi.view.day.list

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
import app.di.AppComponent
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.app.PoiTravel
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.GifImageView
import java.util.HashMap

class ViewMultiItineraryDayListAdapter(context: Context) : BaseAdapter<RecyclerView.ViewHolder>(),
        View.OnClickListener {

    companion object {
        private val className = ViewMultiItineraryDayListAdapter::class.java.canonicalName!!
    }

    /**
     * Orientation is read once, at construction; PoiViewHolder.bind shows the image only when it
     * was portrait.
     */
    private val orientation = context.resources.configuration.orientation
    private val itemMargin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val halfItemMargin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    /**
     * Positions at or above this resource value are never slid in.
     */
    private val maxAnimatedPosition = context.applicationContext.resources.getInteger(R.integer.collection_list_maximum_animation_list_item_position)

    /**
     * Highest position animated so far; -1 means none, so position 0 qualifies on the first bind.
     */
    private var lastAnimatedPosition = -1

    private var pois = emptyList<Poi>()
    /**
     * Travel result per origin POI id: a null value means the lookup failed, and an absent key
     * means it has not been requested yet. It is public so the fragment can save it in its
     * instance state.
     */
    val poiTimes = HashMap<Long, PoiTravel?>()

    private var listener: OnItemActionListener? = null
    /**
     * Maps a pending call key, originId_destinationId, to the origin POI id, so a travel result
     * can be matched to its row.
     */
    private val callKeyToPoiId = HashMap<String, Long>()

    override fun inject(appComponent: AppComponent) {
        appComponent.injectViewMultiItineraryDayListAdapter(this)
    }

    // POIs with a travel time item between each pair of them
    override fun getItemCount(): Int {
        // Example: 3 POIs give 3 + 2 = 5 rows; one POI gives 1 row with no travel row, and an
        // empty list gives 0.
        return if (pois.isEmpty()) 0 else pois.size + (pois.size - 1)
    }

    // even positions are POIs (0), odd positions travel times (1)
    override fun getItemViewType(position: Int): Int {
        return if (position % 2 == 0) {
            0
        } else {
            1
        }
    }

    private fun animateItemIn(view: View, position: Int) {
        // only animate positions not animated yet and within the auto-animate limit
        if (position < maxAnimatedPosition && lastAnimatedPosition + 1 <= position) {
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.animation_slide_up)
            view.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {

                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(itemMargin, halfItemMargin, itemMargin, halfItemMargin)

                val pHolder = holder as PoiViewHolder
                pHolder.cardView!!.setLayoutParams(params)

                animateItemIn(pHolder.itemView, position)

                // Both clickable views carry the POI id as a string tag, which onClick reads back
                // to find the Poi. Position / 2 maps a card row to its POI: row 4 is pois[2].
                pHolder.content!!.tag = pois[position / 2].poiId.toString()
                pHolder.saveToggle!!.tag = pois[position / 2].poiId.toString()
                pHolder.bind(pois[position / 2])
            }
            1 -> {
                val tHolder = holder as PoiTimeViewHolder
                animateItemIn(tHolder.itemView, position)
                // A travel row at odd position p joins pois[(p - 1) / 2] to pois[(p + 1) / 2]; row
                // 3 links pois[1] to pois[2].
                tHolder.bind(pois[((position - 1) / 2)], pois[((position + 1) / 2)])
            }
        }
    }

    override fun onClick(view: View?) {
        // A view without a String tag gives null, and then no listener call is made.
        val poiId = view?.tag as? String
        when (view?.id) {
            R.id.save_toggle -> {
                poiId?.let {
                    val poi = findPoi(it)
                    listener?.onSaveToggled(poi)
                }
            }
            R.id.content -> {
                poiId?.let {
                    val poi = findPoi(it)
                    listener?.onPoiClicked(poi)
                }
            }
        }
    }

    /**
     * Linear search that compares ids as strings, the same form the tag was written in; when
     * nothing matches, the first POI is returned.
     */
    private fun findPoi(poiId: String): Poi {
        val size = pois.size
        for (i in 0 until size) {
            if (pois[i].poiId.toString() == poiId) {
                return pois[i]
            }
        }

        return pois[0]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_collection_list_poi_item,
                        parent,
                        false)
                val holder = PoiViewHolder(inflate)
                // Click listeners are set once per created holder, not on each bind; the adapter
                // tells the two views apart by view id in onClick.
                holder.saveToggle!!.setOnClickListener(this)
                holder.content!!.setOnClickListener(this)
                holder
            }
            1 -> PoiTimeViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_new_itinerary_poi_time_item,
                    parent,
                    false))
            else -> {
                null!!
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // With the listener dropped here, clicks and travel requests made after detach reach
        // nobody.
        listener = null
    }

    fun setListener(listener: OnItemActionListener) {
        this.listener = listener
    }

    /**
     * The given travel map is copied into poiTimes rather than kept, so later changes to the
     * caller's map do not reach the adapter.
     */
    fun updatePois(pois: List<Poi>, poiTimes: HashMap<Long, PoiTravel?>) {
        this.pois = pois
        this.lastAnimatedPosition -= 1

        this.poiTimes.clear()
        this.poiTimes.putAll(poiTimes)

        notifyDataSetChanged()
    }

    fun onTravelTimeLoaded(poiTravel: PoiTravel, networkCallKey: String) {
        // Unknown or already handled keys are ignored, so a repeated response for the same key
        // changes nothing.
        if (callKeyToPoiId.containsKey(networkCallKey)) {
            val poiId = callKeyToPoiId.get(networkCallKey)!!
            callKeyToPoiId.remove(networkCallKey)

            val poi = pois.firstOrNull { it.poiId == poiId }
            // The travel row sits just after its origin card: a POI at index 2 maps to row 5.
            val position = (pois.indexOf(poi)) * 2 + 1

            poiTimes.put(poiId, poiTravel)
            notifyItemChanged(position)
        }
    }

    fun onTravelTimeFailed(networkCallKey: String) {
        if (callKeyToPoiId.containsKey(networkCallKey)) {
            val poiId = callKeyToPoiId.get(networkCallKey)!!
            callKeyToPoiId.remove(networkCallKey)

            val poi = pois.firstOrNull { it.poiId == poiId }
            val position = (pois.indexOf(poi)) * 2 + 1

            // Storing null rather than removing the key makes the row show the unknown-time text
            // instead of requesting again.
            poiTimes.put(poiId, null)
            notifyItemChanged(position)
        }
    }

    interface OnItemActionListener {
        fun onSaveToggled(poi: Poi)
        fun onPoiClicked(poi: Poi)
        /**
         * key must come back unchanged to onTravelTimeLoaded or onTravelTimeFailed for the
         * matching row to update.
         */
        fun onTravelTimeRequested(origin: String, destination: String, key: String)
    }

    /**
     * The holder is an inner class so that bind can read the adapter's orientation.
     */
    inner class PoiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.container)
        @JvmField
        var container: View? = null

        @BindView(R.id.card_view)
        @JvmField
        var cardView: CardView? = null

        @BindView(R.id.content)
        @JvmField
        var content: View? = null

        @BindView(R.id.save_toggle)
        @JvmField
        var saveToggle: ImageView? = null

        @BindView(R.id.image)
        @JvmField
        var image: GifImageView? = null

        @BindView(R.id.title)
        @JvmField
        var title: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(poi: Poi) {
            saveToggle!!.setImageResource(if (poi.isSaved) R.drawable.ic_heart_red else R.drawable.ic_heart_red_outline)
            if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                image!!.visibility = View.VISIBLE
                image!!.loadGif(poi.imageUrl, poi.gifUrl)
            } else {
                image!!.visibility = View.GONE
            }
            title!!.text = poi.name
        }
    }

    inner class PoiTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.travel_time_image)
        @JvmField
        var image: ImageView? = null

        @BindView(R.id.travel_time)
        @JvmField
        var time: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(origin: Poi, destination: Poi) {
            // There are three states: a stored PoiTravel shows the mode icon and the time, a
            // stored null shows the unknown text, and no entry starts a request.
            if (poiTimes.containsKey(origin.poiId)) {
                val poiTravel = poiTimes.get(origin.poiId)

                if (poiTravel == null) {
                    image!!.visibility = View.GONE
                    time!!.text = time!!.context.getString(R.string.poi_travel_time_unknown)
                    time!!.visibility = View.VISIBLE
                } else {
                    image!!.setImageResource(if (poiTravel.travelModeIsWalking) R.drawable.ic_walking else R.drawable.ic_transit)
                    image!!.visibility = View.VISIBLE
                    time!!.text = poiTravel.travelTime
                    time!!.visibility = View.VISIBLE
                }
            } else {
                poiTimes.remove(origin.poiId)
                // The key is the origin id and destination id joined with an underscore.
                callKeyToPoiId.remove("${origin.poiId}_${destination.poiId}")
                time!!.text = time!!.context.getString(R.string.poi_travel_time_calculating)
                time!!.visibility = View.VISIBLE
                image!!.visibility = View.GONE
                // The key is registered before the listener is called, so a result delivered
                // synchronously still finds it; rebinding the same row replaces the entry rather
                // than adding one.
                callKeyToPoiId.put("${origin.poiId}_${destination.poiId}", origin.poiId)

                // Origin and destination are sent as "latitude,longitude" strings.
                listener?.onTravelTimeRequested(
                        "${origin.latitude}" + "," + "${origin.longitude}",
                        "${destination.latitude}" + "," + "${destination.longitude}",
                        "${origin.poiId}_${destination.poiId}"
                )
            }
        }
    }
}
