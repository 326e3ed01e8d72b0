/*
 * Feeds the search screen's RecyclerView in three modes: with no results and an empty query it
 * lists the whole stored search history; with a query but no results, the history terms that match
 * it; with results, the matching history, then the results, then a blank filler in landscape when
 * needed, then a footer. getItemCount, getItemViewType and onBindViewHolder each derive row
 * positions from pois, query, history and orientation, so they must agree. After construction only
 * updateSearchResults changes these, and it calls notifyDataSetChanged. Every row's click comes
 * back to onClick, which reads an index from the view's tag and tells the SearchListener.
 */
package com.evritra.londonguide.feature.search

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.di.AppComponent
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import logging.Logger
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.GifImageView
import guide.storage.LocalDataStore
import java.util.Locale
import javax.inject.Inject

class SearchAdapter(context: Context) : BaseAdapter<ViewHolder>(), View.OnClickListener {
    companion object

    /**
     * Read once at construction, so it does not follow later configuration changes; 2 means
     * landscape, where rows are laid out in pairs.
     */
    private val orientation: Int

    private val margin: Int

    /**
     * Inner edges in landscape use halfMargin on each side, so the gap between the two columns
     * equals one full margin.
     */
    private val halfMargin: Int

    /**
     * Caps the matching-history rows shown with a query; the full history shown for an empty query
     * is not capped.
     */
    private val maxHistoryAmount: Int

    /**
     * Rows at this position or beyond never animate in.
     */
    private val maxAnimationPosition: Int

    private var lastAnimatedPosition = -1

    /**
     * All stored search terms; history rows store indexes into this list in their tags, and
     * onClick resolves them here.
     */
    private val history = ArrayList<String>()

    /**
     * Null until the first updateSearchResults call; an empty list is treated like null by the
     * count and view-type logic.
     */
    private var pois: MutableList<Poi>? = null

    private var query: String? = null

    private var listener: SearchListener? = null

    /**
     * refreshHistory reads this from the init block, so injection must already have happened by
     * then, or the lateinit access throws.
     */
    @Inject
    lateinit var database: LocalDataStore

    val poiCount: Int
        get() = if (this.pois == null) 0 else this.pois!!.size

    /**
     * Terms containing the query case-insensitively but not equal to it, in history order,
     * stopping at maxHistoryAmount. Example: history [bridge street, bridge, park] with query
     * Bridge gives [bridge street]; a null or empty query gives an empty list.
     */
    private val matchingHistory: ArrayList<String>
        get() {
            val matchingHistory = ArrayList<String>()

            if (!this.history.isEmpty()) {
                for (term in this.history) {
                    if (!TextUtils.isEmpty(this.query) && term.lowercase(Locale.UK).contains(this.query!!.lowercase(Locale.UK)) && !term.lowercase(Locale.UK).equals(this.query!!.lowercase(Locale.UK), ignoreCase = true) && matchingHistory.size < this.maxHistoryAmount) {
                        matchingHistory.add(term)
                    }
                }
            }

            return matchingHistory
        }

    /**
     * Example in landscape with 1 matching term and 4 results: 5 is odd, so 5 plus filler plus
     * footer gives 7 rows; with 5 results the total is 6, plus the footer gives 7. In portrait
     * only the footer is added, so 1 and 4 give 6.
     */
    override fun getItemCount(): Int {
        // With results: matching history, results, an optional filler to even out the landscape grid, and the footer
        return if (this.pois != null && !this.pois!!.isEmpty()) {
            if (2 == this.orientation) {
                if ((this.countMatchingHistory() + this.pois!!.size) % 2 == 0) {
                    this.countMatchingHistory() + this.pois!!.size + 1
                } else {
                    this.countMatchingHistory() + this.pois!!.size + 1 + 1
                }
            } else {
                this.countMatchingHistory() + this.pois!!.size + 1
            }
        } else if (TextUtils.isEmpty(this.query)) {
            // Empty query: every stored term is listed, with no cap.
            if (this.history.isEmpty()) 0 else this.history.size
        } else {
            // Query without results: only matching terms, so a query that matches nothing yields
            // no rows.
            this.countMatchingHistory()
        }
    }

