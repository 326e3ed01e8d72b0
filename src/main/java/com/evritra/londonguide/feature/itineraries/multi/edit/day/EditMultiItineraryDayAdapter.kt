/*
 * Shows one day's POIs as alternating rows: a card for each POI at even positions and a travel row
 * between each neighbouring pair at odd positions, so n POIs give 2n - 1 rows. pois and poiIds are
 * parallel lists in day order. poiTimes caches travel results by origin POI id, and callKeys maps
 * each pending request key, the origin id followed by the destination id, to its origin. A travel
 * row with nothing cached registers a key and asks the listener, and onTravelLoaded or
 * onTravelFailed stores the answer and rebinds that row. movePoi and removePoi drop cached entries
 * and keys around the changed slots before notifying.
 */
package com.evritra.londonguide.feature.itineraries.multi.edit.day

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

import java.util.ArrayList
import java.util.HashMap

class EditMultiItineraryDayAdapter(context: Context) : BaseAdapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {

    companion object {
        private val className: String = EditMultiItineraryDayAdapter::class.java.canonicalName!!
    }

    private val itemMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val itemMarginHalf: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    /**
     * Read once when the adapter is built; POI images show only if that was portrait.
     */
    private val orientation = context.resources.configuration.orientation

    private var listener: EditMultiItineraryDayListener? = null
    private val pois: ArrayList<Poi> = ArrayList()
    private val poiIds: ArrayList<String> = ArrayList()
    /**
     * A present key with a null value means the lookup failed and the row shows an unknown time.
     * An absent key means no result yet.
     */
    private val poiTimes: HashMap<Long, PoiTravel?> = HashMap()
    /**
     * The key is the two ids written one after the other, so origin 12 and destination 34 give
     * "1234", and the value is the origin id. A response whose key is no longer here is ignored.
     */
    private val callKeys: HashMap<String, Long> = HashMap()

    /**
     * These getters return the live collections, which the activity saves, compares and returns
     * directly.
     */
    fun getPoiIds(): ArrayList<String> = poiIds

    fun getPoiTimes(): HashMap<Long, PoiTravel?> = poiTimes

    fun getPois(): ArrayList<Poi> = pois

    /**
     * Example: going from two POIs (rows 0 to 2) to three makes itemCount 5, so rows 3 and 4 are
     * inserted.
     */
    fun addPoi(poi: Poi) {
        pois.add(poi)
        poiIds.add(poi.poiId.toString())
        // The first POI is one row; each later one adds its travel row and its card at the end.
        if (pois.size == 1) notifyItemInserted(0) else notifyItemRangeInserted(itemCount - 2, 2)
    }

    /**
     * from and to are adapter positions of cards, so halving gives list indices: dragging row 4
     * onto row 0 moves POI 2 to index 0.
     */
    fun movePoi(from: Int, to: Int) {
        val originalFrom = from / 2
        val originalTo = to / 2

        // Clears cached times and pending keys tied to the moved POI and its neighbours, first at
        // the source slot and then at the target slot, before either list changes.
        if (originalFrom == 0) {
            poiTimes.remove(poiIds[originalFrom].toLong())
            callKeys.remove("" + poiIds[originalFrom] + poiIds[originalFrom + 1])
        } else if (originalFrom == poiIds.size - 1) {
            poiTimes.remove(poiIds[originalFrom].toLong())
        } else {
            poiTimes.remove(poiIds[originalFrom].toLong())
            callKeys.remove("" + poiIds[originalFrom] + poiIds[originalFrom + 1])
            poiTimes.remove(poiIds[originalFrom - 1].toLong())
            callKeys.remove("" + poiIds[originalFrom - 1] + poiIds[originalFrom])
        }

        if (originalTo == 0) {
            poiTimes.remove(poiIds[originalTo].toLong())
            callKeys.remove("" + poiIds[originalTo] + poiIds[originalTo + 1])
        } else if (originalTo == poiIds.size - 1) {
            poiTimes.remove(poiIds[originalTo].toLong())
        } else {
            poiTimes.remove(poiIds[originalTo].toLong())
            callKeys.remove("" + poiIds[originalTo] + poiIds[originalTo + 1])
            poiTimes.remove(poiIds[originalTo - 1].toLong())
            callKeys.remove("" + poiIds[originalTo - 1] + poiIds[originalTo])
        }

        val poiId = poiIds[originalFrom]
        val poi = pois[originalFrom]

        poiIds.removeAt(originalFrom)
        pois.removeAt(originalFrom)

        poiIds.add(originalTo, poiId)
        pois.add(originalTo, poi)

        // The rows on both sides of the old and new slots are then rebound against their new
        // neighbours.
        notifyItemMoved(from, to)

        notifyItemChanged(from - 1)
        notifyItemChanged(from + 1)
        notifyItemChanged(to - 1)
        notifyItemChanged(to + 1)
    }

