package com.evritra.londonguide.feature.itineraries.save.itinerary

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
import com.evritra.londonguide.core.models.app.MultiItinerary
import app.di.AppComponent

/**
 * Adapter displays list of itineraries.
 */
class SaveToItineraryAdapter : BaseAdapter<SaveToItineraryAdapter.ItineraryHolder>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * These five lists run in parallel by adapter position: checked and initiallyChecked hold
     * positions, not ids, and initialDays/checkedDays hold one day-index list per itinerary.
     */
    private var itineraries: MutableList<MultiItinerary> = ArrayList()
    private var initiallyChecked: ArrayList<Int> = ArrayList()
    private var checked: ArrayList<Int> = ArrayList()
    private var initialDays: ArrayList<ArrayList<Int>> = ArrayList()
    private var checkedDays: ArrayList<ArrayList<Int>> = ArrayList()

    private var listener: DaysChangedListener? = null

    // region Public Methods


    fun getCheckedIndexes(): ArrayList<Int> = checked

    fun getCheckedDays(): ArrayList<ArrayList<Int>> = checkedDays

    /**
     * Called when selected day indexes are returned from the days select screen.
     *
     * @param itineraryId Id of the itinerary; the first itinerary is used if no itinerary has this id.
     * @param daysSelected Indexes of the days which are currently selected for the itinerary.
     * @param newDayIndexes Indexes of days added to the itinerary during this edit.
     */
    fun setDaysForItinerary(
        itineraryId: Long,
        daysSelected: List<Int>,
        newDayIndexes: ArrayList<Int>
    ) {
        // indexOfFirst gives -1 when no id matches, so this falls back to position 0. With an
        // empty list, the lookups below then throw.
        val index = itineraries.indexOfFirst { it.id == itineraryId }.coerceAtLeast(0)
        newDayIndexes.sortWith(naturalOrder())

        // Both lists get an empty day at the same index so poiIds and pois stay the same length.
        // Each insert shifts later days up by one, so the order of newDayIndexes decides where
        // each day lands.
        newDayIndexes.forEach { newDayIndex ->
            itineraries[index].poiIds.add(newDayIndex, ArrayList())
            itineraries[index].pois.add(newDayIndex, ArrayList())
        }

        // After this add pass and the removal below, checkedDays[index] holds the same set as
        // daysSelected. Days it already held keep their order, and new ones are appended.
        daysSelected.forEach { day ->
            if (!checkedDays[index].contains(day)) {
                checkedDays[index].add(day)
            }
        }

        // Removals are collected first and applied afterwards, because removing inside forEach
        // would throw ConcurrentModificationException.
        val daysToRemove = ArrayList<Int>()

        checkedDays[index].forEach {
            if (!daysSelected.contains(it)) {
                daysToRemove.add(it)
            }
        }

        checkedDays[index].removeAll(daysToRemove)

        // The itinerary counts as selected exactly when at least one of its days is selected.
        if (daysSelected.isNotEmpty()) {
            if (!checked.contains(index)) {
                checked.add(index)
            }
        } else {
            if (checked.contains(index)) {
                // On a list of Int, Kotlin's remove(Int) removes by value. This drops the position
                // number itself, not the entry stored at that slot.
                checked.remove(index)
            }
        }

        notifyItemChanged(index)
    }

    /**
     * Returns a map of days added along with itinerary id.
     */
    fun getAddedDays(): Map<Long, List<Int>> {
        // Lists each itinerary's checked days that were not there at load. For example, initial
        // [0, 2] and checked [2, 3] give [3]. Itineraries with nothing added are left out of the
        // map.
        val map = mutableMapOf<Long, List<Int>>()
        // Loops over initialDays, so checkedDays must have at least as many entries.
        for (itineraryIndex in initialDays.indices) {
            val ints = mutableListOf<Int>()
            for (i in checkedDays[itineraryIndex].indices) {
                if (!initialDays[itineraryIndex].contains(checkedDays[itineraryIndex][i])) {
                    ints.add(checkedDays[itineraryIndex][i])
                }
            }
            if (ints.isNotEmpty()) {
                map[itineraries[itineraryIndex].id] = ints
            }
        }
        return map
    }

    /**
     * Returns a map of days removed along with itinerary id.
     */
    fun getRemovedDays(): Map<Long, List<Int>> {
        // This is the reverse of getAddedDays. For initial [0, 2] and checked [2, 3], it gives
        // [0].
        val map = mutableMapOf<Long, List<Int>>()
        for (itineraryIndex in initialDays.indices) {
            val ints = mutableListOf<Int>()
            for (i in initialDays[itineraryIndex].indices) {
                if (!checkedDays[itineraryIndex].contains(initialDays[itineraryIndex][i])) {
                    ints.add(initialDays[itineraryIndex][i])
                }
            }
            if (ints.isNotEmpty()) {
                map[itineraries[itineraryIndex].id] = ints
            }
        }
        return map
    }

    /**
     * Maps each newly checked position to its itinerary id. Positions must still be valid in
     * itineraries.
     */
    fun getNewlyCheckedIds(): List<Long> {
        val idList = mutableListOf<Long>()
        for (i in checked.indices) {
            if (!initiallyChecked.contains(checked[i])) {
                idList.add(itineraries[checked[i]].id)
            }
        }
        return idList
    }

    fun getNewlyUncheckedIds(): List<Long> {
        val idList = mutableListOf<Long>()
        for (i in initiallyChecked.indices) {
            if (!checked.contains(initiallyChecked[i])) {
                idList.add(itineraries[initiallyChecked[i]].id)
            }
        }
        return idList
    }

    /**
     * Returns the number of items within the adapter.
     *
     * @return The number of items within the adapter.
     */
    override fun getItemCount(): Int {
        return itineraries.size
    }

    fun setListener(listener: DaysChangedListener) {
        this.listener = listener
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing the listener stops checkbox callbacks from reaching the host once the list is
        // detached.
        listener = null
    }

    /**
     * Injects any dependencies required.
     *
     * @param appComponent Component used to inject.
     */
    override fun inject(appComponent: AppComponent) {
    }

    /**
     * Called when an itinerary is removed or added.
     *
     * @param id       Id of the itinerary to add or remove; the first itinerary is used if no itinerary has this id.
     * @param selected True if the itinerary should be selected.
     */
    fun setItinerarySelected(id: Long, selected: Boolean) {
        // Falls back to position 0 when the id is unknown, as in setDaysForItinerary.
        val itineraryIndex = itineraries.indexOfFirst { it.id == id }.coerceAtLeast(0)
        if (selected) {
            if (!checked.contains(itineraryIndex)) {
                checked.add(itineraryIndex)
            }
        } else {
            if (checked.contains(itineraryIndex)) {
                checked.remove(itineraryIndex)
            }
        }
        notifyItemChanged(itineraryIndex)
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param holder ViewHolder which should be updated to represent the contents of the item at the given position in the data set.
     * @param i      The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ItineraryHolder, i: Int) {
        // Cleared first so the listener ignores the check state change made while binding.
        holder.checkbox.tag = null
        holder.bind(i, itineraries.get(i))
        // onCheckedChanged reads this tag to find which itinerary a checkbox belongs to.
        holder.checkbox.tag = i
    }

    /**
     * Replaces the itineraries and works out which days already contain the POI.
     * Saved selection state, when given, overrides the checked itineraries and days.
     */
    fun setItineraries(
        checkedPositions: ArrayList<Int>?,
        checkedDayLists: ArrayList<ArrayList<Int>>?,
        poiId: Long,
        itineraries: List<MultiItinerary>
    ) {
        // Every parallel list is rebuilt from scratch, so positions from an earlier list never
        // carry over.
        this.itineraries.clear()
        this.itineraries.addAll(itineraries)
        initiallyChecked.clear()
        checked.clear()
        initialDays.clear()
        checkedDays.clear()

        for (index in this.itineraries.indices) {
            initialDays.add(ArrayList())
            checkedDays.add(ArrayList())
            for (duplicateIndex in 0 until this.itineraries.get(index).poiIds.size) {
                // poiIds holds ids as strings, so the Long is converted before the lookup. Each
                // day that contains the POI counts as initially checked.
                if (this.itineraries.get(index).poiIds.get(duplicateIndex)
                        .contains(poiId.toString())
                ) {
                    if (!initiallyChecked.contains(index)) initiallyChecked.add(index)
                    if (!checked.contains(index)) checked.add(index)
                    initialDays[index].add(duplicateIndex)
                    checkedDays[index].add(duplicateIndex)
                }
            }
        }

        // Saved selection replaces only the current state. initiallyChecked and initialDays still
        // come from the itinerary data, so the added and removed results compare against what is
        // stored.
        if (checkedPositions != null) {
            checked.clear()
            checked.addAll(checkedPositions)
        }
        if (checkedDayLists != null) {
            checkedDays.clear()
            checkedDays.addAll(checkedDayLists)
        }
        notifyDataSetChanged()
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        //Get the itinerary index of the checked item
        if (buttonView != null) {
            val position = buttonView.tag as? Int
            if (position != null) {
                // The tag can refer to a position from before the list was replaced, so both lists
                // are bounds-checked first.
                if (itineraries.size > position && checkedDays.size > position) {
                    listener?.onDaysChanged(itineraries[position], checkedDays[position])
                }
            }
        }
    }

    //endregion

    //region RecyclerView.Adapter Methods

    /**
     * Called when RecyclerView needs a new [ViewHolder].
     *
     * @param parent   ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItineraryHolder {
        return ItineraryHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_save_to_multi_itinerary_item,
                parent,
                false
            )
        )
            .apply {
                // All holders share the adapter as their one checkbox listener, and the tag tells
                // the rows apart.
                checkbox.setOnCheckedChangeListener(this@SaveToItineraryAdapter)
            }
    }

    //endregion

    //region View Holder

    /**
     * Holder for each RecyclerView child.
     */
    inner class ItineraryHolder
    /**
     * Standard constructor, binds view and does nothing else.
     *
     * @param itemView The view to hold.
     */
        (itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.name)
        lateinit var name: TextView
        @BindView(R.id.number)
        lateinit var number: TextView
        @BindView(R.id.checkbox)
        lateinit var checkbox: CheckBox

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(index: Int, itinerary: MultiItinerary) {
            name.text = itinerary.name
            // pois holds one entry per day, so its size is the day count. Only exactly 1 uses the
            // singular string, so 0 uses the plural.
            val numberDayText = if (itinerary.pois.size == 1) {
                number.context.getString(
                    R.string.number_of_days_singular,
                    itinerary.pois.size.toString()
                )
            } else {
                number.context.getString(
                    R.string.number_of_days_multiple,
                    itinerary.pois.size.toString()
                )
            }
            val numberThingsText = if (itinerary.numberOfPois == 1) {
                number.context.getString(
                    R.string.number_of_pois_singular,
                    itinerary.numberOfPois.toString()
                )
            } else {
                number.context.getString(
                    R.string.number_of_pois_multiple,
                    itinerary.numberOfPois.toString()
                )
            }
            number.text = number.context.getString(
                R.string.number_of_days_and_pois,
                numberDayText,
                numberThingsText
            )
            // The checkbox shows whether this position is in checked.
            checkbox.isChecked = checked.contains(index)
        }
    }

    //endregion

    interface DaysChangedListener {

        fun onDaysChanged(itinerary: MultiItinerary, days: ArrayList<Int>)

    }

}
