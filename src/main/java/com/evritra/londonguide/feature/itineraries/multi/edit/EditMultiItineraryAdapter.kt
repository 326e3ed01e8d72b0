/*
 * Backs the list of days in the multi-day itinerary editor, where each row is one day shown as
 * "Day n" with its POI count and holds that day's POIs. Callers fill it with setDayData or addDay
 * and change it with moveDay, removeDay and updateDayPois. They read it back with getPoiIdsByDay
 * or getDayPois. The row position serves as the day index throughout: it is stored as the tag of
 * each row's clickable views and handed to the listener, so structural changes are followed by a
 * full rebind that refreshes those tags.
 */
package com.evritra.londonguide.feature.itineraries.multi.edit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.evritra.londonguide.core.models.network.Poi

/**
 * {@link RecyclerView.Adapter} class for showing days in the edit experience.
 */
class EditMultiItineraryAdapter(context: Context) : BaseAdapter<EditMultiItineraryAdapter.EditMultiItineraryDayItemViewHolder>(), View.OnClickListener {

    /**
     * Cleared when the adapter leaves its RecyclerView, after which clicks reach no one.
     */
    private var listener: EditMultiItineraryListener? = null
    /**
     * Sides use the full list margin and top and bottom use the half one, so two stacked cards end
     * up one full margin apart.
     */
    private val itemMargin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val itemMarginHalf = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    /**
     * One inner list per day, indexed by row position. After setDayData the inner lists are the
     * caller's own objects, so updateDayPois and getDayPois work on those same lists.
     */
    val itinerary = ArrayList<ArrayList<Poi>>()
    /**
     * Kept parallel to itinerary: each add, move, remove and reset changes both lists at the same
     * index. Titles come from the row position, not from these values.
     */
    val dayOrder = ArrayList<Int>()

    /**
     * Appends an empty day. With two days present, itinerary grows to three, dayOrder gets 2 and
     * row 2 is inserted.
     */
    fun addDay() {
        itinerary.add(ArrayList())
        dayOrder.add(itinerary.size - 1)
        notifyItemInserted(itinerary.size - 1)
    }

    /**
     * Converts the days into POI id strings in current row order. A day with no POIs gives an
     * empty inner list, and no days give an empty result.
     */
    fun getPoiIdsByDay(): List<List<String>> {
        val days = ArrayList<List<String>>()
        for (dayIndex in 0 until itinerary.size) {
            val pois = ArrayList<String>()
            for (poiIndex in 0 until itinerary[dayIndex].size) {
                pois.add(itinerary[dayIndex][poiIndex].poiId.toString())
            }
            days.add(pois)
        }

        return days
    }

    /**
     * Expects two valid row positions. notifyItemMoved only animates the row, so tags and "Day n"
     * titles bound earlier keep their old positions until the delayed rebind. Example: dayOrder
     * [0, 1, 2] with a move from 0 to 2 becomes [1, 2, 0].
     */
    fun moveDay(fromPosition: Int, toPosition: Int) {
        /** Move the day's POIs and its order entry. */
        val movedItems = itinerary[fromPosition]
        val dayDisplayIndex = dayOrder[fromPosition]
        itinerary.removeAt(fromPosition)
        dayOrder.removeAt(fromPosition)
        // The day goes to toPosition, upward or downward.
        itinerary.add(toPosition, movedItems)
        dayOrder.add(toPosition, dayDisplayIndex)
        notifyItemMoved(fromPosition, toPosition)

        /** Rebind all rows after a short delay. */
        Handler(Looper.getMainLooper()).postDelayed({
            notifyDataSetChanged()
        }, 500)
    }

