/*
 * Lists the days of one itinerary as checkable cards so the user can pick the days a POI is saved
 * to. Rows are the stored days, one for each entry of poiIds, followed by the days added in this
 * session, which are tracked in newDayIndexes; selectedDays holds the checked row positions.
 * setItinerary must run before dayCount or addNewDay, since both dereference itinerary with !!.
 * Binding tags each checkbox with its position, and the adapter, as the shared listener, uses that
 * tag to update selectedDays.
 */
package com.evritra.londonguide.feature.itineraries.save.itinerary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.app.MultiItinerary
import app.di.AppComponent

class SaveToItineraryDaysAdapter(context: Context) : BaseAdapter<SaveToItineraryDaysAdapter.ItineraryHolder>(), CompoundButton.OnCheckedChangeListener {

    /**
     * Null until setItinerary; getItemCount returns 0 while it is null.
     */
    private var itinerary: MultiItinerary? = null

    private val itemMargin: Int
    private val halfItemMargin: Int

    /**
     * Zero-based indexes among the added days, so an added day shows at position poiIds.size plus
     * its index.
     */
    private val newDayIndexes = ArrayList<Int>()
    /**
     * Holds row positions, not day numbers; checkedDays hands out this same list, not a copy.
     */
    private val selectedDays = ArrayList<Int>()

    /**
     * Unlike getItemCount, this throws if setItinerary has not run yet.
     */
    val dayCount: Int
        get() = itinerary!!.poiIds.size + newDayIndexes.size

    val checkedDays: ArrayList<Int>
        get() = selectedDays

    val addedDayIndexes: ArrayList<Int>
        get() = newDayIndexes

    init {
        itemMargin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
        halfItemMargin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    }

    override fun inject(appComponent: AppComponent) { }

    override fun getItemCount(): Int {
        if (itinerary == null) return 0

        // For example, 3 stored days and 2 added days give 5 rows.
        val days = itinerary!!.poiIds.size + newDayIndexes.size

        return days
    }

    override fun onBindViewHolder(holder: ItineraryHolder, position: Int) {
        // Full side margins and half top and bottom margins, so two stacked cards end up one full
        // margin apart.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        params.setMargins(itemMargin, halfItemMargin, itemMargin, halfItemMargin)

        holder.cardView.layoutParams = params

        // Days added since the last save have no POIs yet
        val pois = if (position > itinerary!!.poiIds.size - 1) {
            0
        } else {
            (itinerary!!.poiIds[position] as List<*>).size
        }

        // Cleared first so the listener ignores the check state change made while binding.
        holder.checkbox.tag = null
        holder.bind(position, pois)

        // Set only after bind, so later user taps reach onCheckedChanged with this row's position.
        holder.checkbox.tag = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItineraryHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_save_to_itinerary_day_item, parent, false)

        return ItineraryHolder(view).apply {
            // Every holder shares this one listener, which tells rows apart by the checkbox tag.
            checkbox.setOnCheckedChangeListener(this@SaveToItineraryDaysAdapter)
        }
    }

    fun setItinerary(itinerary: MultiItinerary,
                     poiId: Long,
                     unsavedCheckedDays: ArrayList<Int>,
                     newDayIndexes: ArrayList<Int>) {

        this.itinerary = itinerary

        selectedDays.clear()

        this.newDayIndexes.clear()

        if (newDayIndexes.isNotEmpty()) {
            // Sorts the caller's list in place before copying it in.
            newDayIndexes.sortWith(naturalOrder())
            this.newDayIndexes.addAll(newDayIndexes)
        }

        // The caller's checks, stored days among them, decide what is selected, so a stored day
        // unchecked earlier stays unchecked.
        selectedDays.addAll(unsavedCheckedDays)

        // Rebinds every row, because both the row count and the checks may have changed.
        notifyDataSetChanged()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null) {
            val position = buttonView.tag

            // A null tag means the change came from bind and is ignored.
            if (position != null && position is Int) {
                if (isChecked) {
                    selectedDays.add(position)
                } else {
                    // Removes the matching value, not the element at that index, because the
                    // argument is an Int element.
                    selectedDays.remove(position)
                }
            }
        }
    }

    fun addNewDay() {
        // Appends the next index: with two added days already, this adds 2.
        newDayIndexes.add(newDayIndexes.size)
        // The new last row: with 3 stored days and now 2 added days, position 4.
        notifyItemInserted(itinerary!!.poiIds.size + newDayIndexes.size - 1)
    }

    inner class ItineraryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.card_view)
        lateinit var cardView: CardView
        @BindView(R.id.title)
        lateinit var title: TextView
        @BindView(R.id.subtitle)
        lateinit var subtitle: TextView
        @BindView(R.id.checkbox)
        lateinit var checkbox: CheckBox

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(day: Int, pois: Int) {
            // Labels are one-based, so position 0 shows as day 1.
            title.text = title.context.getString(R.string.itinerary_item_day, Integer.toString(day + 1))

            // Only a count of exactly 1 uses the singular string; 0 uses the plural one.
            subtitle.text = subtitle.context.getString(if (pois == 1) R.string.number_of_pois_singular else R.string.number_of_pois_multiple, Integer.toString(pois))

            checkbox.isChecked = selectedDays
                .contains(day)
        }
    }
}
