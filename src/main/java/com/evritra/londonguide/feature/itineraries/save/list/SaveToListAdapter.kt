/*
 * Shows one row per itinerary with a checkbox and tracks which rows are checked now against which
 * already held the point of interest. setItineraries replaces the rows, records as initially
 * checked each position whose poiIds holds the id as a string, and may replace the current checks
 * with a restored list. Binding sets each checkbox from the current checks, and onCheckedChanged
 * keeps them in step with taps through the position stored in the checkbox tag. getAddedIds and
 * getRemovedIds compare the two position lists to give itinerary ids. Positions are indexes into
 * the current rows, which is why setItineraries rebuilds both lists whenever it replaces them.
 */
package com.evritra.londonguide.feature.itineraries.save.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.app.Itinerary

import app.di.AppComponent

class SaveToListAdapter : BaseAdapter<SaveToListAdapter.ItineraryHolder>(), CompoundButton.OnCheckedChangeListener {
    /**
     * Rows in display order; both position lists below index into this list.
     */
    private val itineraries: MutableList<Itinerary> = ArrayList()
    /**
     * Positions that held the point when the rows were last set; the baseline both id diffs
     * compare against.
     */
    private val initiallyChecked: ArrayList<Int> = ArrayList()
    /**
     * Positions checked now; getCheckedPositions hands out this same list, so callers see later
     * changes.
     */
    private val checked: ArrayList<Int> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItineraryHolder =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_save_to_itinerary_item, parent, false)
                    .run { ItineraryHolder(this) }
                    .also { it.checkbox.setOnCheckedChangeListener(this) }

    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // A checkbox without an Int tag changes nothing.
        val position = buttonView?.tag as? Int
        if (position != null) {
            if (isChecked) {
                // The contains check keeps each position in the list at most once.
                if (!checked.contains(position)) checked.add(position)
            } else {
                // This removes the value equal to position, not the element at that index, and
                // does nothing if it is absent.
                checked.remove(position)
            }
        }
    }

    override fun onBindViewHolder(holder: ItineraryHolder, position: Int) {
        // The tag is set first so the check listener sees the new position when bind changes the state
        holder.checkbox.tag = position
        holder.bind(position, itineraries[position])
    }

    override fun getItemCount(): Int = itineraries.size

    override fun inject(appComponent: AppComponent) {}

    fun getCheckedPositions(): ArrayList<Int> = checked

    /**
     * Collects checked positions that were not initially checked, e.g. initial [0, 2] and checked
     * [2, 3] give only the id at position 3.
     */
    fun getAddedIds(): List<Long> {
        val ids = mutableListOf<Long>()
        (0 until checked.size).forEach {
            if (!initiallyChecked.contains(checked[it])) {
                val id = itineraries[checked[it]].id
                ids.add(id)
            }
        }
        return ids
    }

    /**
     * Collects initially checked positions no longer checked, e.g. initial [0, 2] and checked [2,
     * 3] give only the id at position 0.
     */
    fun getRemovedIds(): List<Long> {
        val ids = mutableListOf<Long>()
        (0 until initiallyChecked.size).forEach {
            if (!checked.contains(initiallyChecked[it])) {
                val id = itineraries[initiallyChecked[it]].id
                ids.add(id)
            }
        }

        return ids
    }

    /**
     * The point id is compared as a string, so poiId 42 matches an itinerary whose poiIds contains
     * "42".
     */
    fun setItineraries(checkedState: ArrayList<Int>?, poiId: Long, itineraries: List<Itinerary>) {
        this.itineraries.clear()
        this.itineraries.addAll(itineraries)

        checked.clear()
        initiallyChecked.clear()

        (0 until this.itineraries.size).forEach {
            if (this.itineraries[it].poiIds.contains(poiId.toString())) {
                checked.add(it)
                initiallyChecked.add(it)
            }
        }

        // A restored list replaces only the current checks, so the id diffs still compare against
        // the state the rows arrived with.
        if (checkedState != null) {
            checked.clear()
            checked.addAll(checkedState)
        }

        notifyDataSetChanged()
    }

    inner class ItineraryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.name)
        lateinit var name: TextView

        @BindView(R.id.number)
        lateinit var number: TextView

        @BindView(R.id.checkbox)
        lateinit var checkbox: CheckBox

        fun bind(position: Int, itinerary: Itinerary) {
            name.text = itinerary.name
            // Only exactly one point gets the singular text; zero uses the plural one.
            if (itinerary.poiIds.size == 1) {
                number.text = number.context.getString(R.string.number_of_pois_singular, itinerary.poiIds.size.toString())
            } else {
                number.text = number.context.getString(R.string.number_of_pois_multiple, itinerary.poiIds.size.toString())
            }

            // Setting isChecked fires onCheckedChanged only when the state changes, and the tag
            // already holds this row's position by then.
            checkbox.isChecked = checked.contains(position)
        }
    }
}
