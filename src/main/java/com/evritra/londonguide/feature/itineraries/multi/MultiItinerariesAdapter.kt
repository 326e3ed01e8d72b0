/*
 * Feeds a RecyclerView with two sections: the user's own itineraries, cut to MAX rows with a
 * toggle row to expand or collapse them, and then curated itineraries. setData fills three lists,
 * and getItemCount and getItemViewType derive every row's position and type from their sizes
 * alone. onCreateViewHolder inflates a layout per type and registers the adapter as click listener
 * on the clickable views. onBindViewHolder stores each item's list index in those views' tags,
 * which onClick reads back before calling the ItineraryListener. The listener is set through
 * setListener and dropped when the adapter is detached.
 */
package com.evritra.londonguide.feature.itineraries.multi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.app.CuratedItinerary
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.views.GifImageView

import app.di.AppComponent

import kotlin.math.min

class MultiItinerariesAdapter() : BaseAdapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Every itinerary passed to setData; the source of the rows added when the list is expanded.
     */
    private val allItineraries: MutableList<MultiItinerary> = mutableListOf()
    /**
     * Prefix of allItineraries that is currently displayed: its first MAX items when collapsed,
     * all of them when expanded. Its size fixes where the toggle row and the curated section
     * start.
     */
    private val shownItineraries: MutableList<MultiItinerary> = mutableListOf()
    /**
     * Curated rows, shown in full with no collapsing.
     */
    private val curatedItineraries: MutableList<CuratedItinerary> = mutableListOf()

    /**
     * Receives click callbacks; it is null until setListener runs and again after detach, and
     * clicks that would notify it then do nothing.
     */
    private var listener: ItineraryListener? = null

    /**
     * Linear search returning the first curated itinerary with a matching id, or null when none
     * matches or the list is empty.
     */
    fun findCuratedItinerary(id: Long): CuratedItinerary? {
        for (curatedItinerary in curatedItineraries) {
            if (curatedItinerary.id == id) {
                return curatedItinerary
            }
        }
        return null
    }

    // Header plus shown itineraries (or an empty row), an optional more/less row,
    // then the curated header plus curated itineraries (or an empty row)
    override fun getItemCount(): Int {
        // Example: 6 itineraries collapsed to 4 and 2 curated give 5 + 1 + 1 + 2 = 9 rows; no
        // itineraries and no curated ones give 2 + 0 + 1 + 1 = 4 rows.
        return (if (shownItineraries.isEmpty()) 2 else shownItineraries.size + 1) +
                (if (allItineraries.isEmpty()) 0 else 1) +
                        1 + (if (curatedItineraries.isEmpty()) 1 else curatedItineraries.size)
    }

    /**
     * With s shown itineraries, position 0 is the header, 1 to s are itineraries, s + 1 is the
     * toggle slot, s + 2 is the curated header and later positions are curated rows. This layout
     * must match getItemCount and the index offsets in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return TYPE_HEADER
        if (position == shownItineraries.size + 1) {
            if (shownItineraries.isEmpty()) {
                return TYPE_EMPTY_ITINERARIES
            }
            // With 1 to MAX itineraries there is nothing to expand, yet getItemCount still counts
            // a toggle slot, so a filler row takes it.
            if (allItineraries.size <= MAX) {
                return TYPE_EMPTY_ITEM
            }
            // Exactly MAX shown out of more than MAX means collapsed, so More is offered; any
            // larger count means expanded, so Less is offered. Example: 6 itineraries show 4 rows
            // and More at position 5, or 6 rows and Less at position 7.
            if (shownItineraries.size == MAX) {
                return TYPE_MORE
            }
            return TYPE_LESS
        }
        // Past the toggle slot the first row is the curated header, and the rest are either one
        // empty row or the curated itineraries.
        if (position > shownItineraries.size + 1) {
            if (position == shownItineraries.size + 2) {
                return TYPE_CURATED_HEADER
            }
            if (curatedItineraries.isEmpty()) {
                return TYPE_CURATED_EMPTY
            }
            return TYPE_CURATED_ITINERARY
        }
        return TYPE_ITINERARY
    }

    /**
     * Replaces all three lists and starts collapsed: with 6 itineraries only indices 0 to 3 are
     * shown, while a list of MAX or fewer is shown whole.
     */
    fun setData(
        itineraries: List<MultiItinerary>,
        curatedItineraries: List<CuratedItinerary>
    ) {
        allItineraries.clear()
        shownItineraries.clear()
        this.curatedItineraries.clear()

        allItineraries.addAll(itineraries)
        for (i in 0 until min(allItineraries.size, MAX)) {
            shownItineraries.add(allItineraries[i])
        }
        this.curatedItineraries.addAll(curatedItineraries)

        // A full refresh, since the row count, the toggle type and every curated position can
        // change together.
        notifyDataSetChanged()
    }

    /**
     * Only itinerary and curated rows carry data. Their tags store the list index rather than the
     * adapter position, so onClick can index the lists directly.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_ITINERARY -> {
                (holder as ItineraryHolder).bind(shownItineraries[position - 1])
                // Position 1 is the first itinerary, so the header accounts for the offset of one.
                holder.container.tag = position - 1
                holder.more.tag = position - 1
            }
            TYPE_CURATED_ITINERARY -> {
                (holder as CuratedItineraryHolder).bind(curatedItineraries[position -
                        (shownItineraries.size + 3)])
                // The curated index skips the header, the s itineraries, the toggle slot and the
                // curated header; with 4 shown, position 7 is index 0.
                holder.container.tag = position - (shownItineraries.size + 3)
                holder.more.tag = position - (shownItineraries.size + 3)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return

        // Views without an Int tag, such as the More and Less rows, give null, and the branches
        // that need an index then do nothing.
        val position: Int? = if (v.tag is Int) {
            v.tag as Int
        } else {
            null
        }

        when (v.id) {
            R.id.itinerary_container -> {
                position?.let { position ->
                    listener?.let { listener ->
                        listener.onItineraryClick(
                            shownItineraries[position].id!!.toLong(),
                            shownItineraries[position].name
                        )
                    }
                }
            }
            R.id.itinerary_more -> {
                position?.let { position ->
                    val popupMenu = PopupMenu(v.context, v)
                    popupMenu.menuInflater.inflate(
                        R.menu.menu_saved_itinerary, popupMenu.menu
                    )
                    // The shown list is read when a menu item is chosen, using the index captured
                    // when the menu was opened.
                    popupMenu.setOnMenuItemClickListener { item ->
                        if (item.itemId == R.id.delete) {
                            listener?.let { listener ->
                                listener.onItineraryDeleteClick(
                                    shownItineraries[position].id!!.toLong()
                                )
                            }
                        }
                        // Every item click counts as handled, including items other than delete.
                        return@setOnMenuItemClickListener true
                    }
                    popupMenu.show()
                }
            }
            R.id.less -> {
                // Collapses by dropping everything after the first MAX; with 6 itineraries, rows
                // at positions 5 and 6 are announced as removed.
                shownItineraries.subList(MAX, shownItineraries.size).clear()
                notifyItemRangeRemoved(
                    MAX + 1, allItineraries.size - MAX
                )
                listener?.onLessClick()
            }
            R.id.more -> {
                // Expands by appending the items beyond MAX; with 6 itineraries, two rows are
                // inserted starting at position 5, right after the fourth.
                shownItineraries.addAll(allItineraries.subList(MAX, allItineraries.size))
                notifyItemRangeInserted(MAX + 1, allItineraries.size - MAX)
                listener?.onMoreClick()
            }
            R.id.curated_itinerary_container -> {
                position?.let { position ->
                    listener?.let { listener ->
                        listener.onCuratedItineraryClick(
                            curatedItineraries[position].id!!.toLong(),
                            curatedItineraries[position].name
                        )
                    }
                }
            }
            // Curated rows use their own menu with a copy action as well as delete, and both read
            // curatedItineraries by the tagged index.
            R.id.curated_itinerary_more -> {
                position?.let { position ->
                    val popupMenu = PopupMenu(v.context, v)
                    popupMenu.menuInflater.inflate(
                        R.menu.menu_saved_curated_itinerary, popupMenu.menu
                    )
                    popupMenu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.make_a_copy -> {
                                listener?.let { listener ->
                                    listener.onMakeCopyClick(
                                        curatedItineraries[position].id!!.toLong()
                                    )
                                }
                            }
                            R.id.delete -> {
                                listener?.let { listener ->
                                    listener.onCuratedItineraryDeleteClick(
                                        curatedItineraries[position].id!!.toLong()
                                    )
                                }
                            }
                        }
                        return@setOnMenuItemClickListener true
                    }
                    popupMenu.show()
                }
            }
        }
    }

    /**
     * Each clickable view is wired to this adapter once, when its holder is created, so rebinding
     * only changes the tags.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_saved_item_your_itineraries_header, parent, false)
                return HeaderHolder(view)
            }
            TYPE_EMPTY_ITINERARIES -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_saved_item_your_itineraries_empty, parent, false)
                return EmptyItinerariesHolder(view)
            }
            TYPE_EMPTY_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_saved_item_empty, parent, false)
                return EmptyItemHolder(view)
            }
            TYPE_ITINERARY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_saved_item_itinerary, parent, false)
                return ItineraryHolder(view).apply {
                    container.setOnClickListener(this@MultiItinerariesAdapter)
                    more.setOnClickListener(this@MultiItinerariesAdapter)
                }
            }
            TYPE_MORE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_saved_item_more, parent, false)
                return More(view).apply {
                    more.setOnClickListener(this@MultiItinerariesAdapter)
                }
            }
            TYPE_LESS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_saved_item_less, parent, false)
                return Less(view).apply {
                    less.setOnClickListener(this@MultiItinerariesAdapter)
                }
            }
            TYPE_CURATED_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_saved_item_curated_itineraries_header, parent, false)
                return CuratedHeaderHolder(view)
            }
            TYPE_CURATED_EMPTY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_saved_item_curated_itineraries_empty, parent, false)
                return CuratedEmptyHolder(view)
            }
            TYPE_CURATED_ITINERARY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_saved_item_curated_itinerary, parent, false)
                return CuratedItineraryHolder(view).apply {
                    container.setOnClickListener(this@MultiItinerariesAdapter)
                    more.setOnClickListener(this@MultiItinerariesAdapter)
                }
            }
            else -> null!!
        }
    }

    /**
     * Clearing the listener stops callbacks to the owner after detach, so setListener must run
     * again if the adapter is reattached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        listener = null
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectMultiItinerariesAdapter(this)
    }

    fun setListener(listener: ItineraryListener) {
        this.listener = listener
    }

    /**
     * Callbacks fired from onClick; each id is the item's id forced non-null and widened to Long.
     */
    interface ItineraryListener {
        fun onItineraryDeleteClick(id: Long)
        fun onItineraryClick(id: Long, name: String)
        fun onLessClick()
        fun onMoreClick()
        fun onCuratedItineraryDeleteClick(id: Long)
        fun onMakeCopyClick(id: Long)
        fun onCuratedItineraryClick(id: Long, name: String)
    }

    companion object {
        /**
         * View types returned by getItemViewType and switched on in onCreateViewHolder, so each
         * value must stay distinct.
         */
        const val TYPE_HEADER = 0

        const val TYPE_EMPTY_ITINERARIES = 1
        const val TYPE_EMPTY_ITEM = 2
        const val TYPE_MORE = 3
        const val TYPE_LESS = 4

        const val TYPE_CURATED_HEADER = 5
        const val TYPE_CURATED_EMPTY = 6

        const val TYPE_CURATED_ITINERARY = 7
        const val TYPE_ITINERARY = 8

        /**
         * Number of own itineraries shown while collapsed, and the split point used by the more
         * and less clicks.
         */
        const val MAX = 4
    }

    inner class HeaderHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class EmptyItinerariesHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class EmptyItemHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class ItineraryHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.image)
        lateinit var image: GifImageView

        @BindView(R.id.name)
        lateinit var name: TextView

        @BindView(R.id.number)
        lateinit var number: TextView

        @BindView(R.id.itinerary_container)
        lateinit var container: View

        @BindView(R.id.itinerary_more)
        lateinit var more: ImageView

        /**
         * ButterKnife.bind uses the matching _ViewBinding class, which assigns all five fields,
         * and onCreateViewHolder relies on container and more being set once the constructor
         * returns.
         */
        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * The outer pois list counts days, since the text reports its size as days. The image is
         * the first POI of the first non-empty day: for days [[], [a, b]] it shows a, and if every
         * day is empty or there are none, the image is loaded with null.
         */
        fun bind(itinerary: MultiItinerary) {
            if (itinerary.pois!!.isNotEmpty()) {
                val firstDayIndex = itinerary.pois!!.indexOfFirst {
                    it!!.isNotEmpty()
                }
                if (firstDayIndex != -1) {
                    image.loadGif(itinerary.pois!![firstDayIndex][0].imageUrl, null)
                } else {
                    image.loadGif(null, null)
                }
            } else {
                image.loadGif(null, null)
            }
            name.text = itinerary.name
            // Each count takes the singular form only when it equals 1, so 0 takes the plural. For
            // example, 3 days and 1 POI give the plural days text with 3 and the singular POI text
            // with 1, joined by number_of_days_and_pois.
            number.text = number.context.getString(
                R.string.number_of_days_and_pois,
                if (itinerary.pois!!.size == 1) {
                    number.context.getString(
                        R.string.number_of_days_singular, itinerary.pois!!.size.toString()
                    )
                } else {
                    number.context.getString(
                        R.string.number_of_days_multiple, itinerary.pois!!.size.toString()
                    )
                },
                if (itinerary.numberOfPois == 1) {
                    number.context.getString(
                        R.string.number_of_pois_singular, itinerary.numberOfPois.toString()
                    )
                } else {
                    number.context.getString(
                        R.string.number_of_pois_multiple, itinerary.numberOfPois.toString()
                    )
                }
            )
        }
    }

    inner class More(itemView: View): RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.more)
        lateinit var more: View

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class Less(itemView: View): RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.less)
        lateinit var less: View

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class CuratedHeaderHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class CuratedEmptyHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class CuratedItineraryHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.image)
        lateinit var image: GifImageView

        @BindView(R.id.name)
        lateinit var name: TextView

        @BindView(R.id.number)
        lateinit var number: TextView

        @BindView(R.id.curated_itinerary_container)
        lateinit var container: View

        @BindView(R.id.curated_itinerary_more)
        lateinit var more: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Unlike ItineraryHolder.bind, only the first day is checked, so days [[], [a]] show no
         * image.
         */
        fun bind(curatedItinerary: CuratedItinerary) {
            if (curatedItinerary.pois!!.isNotEmpty()) {
                if (curatedItinerary.pois!![0]!!.isNotEmpty()) {
                    image.loadGif(curatedItinerary.pois!![0][0].imageUrl, null)
                } else {
                    image.loadGif(null, null)
                }
            } else {
                image.loadGif(null, null)
            }
            name.text = curatedItinerary.name
            number.text = number.context.getString(
                R.string.number_of_days_and_pois,
                if (curatedItinerary.pois!!.size == 1) {
                    number.context.getString(
                        R.string.number_of_days_singular, curatedItinerary.pois!!.size.toString()
                    )
                } else {
                    number.context.getString(
                        R.string.number_of_days_multiple, curatedItinerary.pois!!.size.toString()
                    )
                },
                if (curatedItinerary.numberOfPois == 1) {
                    number.context.getString(
                        R.string.number_of_pois_singular, curatedItinerary.numberOfPois.toString()
                    )
                } else {
                    number.context.getString(
                        R.string.number_of_pois_multiple, curatedItinerary.numberOfPois.toString()
                    )
                }
            )
        }
    }
}