    init {
        this.orientation = context.resources.configuration.orientation
        this.margin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
        this.halfMargin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
        this.maxHistoryAmount = context.resources.getInteger(R.integer.search_maximum_search_history_amount)
        this.maxAnimationPosition = context.applicationContext.resources.getInteger(R.integer.search_list_maximum_animation_list_item_position)
        this.refreshHistory()
    }

    /**
     * Animates a row only when it is below maxAnimationPosition and past the last animated one, so
     * rows scrolling back into view, or rebound at the same position, are not replayed.
     */
    private fun animateEntry(itemView: View, position: Int) {
        if (position < this.maxAnimationPosition && this.lastAnimatedPosition + 1 <= position) {
            itemView.startAnimation(AnimationUtils.loadAnimation(itemView.context, R.anim.animation_slide_up))
            this.lastAnimatedPosition = position
        }
    }

    /**
     * Same filter as matchingHistory, counted and then capped, so it always equals
     * matchingHistory.size; result rows are offset by this value.
     */
    private fun countMatchingHistory(): Int {
        var count = 0

        if (!this.history.isEmpty()) {
            for (term in this.history) {
                if (!TextUtils.isEmpty(this.query) && term.lowercase(Locale.UK).contains(this.query!!.lowercase(Locale.UK)) && !term.lowercase(Locale.UK).equals(this.query!!.lowercase(Locale.UK), ignoreCase = true)) {
                    ++count
                }
            }
        }

        return Math.min(count, this.maxHistoryAmount)
    }

    private fun refreshHistory() {
        this.history.clear()
        this.history.addAll(this.database.getSearchTerms())
    }

