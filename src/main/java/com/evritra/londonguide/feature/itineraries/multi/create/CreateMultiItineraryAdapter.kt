/*
 * Holds a multi-day itinerary as a list of days, each a list of Poi, and shows one card per day
 * with its day number and stop count. addDay, moveDay, removeDay and setItinerary change itinerary
 * and dayOrder together, while setDayPois replaces the stops of a single day. The adapter is the
 * one click listener for every row: it reads the row position stored in the tapped view's tag and
 * forwards it to CreateMultiItineraryListener. Because those tags and labels come from bound
 * positions, every structural change ends in a full rebind, right away or after a short delay.
 */
package com.evritra.londonguide.feature.itineraries.multi.create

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

import butterknife.BindView
import butterknife.ButterKnife

import app.di.AppComponent

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.network.Poi

class CreateMultiItineraryAdapter(context: Context) :
    BaseAdapter<CreateMultiItineraryAdapter.CreateMultiItineraryDayItemViewHolder>(), View.OnClickListener {
    /**
     * Read once from resources in pixels and reused on every bind.
     */
    private val itemMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val itemMarginHalf: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    /**
     * One entry per row, so a row's adapter position is its index here.
     */
    val itinerary: ArrayList<ArrayList<Poi>> = arrayListOf()
    /**
     * Kept index-aligned with itinerary: every add, remove and move changes both lists at the same
     * index.
     */
    val dayOrder: ArrayList<Int> = arrayListOf()
    /**
     * Null until setCreateMultiItineraryListener is called and again after detach; while it is
     * null, taps are ignored.
     */
    private var listener: CreateMultiItineraryListener? = null

    override fun inject(appComponent: AppComponent) = appComponent.injectCreateMultiItineraryAdapter(this)

    override fun getItemCount() = itinerary.size

    override fun onBindViewHolder(holder: CreateMultiItineraryDayItemViewHolder, position: Int) {
        // Replaced on every bind: full side margins and half top and bottom margins, so two
        // stacked cards end up one full margin apart.
        holder.cardView!!.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
            .apply {
                setMargins(itemMargin, itemMarginHalf, itemMargin, itemMarginHalf)
            }

        // onClick reads these tags back. They go stale after a move or removal until the rows are
        // rebound, which is why moveDay and removeDay both end in a full rebind.
        holder.deleteDay!!.tag = position
        holder.content!!.tag = position
        // The label comes from the position, not from dayOrder, so row 0 reads as day 1 wherever
        // that day started.
        holder.showDayInfo(position, itinerary[position].size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateMultiItineraryDayItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_new_itinerary_day_item, parent, false)
        // Listeners are set once per created holder rather than on every bind, and all of them
        // point at this adapter.
        return CreateMultiItineraryDayItemViewHolder(view).apply {
            deleteDay!!.setOnClickListener(this@CreateMultiItineraryAdapter)
            content!!.setOnClickListener(this@CreateMultiItineraryAdapter)
        }
    }

    /**
     * Appends an empty day whose dayOrder value is its own index, so adding a third day stores 2.
     */
    fun addDay() {
        itinerary.add(arrayListOf())
        dayOrder.add(itinerary.size - 1)
        notifyItemInserted(itinerary.size - 1)
    }

    /**
     * Remove then insert at to: moving 0 to 2 in [A, B, C] gives [B, C] and then [B, C, A].
     * dayOrder values travel with their day, so after a move they no longer match positions.
     */
    fun moveDay(from: Int, to: Int) {
        val pois = itinerary[from]
        val day = dayOrder[from]

        itinerary.removeAt(from)
        dayOrder.removeAt(from)

        itinerary.add(to, pois)
        dayOrder.add(to, day)

        notifyItemMoved(from, to)

        // Rebind all rows once the move animation has run so the day labels are renumbered.
        Handler(Looper.getMainLooper()).postDelayed({ this.refresh(this) }, 500L)
    }

    /**
     * Only views whose tag is an Int are handled, and only the delete icon and the content area
     * among them.
     */
    override fun onClick(view: View?) {
        view?.tag.let { tag ->
            when (tag) {
                is Int -> {
                    when (view?.id) {
                        // Delete and a content tap both report the tapped row's position.
                        R.id.delete_day -> listener?.onDayDelete(tag)
                        R.id.content -> listener?.onDayClicked(tag)
                    }
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // After the list detaches, taps no longer reach the old listener until one is set again.
        listener = null
    }

    fun removeDay(position: Int) {
        itinerary.removeAt(position)
        dayOrder.removeAt(position)
        notifyItemRemoved(position)
        // The rows below the removed one shift up: their day values follow their new positions,
        // and the rebind renumbers their labels and position tags to match.
        dayOrder.indices.forEach { dayOrder[it] = it }
        notifyDataSetChanged()
    }

    /**
     * The caller must pass two lists of equal length to keep them aligned. The outer lists are
     * copied, but the inner day lists are the caller's own objects, which setDayPois later changes
     * in place.
     */
    fun setItinerary(dayOrder: ArrayList<Int>, pois: ArrayList<ArrayList<Poi>>) {
        this.dayOrder.clear()
        this.dayOrder.addAll(dayOrder)

        this.itinerary.clear()
        this.itinerary.addAll(pois)

        notifyDataSetChanged()
    }

    /**
     * position is the row the day editor was opened for. The day list is changed in place, so a
     * caller sharing it sees the change.
     */
    fun setDayPois(position: Int, pois: ArrayList<Poi>) {
        itinerary[position].clear()
        itinerary[position].addAll(pois)
        notifyDataSetChanged()
    }

    fun setCreateMultiItineraryListener(createMultiItineraryListener: CreateMultiItineraryListener) {
        listener = createMultiItineraryListener
    }

    /**
     * Its view fields are filled at construction through the matching _ViewBinding class, whose
     * lookups throw when a view is missing, so the !! reads in the adapter rely on that.
     */
    inner class CreateMultiItineraryDayItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.card_view)
        @JvmField
        var cardView: CardView? = null

        @BindView(R.id.delete_day)
        @JvmField
        var deleteDay: ImageView? = null

        @BindView(R.id.content)
        @JvmField
        var content: View? = null

        @BindView(R.id.title)
        @JvmField
        var title: TextView? = null

        @BindView(R.id.subtitle)
        @JvmField
        var subtitle: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * day is the zero-based position shown plus one. Only exactly one stop uses the singular
         * string, so zero stops uses the plural.
         */
        fun showDayInfo(day: Int, numberOfPois: Int) {
            title!!.text = title!!.context.getString(R.string.itinerary_item_day, (day + 1).toString())
            subtitle!!.text = subtitle!!.context.getString(
                when {
                    numberOfPois == 1 -> R.string.number_of_pois_singular
                    else -> R.string.number_of_pois_multiple
                },
                numberOfPois.toString()
            )
        }
    }

    /**
     * Called from the delayed post in moveDay to rebind every row.
     */
    private fun refresh(adapter: CreateMultiItineraryAdapter) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Both callbacks receive the row position taken from the tapped view's tag.
     */
    interface CreateMultiItineraryListener {
        fun onDayDelete(position: Int)
        fun onDayClicked(position: Int)
    }
}
