/*
 * Drives a RecyclerView with two sections: the user's own itineraries, collapsed to at most four
 * rows with a more/less toggle, then the lists the user follows. setLists fills three backing
 * lists, and getItemCount and getItemViewType derive the row layout from their sizes.
 * onCreateViewHolder sends clicks back to the adapter, and onClick turns them into
 * ItineraryListener calls using each row's index stored in its view tag. Expanding or collapsing
 * edits shownItineraries in place and notifies only the affected range, while setLists rebuilds
 * everything.
 */
package com.evritra.londonguide.feature.itineraries.single

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.evritra.londonguide.R
import app.di.AppComponent
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.views.GifImageView

/**
 * The adapter is the single click listener for every clickable row and tells rows apart by view
 * id.
 */
class SingleItinerariesAdapter : BaseAdapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    companion object {}

    /**
     * Every callback goes through a null-safe call, so clicks do nothing until setListener is
     * called or after the adapter is detached.
     */
    private var listener: ItineraryListener? = null

    /**
     * Holds every itinerary from the last setLists call, whether or not it is currently shown.
     */
    private val itineraries: MutableList<Itinerary> = mutableListOf()
    /**
     * Holds the itineraries currently shown as rows: either the first four of itineraries, or all
     * of them after "more" is tapped.
     */
    private val shownItineraries: MutableList<Itinerary> = mutableListOf()
    /**
     * Indexed by position minus (shownItineraries.size + 3).
     */
    private val followedLists: MutableList<FollowedList> = mutableListOf()

    /**
     * Reports user actions on rows to the owner.
     */
    interface ItineraryListener {
        fun onFollowedListClicked(tagCode: String)
        fun onUnfollowClicked(tagCode: String)
        fun onMakeCopyClicked(tagCode: String)

        fun onItineraryClicked(id: Long, name: String)
        fun onDeleteItineraryClicked(id: Long)

        fun onShowMoreClicked()
        fun onShowLessClicked()
    }

    /**
     * With 6 itineraries collapsed and 2 followed lists the count is 4+1, plus 1 toggle row, plus
     * 1 header, plus 2 rows, giving 9. With no itineraries it is 2, plus 1 header, plus 1 empty
     * row, giving 4.
     */
    override fun getItemCount(): Int {
        // Header, and either empty text or list
        var itemCount = if (shownItineraries.isEmpty()) 2 else shownItineraries.size + 1

        // More / less row if there are lists
        if (itineraries.isNotEmpty()) {
            // This extra row is the spacer, more or less row that getItemViewType places at
            // shownItineraries.size + 1.
            itemCount += 1
        }

        // Followed lists header
        itemCount += 1

        // An empty followed section still takes one row for its empty text.
        if (followedLists.isEmpty()) {
            itemCount += 1
        } else {
            itemCount += followedLists.size
        }

        return itemCount
    }

    /**
     * The row at shownItineraries.size + 1 is the boundary between the two sections, and every
     * later position is offset from it. In the 6-and-2 example, 0 is the header, 1 to 4 are
     * itineraries, 5 is "more", 6 is the followed header and 7 to 8 are followed lists.
     */
    override fun getItemViewType(position: Int): Int {
        // Your lists header
        if (position == 0) {
            return 0 // R.layout.layout_saved_item_your_lists_header
        }

        // When shownItineraries is empty this is position 1, which shows the empty text in place
        // of any list rows.
        if (position == shownItineraries.size + 1) {
            // Empty list text
            if (shownItineraries.isEmpty()) {
                return 1 // R.layout.layout_saved_item_your_lists_empty
            }

            // With four or fewer itineraries there is nothing to expand, so a plain spacer row
            // takes the toggle's slot.
            if (itineraries.size <= 4) {
                return 2 // R.layout.layout_saved_item_empty
            }

            // Four shown out of more than four means the list is collapsed, so the row offers
            // "more". Any other count means it is expanded, so the row offers "less".
            return if (shownItineraries.size == 4) 3 else 4 // R.layout.layout_saved_item_more or less
        }

        // Positions past the boundary belong to the followed section, whose header always comes
        // right after the boundary row.
        if (position > shownItineraries.size + 1) {
            if (position == shownItineraries.size + 2) {
                return 5 // R.layout.layout_saved_item_your_followed_lists_header
            }

            if (followedLists.isEmpty()) {
                return 6 // R.layout.layout_saved_item_your_followed_lists_empty
            }

            return 7 // R.layout.layout_saved_item_followed_list
        }

        return 8 // R.layout.layout_saved_item_list
    }

    /**
     * Linear search that returns the first followed list whose tagCode matches, or null if none
     * does.
     */
    fun findFollowedList(tagCode: String): FollowedList? {
        followedLists.forEach {
            if (it.tagCode == tagCode) {
                return it
            }
        }

        return null
    }

    /**
     * Replaces all data and always resets to the collapsed view, so an expanded list folds back to
     * four rows.
     */
    fun setLists(newItineraries: List<Itinerary>, newFollowedLists: List<FollowedList>) {
        itineraries.clear()
        shownItineraries.clear()
        followedLists.clear()

        itineraries.addAll(newItineraries)

        // Caps the initial rows at four. Fewer itineraries are all shown.
        val min = minOf(itineraries.size, 4)

        for (x in 0 until min) {
            shownItineraries.add(itineraries[x])
        }

        followedLists.addAll(newFollowedLists)

        // A full refresh is needed because both section sizes and the boundary row's type may
        // change.
        notifyDataSetChanged()
    }

    /**
     * Only itinerary and followed-list rows bind data. Header, empty, spacer and toggle rows are
     * static layouts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            8 -> {
                val vh = holder as ItineraryHolder
                // Position 1 is index 0 because the header takes position 0. The same index is
                // stored in both tags so onClick can look the item up again.
                vh.bind(shownItineraries[position - 1])
                vh.container.tag = position - 1
                vh.more.tag = position - 1
            }
            7 -> {
                val vh = holder as FollowedListHolder
                // The offset of 3 skips the header, the boundary row and the followed header, so
                // with 4 shown itineraries position 7 maps to index 0.
                vh.bind(followedLists[position - (shownItineraries.size + 3)])
                vh.container.tag = position - (shownItineraries.size + 3)
                vh.more.tag = position - (shownItineraries.size + 3)
            }
        }
    }

    /**
     * Click listeners are set once here rather than in onBindViewHolder. The per-row index comes
     * from the tags set on bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // R.layout.layout_saved_item_your_lists_header
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_saved_item_your_lists_header, parent, false)
                HeaderHolder(view)
            }
            1 -> {
                // R.layout.layout_saved_item_your_lists_empty
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_saved_item_your_lists_empty, parent, false)
                EmptyListHolder(view)
            }
            2 -> {
                // R.layout.layout_saved_item_empty
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_saved_item_empty, parent, false)
                EmptyItemHolder(view)
            }
            3 -> {
                // R.layout.layout_saved_item_more
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_saved_item_more, parent, false)
                // Only the button inside the toggle row is clickable, so its R.id.more identifies
                // it in onClick.
                More(view).apply {
                    more.setOnClickListener(this@SingleItinerariesAdapter)
                }
            }
            4 -> {
                // R.layout.layout_saved_item_less
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_saved_item_less, parent, false)
                Less(view).apply {
                    less.setOnClickListener(this@SingleItinerariesAdapter)
                }
            }
            5 -> {
                // R.layout.layout_saved_item_your_followed_lists_header
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_saved_item_your_followed_lists_header, parent, false)
                FollowedListsHeaderHolder(view)
            }
            6 -> {
                // R.layout.layout_saved_item_your_followed_lists_empty
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_saved_item_your_followed_lists_empty, parent, false)
                FollowedListsEmptyHolder(view)
            }
            7 -> {
                // R.layout.layout_saved_item_followed_list
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_saved_item_followed_list, parent, false)
                FollowedListHolder(view).apply {
                    container.setOnClickListener(this@SingleItinerariesAdapter)
                    more.setOnClickListener(this@SingleItinerariesAdapter)
                }
            }
            8 -> {
                // R.layout.layout_saved_item_list
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_saved_item_list, parent, false)
                ItineraryHolder(view).apply {
                    container.setOnClickListener(this@SingleItinerariesAdapter)
                    more.setOnClickListener(this@SingleItinerariesAdapter)
                }
            }
            else -> {
                // Any view type that getItemViewType never returns reaches this branch, and null!!
                // throws a NullPointerException.
                null!!
            }
        }
    }

    /**
     * The branches rely on the ids set up in onCreateViewHolder and on the index tags set in
     * onBindViewHolder.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            // The toggle buttons carry no tag, so their branches do not use position.
            val position = v.tag as? Int

            when (v.id) {
                R.id.itinerary_container -> {
                    if (position != null) {
                        listener?.onItineraryClicked(shownItineraries[position].id, shownItineraries[position].name)
                    }
                }
                R.id.itinerary_more -> {
                    if (position != null) {
                        // The row index is captured now, and the menu handler later reads
                        // shownItineraries at that index when an item is picked.
                        val popupMenu = PopupMenu(v.context, v)
                        popupMenu.menuInflater.inflate(R.menu.menu_saved_list, popupMenu.menu)
                        popupMenu.setOnMenuItemClickListener { menuItem -> handleItineraryMenu(position, menuItem) }
                        popupMenu.show()
                    }
                }
                R.id.followed_list_container -> {
                    if (position != null) {
                        listener?.onFollowedListClicked(followedLists[position].tagCode)
                    }
                }
                R.id.followed_list_more -> {
                    if (position != null) {
                        val popupMenu = PopupMenu(v.context, v)
                        popupMenu.menuInflater.inflate(R.menu.menu_saved_followed_list, popupMenu.menu)
                        popupMenu.setOnMenuItemClickListener { menuItem -> handleFollowedListMenu(position, menuItem) }
                        popupMenu.show()
                    }
                }
                R.id.more -> {
                    // Appends every itinerary after the first four, for example two rows when
                    // there are six.
                    shownItineraries.addAll(itineraries.subList(4, itineraries.size))
                    // The new rows start at position 5, right after the header and the four rows
                    // already shown.
                    notifyItemRangeInserted(5, itineraries.size - 4)

                    listener?.onShowMoreClicked()
                }
                R.id.less -> {
                    // Drops back to the first four shown rows by clearing the tail view of the
                    // list in place.
                    shownItineraries.subList(4, shownItineraries.size).clear()
                    // This removes the same range that the "more" branch inserted, since the
                    // expanded list holds all of itineraries.
                    notifyItemRangeRemoved(5, itineraries.size - 4)

                    listener?.onShowLessClicked()
                }
            }
        }
    }

    /**
     * Only R.id.delete acts. Deleting is left to the listener, and no rows change here.
     */
    private fun handleItineraryMenu(position: Int, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                listener?.onDeleteItineraryClicked(shownItineraries[position].id)
            }
        }

        // Returning true marks the menu click as handled, even for ids that are not matched.
        return true
    }

    /**
     * Maps the followed-list popup entries to copy or unfollow calls keyed by the list's tagCode.
     */
    private fun handleFollowedListMenu(position: Int, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.make_a_copy -> {
                listener?.onMakeCopyClicked(followedLists[position].tagCode)
            }
            R.id.unfollow -> {
                listener?.onUnfollowClicked(followedLists[position].tagCode)
            }
        }

        return true
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class EmptyListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class EmptyItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class More(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.more)
        lateinit var more: View

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class Less(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.less)
        lateinit var less: View

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class FollowedListsHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class FollowedListsEmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class ItineraryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.itinerary_container)
        lateinit var container: View

        @BindView(R.id.itinerary_more)
        lateinit var more: ImageView

        @BindView(R.id.image)
        lateinit var image: GifImageView

        @BindView(R.id.name)
        lateinit var name: TextView

        @BindView(R.id.number)
        lateinit var number: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Shows the first POI's image, or passes null when the itinerary has no POIs.
         */
        fun bind(itinerary: Itinerary) {
            if (itinerary.pois.isNotEmpty())
                image.loadGif(itinerary.pois[0].imageUrl, null)
            else
                image.loadGif(null, null)

            name.text = itinerary.name
            // The singular string is used only for exactly one POI id. Zero and larger counts use
            // the plural string.
            if(itinerary.poiIds.size == 1) {
                number.text = number.context.getString(R.string.number_of_pois_singular, itinerary.poiIds.size.toString())
            } else {
                number.text = number.context.getString(R.string.number_of_pois_multiple, itinerary.poiIds.size.toString())
            }
        }
    }

    inner class FollowedListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.followed_list_container)
        lateinit var container: View

        @BindView(R.id.followed_list_more)
        lateinit var more: ImageView

        @BindView(R.id.image)
        lateinit var image: GifImageView

        @BindView(R.id.name)
        lateinit var name: TextView

        @BindView(R.id.number)
        lateinit var number: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Unlike an itinerary, the image always comes from the followed list's collection.
         */
        fun bind(followedList: FollowedList) {
            image.loadGif(followedList.collection.imageUrl, null)

            name.text = followedList.name
            if(followedList.poiIds.size == 1) {
                number.text = number.context.getString(R.string.number_of_pois_singular, followedList.poiIds.size.toString())
            } else {
                number.text = number.context.getString(R.string.number_of_pois_multiple, followedList.poiIds.size.toString())
            }
        }
    }

    /**
     * Hands this adapter to the app component for injection.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent.injectSingleItinerariesAdapter(this)
    }

    /**
     * Dropping the listener when the RecyclerView lets go stops clicks from reaching a stale owner
     * and stops the adapter from keeping that owner referenced.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        listener = null
    }

    /**
     * Must be called, or called again after detaching, for row clicks to reach the owner.
     */
    fun setListener(listener: ItineraryListener) {
        this.listener = listener
    }
}