    /**
     * Type codes: 0 history, 1 matching history, 2 result, 3 filler, 4 footer. Example in
     * landscape with 1 matching term and 4 results: position 0 is 1, 1 to 4 are 2, 5 is the filler
     * and 6 the footer; in portrait 5 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.pois != null && !this.pois!!.isEmpty()) {
            if (position < this.countMatchingHistory()) {
                Logger.tag(SearchAdapter::class.java.canonicalName).debug("$position is TYPE_SEARCH_HISTORY_CONTENT")
                1
            } else if (2 == this.orientation && (this.countMatchingHistory() + this.pois!!.size) % 2 != 0) {
                if (position < this.countMatchingHistory() + this.pois!!.size) {
                    Logger.tag(SearchAdapter::class.java.canonicalName).debug("$position is TYPE_SEARCH_CONTENT")
                    2
                } else if (position == this.countMatchingHistory() + this.pois!!.size) {
                    Logger.tag(SearchAdapter::class.java.canonicalName).debug("$position is TYPE_SEARCH_CONTENT_FILLER")
                    3
                } else {
                    Logger.tag(SearchAdapter::class.java.canonicalName).debug("$position is TYPE_FOOTER")
                    4
                }
            } else if (position == this.countMatchingHistory() + this.pois!!.size) {
                Logger.tag(SearchAdapter::class.java.canonicalName).debug("$position is TYPE_FOOTER")
                4
            } else {
                Logger.tag(SearchAdapter::class.java.canonicalName).debug("$position is TYPE_SEARCH_CONTENT")
                2
            }
        } else if (TextUtils.isEmpty(this.query)) {
            Logger.tag(SearchAdapter::class.java.canonicalName).debug("$position is TYPE_HISTORY_CONTENT")
            0
        } else {
            Logger.tag(SearchAdapter::class.java.canonicalName).debug("$position is TYPE_SEARCH_HISTORY_CONTENT")
            1
        }
    }

    /**
     * Replaces the results and query, reloads history so the indexes kept in tags refer to current
     * terms, then redraws every row.
     */
    fun updateSearchResults(searchPois: List<Poi>, query: String?) {
        if (this.pois == null) {
            this.pois = ArrayList()
        }

        this.pois!!.clear()
        this.pois!!.addAll(searchPois)
        // Reset so that the new rows animate in from the top again.
        this.lastAnimatedPosition = -1
        this.query = query
        this.refreshHistory()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The first three types share one margin pattern: in landscape, even positions are the
        // left column and odd positions the right, with a full margin on the outer edge and a half
        // margin on the inner edge, and only positions 0 and 1 get a top margin; in portrait only
        // position 0 does.
        when (holder.itemViewType) {
            0 -> {
                val historyHolder = holder as HistoryContentItemViewHolder
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(-1, -2)
                if (2 == this.orientation) {
                    when (position % 2) {
                        0 -> {
                            val topMargin = if (position != 0 && position != 1) 0 else this.margin
                            params.setMargins(this.margin, topMargin, this.halfMargin, this.margin)
                        }
                        1 -> params.setMargins(this.halfMargin, if (position != 0 && position != 1) 0 else this.margin, this.margin, this.margin)
                    }
                } else {
                    params.setMargins(this.margin, if (position == 0) this.margin else 0, this.margin, this.margin)
                }

                historyHolder.cardView!!.setLayoutParams(params)
                // In this mode the position is the index in history, so it is used as the tag
                // directly.
                historyHolder.bindSearchTerm(this.history[position])
                this.animateEntry(historyHolder.itemView, position)
                historyHolder.content!!.setTag(position)
            }
            1 -> {
                val searchHistoryHolder = holder as SearchHistoryContentItemViewHolder
                var searchHistoryParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(-1, -2)
                if (2 == this.orientation) {
                    when (position % 2) {
                        0 -> {
                            val topMargin = if (position != 0 && position != 1) 0 else this.margin
                            searchHistoryParams.setMargins(this.margin, topMargin, this.halfMargin, this.margin)
                        }
                        1 -> searchHistoryParams.setMargins(this.halfMargin, if (position != 0 && position != 1) 0 else this.margin, this.margin, this.margin)
                    }
                } else {
                    searchHistoryParams.setMargins(this.margin, if (position == 0) this.margin else 0, this.margin, this.margin)
                }

                searchHistoryHolder.cardView!!.setLayoutParams(searchHistoryParams)
                // Each matchingHistory access rebuilds the list; position indexes it directly
                // because these rows come first. For a term stored twice, the indexOf below gives
                // its first occurrence.
                searchHistoryHolder.bindSearchTerm(this.matchingHistory[position])
                this.animateEntry(searchHistoryHolder.itemView, position)
                // The tag holds the index in the full history so clicks can look the term up there
                searchHistoryHolder.content!!.setTag(this.history.indexOf(this.matchingHistory[position]))
            }
            2 -> {
                val contentHolder = holder as SearchContentItemViewHolder
                val paramsList: LinearLayout.LayoutParams = LinearLayout.LayoutParams(-1, -2)
                if (2 == this.orientation) {
                    when (position % 2) {
                        0 -> {
                            val top = if (position != 0 && position != 1) 0 else this.margin
                            paramsList.setMargins(this.margin, top, this.halfMargin, this.margin)
                        }
                        1 -> paramsList.setMargins(this.halfMargin, if (position != 0 && position != 1) 0 else this.margin, this.margin, this.margin)
                    }
                } else {
                    paramsList.setMargins(this.margin, if (position == 0) this.margin else 0, this.margin, this.margin)
                }

                contentHolder.searchCardView!!.setLayoutParams(paramsList)
                // Result rows follow the matching-history rows, so subtracting their count gives
                // the index into pois; with 2 matching terms, position 2 shows pois[0].
                contentHolder.bind(this.pois!![position - this.countMatchingHistory()])
                this.animateEntry(contentHolder.itemView, position)
                // onClick reads this pois index back from the tag.
                contentHolder.searchCardView!!.tag = position - this.countMatchingHistory()
            }
            // The filler is an empty frame with nothing to bind.
            3 -> {
            }
            // The footer holds no data; only its entry animation runs.
            4 -> {
                val footerHolder = holder as SearchFooterItemViewHolder
                this.animateEntry(footerHolder.itemView, position)
            }
        }
    }