    /**
     * Re-sets the card margins and stores the current position on both clickable views, which
     * onClick reads back as the day index.
     */
    override fun onBindViewHolder(holder: EditMultiItineraryDayItemViewHolder, position: Int) {
        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(itemMargin, itemMarginHalf, itemMargin, itemMarginHalf)
        holder.cardView.also {
            it.layoutParams = layoutParams
        }
        holder.deleteDay.also {
            it.tag = position
        }
        holder.content.also {
            it.tag = position
        }
        holder.bindDay(position, itinerary[position].size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditMultiItineraryDayItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_edit_itinerary_day_item, parent, false)
        val holder = EditMultiItineraryDayItemViewHolder(itemView)

        // The adapter is the one click listener for every row. onClick tells the views apart by id
        // and takes the row from the tag set at bind time.
        holder.deleteDay.also {
            it.setOnClickListener(this)
        }
        holder.content.also {
            it.setOnClickListener(this)
        }

        return holder
    }

    /**
     * The full rebind after the removal shifts the titles and tags of later rows: removing row 1
     * of three makes the old third day "Day 2" with tag 1.
     */
    fun removeDay(dayNumber: Int) {
        itinerary.removeAt(dayNumber)
        dayOrder.removeAt(dayNumber)
        notifyItemRemoved(dayNumber)
        notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        if (view != null) {
            // A tag that is missing or not an Int gives null, and the click is then ignored.
            val dayNumber = view.tag as? Int
            when (view.id) {
                R.id.content -> {
                    if (dayNumber != null) {
                        listener?.onDayClick(dayNumber)
                    }
                }
                R.id.delete_day -> {
                    if (dayNumber != null) {
                        // A content click and a delete click both report the row position.
                        listener?.onDayDelete(dayNumber)
                    }
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        listener = null
    }

    /**
     * Replaces both lists at once. They should have the same length, since rows are counted from
     * pois while dayOrder is moved and removed by the same index.
     */
    fun setDayData(dayOrder: ArrayList<Int>, pois: ArrayList<ArrayList<Poi>>) {
        this.dayOrder.clear()
        this.dayOrder.addAll(dayOrder)

        itinerary.clear()
        itinerary.addAll(pois)

        notifyDataSetChanged()
    }

    /**
     * Refills one day in place, keeping the same inner list object, then rebinds so the subtitle
     * count changes.
     */
    fun updateDayPois(dayNumber: Int, pois: ArrayList<Poi>) {
        // The day editor reports the row position it was opened for, as getDayPois takes.
        itinerary[dayNumber].clear()
        itinerary[dayNumber].addAll(pois)
        notifyDataSetChanged()
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectEditMultiItineraryAdapter(this)
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter this adapter's data
     * without any notify.
     */
    fun getDayPois(dayNumber: Int): ArrayList<Poi> {
        return itinerary[dayNumber]
    }

    override fun getItemCount(): Int {
        return itinerary.size
    }

    fun setListener(editMultiItineraryListener: EditMultiItineraryListener) {
        this.listener = editMultiItineraryListener
    }

    /**
     * {@link RecyclerView.ViewHolder} inner class for showing a day, and the number of POIs it has, in
     * a list.
     */
    inner class EditMultiItineraryDayItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.card_view)
        lateinit var cardView: CardView
        @BindView(R.id.content)
        lateinit var content: View
        @BindView(R.id.delete_day)
        lateinit var deleteDay: ImageView
        @BindView(R.id.title)
        lateinit var title: TextView
        @BindView(R.id.subtitle)
        lateinit var subtitle: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * dayNumber is zero-based, so row 0 shows as Day 1. The count picks the singular string
         * only for exactly one POI, and the plural one for zero as well.
         */
        fun bindDay(dayNumber: Int, numberPois: Int) {
            title.also {
                it.text = it.context.getString(R.string.itinerary_item_day, (dayNumber + 1).toString())
            }
            subtitle.also {
                it.text = it.context.getString(
                        if (numberPois == 1) R.string.number_of_pois_singular else R.string.number_of_pois_multiple,
                        numberPois.toString()
                )
            }
        }
    }

    /**
     * Both callbacks receive the zero-based row position.
     */
    interface EditMultiItineraryListener {
        fun onDayDelete(dayNumber: Int)

        fun onDayClick(dayNumber: Int)
    }
}