    /**
     * Finds the list index by id. With [a, b, c], removing b drops rows 2 and 3 and rebinds row 1
     * as a to c; removing a drops rows 0 and 1; removing c drops rows 3 and 4.
     */
    fun removePoi(poiId: String) {
        var position = 0
        for (i in poiIds.indices) {
            if (poiId == poiIds[i]) {
                position = i
                break
            }
        }

        pois.removeAt(position)
        poiIds.removeAt(position)

        if (position == 0) {
            poiTimes.remove(poiId.toLong())
            if (position < poiIds.size) {
                callKeys.remove("" + poiId.toLong() + poiIds[position].toLong())
            }
            // Removes the first card and the travel row after it, or only the card when it was
            // the only one.
            notifyItemRangeRemoved(0, if (poiIds.isEmpty()) 1 else 2)
        } else if (position == pois.size) {
            poiTimes.remove(poiIds[position - 1].toLong())
            callKeys.remove("" + poiIds[position - 1].toLong() + poiId.toLong())
            notifyItemRangeRemoved(position * 2 - 1, 2)
        } else {
            poiTimes.remove(poiId.toLong())
            callKeys.remove("" + poiId.toLong() + poiIds[position].toLong())
            notifyItemRangeRemoved(position * 2, 2)
            // The POI before the removed one now leads to the one after it, so its cached time is
            // cleared and the row between them rebinds and requests a new one.
            poiTimes.remove(poiIds[position - 1].toLong())
            callKeys.remove("" + poiIds[position - 1].toLong() + poiId.toLong())
            notifyItemChanged(position * 2 - 1)
        }
    }


    override fun getItemCount(): Int {
        // Between n cards there are n - 1 travel rows, and no cards give no rows.
        return if (pois.isEmpty()) 0 else pois.size + (pois.size - 1)
    }


    /**
     * Even positions are cards (type 0) and odd positions are travel rows (type 1).
     */
    override fun getItemViewType(position: Int): Int {
        return if (position % 2 == 0) 0 else 1
    }


    /**
     * Only card rows get the click listener; travel rows have nothing to tap.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.layout_new_itinerary_poi_item, parent, false)
                val poiHolder = EditMultiItineraryPoiItemViewHolder(itemView)
                poiHolder.saveToggle.setOnClickListener(this)
                poiHolder
            }
            1 -> {
                val itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.layout_new_itinerary_poi_time_item, parent, false)
                EditMultiItineraryPoiTimeItemViewHolder(itemView)
            }
            else -> null!!
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.setMargins(itemMargin, itemMarginHalf, itemMargin, itemMarginHalf)

                val poiHolder = holder as EditMultiItineraryPoiItemViewHolder
                poiHolder.cardView.layoutParams = lp
                // The id tag is how onClick finds which POI was tapped.
                poiHolder.saveToggle.tag = pois[position / 2].poiId.toString()
                poiHolder.bind(pois[position / 2])
            }
            1 -> {
                val poiTimeHolder = holder as EditMultiItineraryPoiTimeItemViewHolder
                // Travel row p joins the cards on either side of it: row 3 binds pois[1] as origin
                // and pois[2] as destination.
                poiTimeHolder.bind(pois[(position - 1) / 2],
                    pois[(position + 1) / 2])
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        listener = null
    }


    /**
     * Reacts only to the save toggle carrying a String tag, and looks the POI up by that id in the
     * current list.
     */
    override fun onClick(view: View?) {
        val tag = view?.tag
        val id = if (tag is String) tag else null

        if (view?.id == R.id.save_toggle && id != null) {
            listener?.onSaveToggled(findPoi(id))
        }
    }


    override fun inject(appComponent: AppComponent) {
        appComponent.injectEditMultiItineraryDayAdapter(this)
    }