    /**
     * Both kinds of history row tag their content view with an index into history, and result
     * cards tag an index into pois, so both lists must be unchanged since binding; with no
     * listener set, clicks do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.history_content, R.id.search_history_content -> {
                val selectedSearchTermIndex = view.tag as Int
                if (this.listener != null) {
                    this.listener!!.onSearchTermSelected(this.history[selectedSearchTermIndex])
                }
            }
            R.id.search_card_view -> {
                val selectedSearchResultIndex = view.tag as Int
                if (this.listener != null) {
                    this.listener!!.onPoiSelected(this.pois!![selectedSearchResultIndex])
                }
            }
            R.id.footer_action -> if (this.listener != null) {
                this.listener!!.onFooterActionClick()
            }
        }
    }

    /**
     * Each holder registers this adapter as the click listener on the view whose id onClick
     * matches, which is why onClick can dispatch on view.id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (viewType) {
            0 -> {
                val historyItemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_history_content_item, parent, false)
                val viewHolder = HistoryContentItemViewHolder(historyItemView)
                viewHolder.content!!.setOnClickListener(this)
                return viewHolder
            }
            1 -> {
                val searchHistoryItemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_history_content_item, parent, false)
                val searchHistoryViewHolder = SearchHistoryContentItemViewHolder(searchHistoryItemView)
                searchHistoryViewHolder.content!!.setOnClickListener(this)
                return searchHistoryViewHolder
            }
            2 -> {
                val searchItemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_content_item, parent, false)
                val searchViewHolder = SearchContentItemViewHolder(searchItemView)
                searchViewHolder.searchCardView!!.setOnClickListener(this)
                return searchViewHolder
            }
            3 -> {
                // The filler is a bare full-width frame with no layout to inflate.
                val parentFrameLayout = FrameLayout(parent.context)
                parentFrameLayout.layoutParams = FrameLayout.LayoutParams(-1, -2)
                return FillerItemViewHolder(parentFrameLayout)
            }
            4 -> {
                val footerItemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_footer_item, parent, false)
                val footerViewHolder = SearchFooterItemViewHolder(footerItemView)
                footerViewHolder.footerAction!!.setOnClickListener(this)
                return footerViewHolder
            }
            else -> null!!
        }
    }

    /**
     * Drops the listener so the adapter stops holding it and later clicks are ignored.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.listener = null
    }

    protected override fun inject(appComponent: AppComponent) {
        appComponent.injectSearchAdapter(this)
    }

    fun setSearchListener(listener: SearchListener) {
        this.listener = listener
    }

    inner class SearchContentItemViewHolder(itemView: View) : ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.search_card_view)
        var searchCardView: CardView? = null

        @JvmField
        @BindView(R.id.thumbnail)
        var thumbnail: GifImageView? = null

        @JvmField
        @BindView(R.id.search_title)
        var title: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(poi: Poi) {
            // Passes both the image and the gif URL of the Poi to the thumbnail view.
            this.thumbnail!!.loadGif(poi.imageUrl, poi.gifUrl)
            this.title!!.text = poi.name
        }
    }

    inner class SearchFooterItemViewHolder(itemView: View) : ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.footer_action)
        var footerAction: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holds the empty frame that evens out the landscape layout.
     */
    inner class FillerItemViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * Row for the empty-query history list; content is the clickable area that carries the history
     * index tag.
     */
    inner class HistoryContentItemViewHolder(itemView: View) : ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.history_card_view)
        var cardView: CardView? = null

        @JvmField
        @BindView(R.id.history_content)
        var content: View? = null

        @JvmField
        @BindView(R.id.history_title)
        var title: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindSearchTerm(searchTerm: String) {
            this.title!!.text = searchTerm
        }
    }

    /**
     * Matching-history row shown with a query; it has the same views as
     * HistoryContentItemViewHolder under different ids.
     */
    inner class SearchHistoryContentItemViewHolder(itemView: View) : ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.search_history_card_view)
        var cardView: CardView? = null

        @JvmField
        @BindView(R.id.search_history_content)
        var content: View? = null

        @JvmField
        @BindView(R.id.search_history_title)
        var title: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindSearchTerm(searchTerm: String) {
            this.title!!.text = searchTerm
        }
    }

    /**
     * Callbacks from onClick: a chosen history term, the footer action, or a chosen result.
     */
    interface SearchListener {
        fun onSearchTermSelected(searchTerm: String)

        fun onFooterActionClick()

        fun onPoiSelected(poi: Poi)
    }
}