    /**
     * poiIds and pois must match in length and order, since cards and travel rows index both.
     * Restored times let travel rows show without a new request, and callKeys is left as it is.
     */
    fun setData(poiIds: ArrayList<String>, pois: ArrayList<Poi>, poiTimes: HashMap<Long, PoiTravel?>) {
        this.poiIds.clear()
        this.pois.clear()

        this.poiIds.addAll(poiIds)
        this.pois.addAll(pois)

        this.poiTimes.clear()
        this.poiTimes.putAll(poiTimes)

        notifyDataSetChanged()
    }

    /**
     * The row comes from the origin's current index, not its index at request time, so an origin
     * at index 1 updates row 3. The key is used once and then removed.
     */
    fun onTravelLoaded(poiTravel: PoiTravel, networkCallKey: String) {
        if (callKeys.containsKey(networkCallKey)) {
            val originId = callKeys[networkCallKey]!!

            callKeys.remove(networkCallKey)

            val position = poiIds.indexOf(originId.toString()) * 2 + 1

            poiTimes[originId] = poiTravel
            notifyItemChanged(position)
        }
    }

    /**
     * Same lookup as onTravelLoaded, but stores null, so the row shows the unknown-time text
     * instead of requesting again.
     */
    fun onTravelFailed(networkCallKey: String) {
        if (callKeys.containsKey(networkCallKey)) {
            val originId = callKeys[networkCallKey]!!

            callKeys.remove(networkCallKey)

            val position = poiIds.indexOf(originId.toString()) * 2 + 1

            poiTimes[originId] = null
            notifyItemChanged(position)
        }
    }

    fun setListener(listener: EditMultiItineraryDayListener) {
        this.listener = listener
    }

    private fun findPoi(id: String): Poi {
        return pois[poiIds.indexOf(id)]
    }

    inner class EditMultiItineraryPoiTimeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.travel_time_image) lateinit var image: ImageView
        @BindView(R.id.travel_time) lateinit var time: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * The origin keys the cache. Each bind with nothing cached sends a fresh request under the
         * same key, replacing any pending entry for that pair.
         */
        fun bind(origin: Poi, destination: Poi) {
            if (poiTimes.containsKey(origin.poiId)) {
                val poiTravel = poiTimes[origin.poiId]

                if (poiTravel == null) {
                    image.visibility = View.GONE
                    time.text = time.context.getString(R.string.poi_travel_time_unknown)
                    time.visibility = View.VISIBLE
                } else {
                    image.setImageResource(
                        if (poiTravel.travelModeIsWalking)
                            R.drawable.ic_walking
                        else
                            R.drawable.ic_transit
                    )
                    image.visibility = View.VISIBLE
                    time.text = poiTravel.travelTime
                    time.visibility = View.VISIBLE
                }
            } else {
                poiTimes.remove(origin.poiId)
                callKeys.remove("" + origin.poiId + destination.poiId)

                time.text = time.context.getString(R.string.poi_travel_time_calculating)
                time.visibility = View.VISIBLE
                image.visibility = View.GONE

                callKeys["" + origin.poiId + destination.poiId] = origin.poiId

                // Coordinates are sent as "latitude,longitude" strings.
                listener?.onTravelRequested(
                    "" + origin.latitude + "," + origin.longitude,
                    "" + destination.latitude + "," + destination.longitude,
                    "" + origin.poiId + destination.poiId
                )
            }
        }
    }

    inner class EditMultiItineraryPoiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.card_view) lateinit var cardView: CardView
        @BindView(R.id.save_toggle) lateinit var saveToggle: ImageView
        @BindView(R.id.image) lateinit var image: GifImageView
        @BindView(R.id.title) lateinit var title: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * The heart is always red here, and the image loads only in portrait; in landscape it is
         * hidden.
         */
        fun bind(poi: Poi) {
            saveToggle.setImageResource(R.drawable.ic_heart_red)

            if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                image.visibility = View.VISIBLE
                image.loadGif(poi.imageUrl, null)
            } else {
                image.visibility = View.GONE
            }

            title.text = poi.name
        }
    }

    /**
     * onSaveToggled receives the tapped POI. onTravelRequested gets origin and destination
     * coordinates and the key to hand back with the answer.
     */
    interface EditMultiItineraryDayListener {
        fun onSaveToggled(poi: Poi)
        fun onTravelRequested(origin: String, destination: String, callKey: String)
    }
}
