/*
 * Feeds a RecyclerView with one itinerary: a header row at adapter position 0, then one card per
 * POI, padded with a blank filler row so the POI rows come in pairs for a two-column landscape
 * grid. Adapter position p maps to POI index p - 1 throughout, both when binding and when view
 * tags are read back in onClick. Taps on the header image, on a card or on its save toggle are
 * forwarded to the single Listener, which is dropped once the adapter is detached. Margins and the
 * entry animation depend on the orientation and resources read once in the constructor.
 */
package com.evritra.londonguide.feature.itineraries.single.view.list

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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.GifImageCarouselView
import com.evritra.londonguide.core.views.GifImageHorizontalRecyclerView
import com.evritra.londonguide.core.views.GifImageView
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.UiHelper
import javax.inject.Inject
import preferences.AppPreferences

/**
 * The adapter is its own click listener for every POI card and the image listener of the header,
 * so all row callbacks pass through this one instance.
 */
class ViewItineraryListAdapter(context: Context, itinerary: Itinerary?) : BaseAdapter<ViewHolder>(), View.OnClickListener, GifImageCarouselView.ImageSelectionListener, GifImageHorizontalRecyclerView.OnImageSelectedListener, GifImageView.OnGifImageClickListener {

    /**
     * Filled in by inject. Because these are lateinit, reading any of them before that runs
     * throws.
     */
    @Inject lateinit var uiHelper: UiHelper
    @Inject lateinit var androidFrameworkHelper: AndroidFrameworkHelper
    @Inject lateinit var appPreferences: AppPreferences

    /**
     * Null until setListener is called and again after detaching. Every callback goes through ?.,
     * so events are ignored while it is null.
     */
    private var listener: Listener? = null
    /**
     * Null means there is nothing to show, and getItemCount then reports zero rows.
     */
    private var itinerary: Itinerary? = null
    /**
     * Captured once from the construction context; it decides between the one-column and
     * two-column margin rules in onBindViewHolder.
     */
    private val orientation: Int
    private val listItemMargin: Int
    private val listItemMarginHalf: Int
    private val contentMarginStartEnd: Int
    /**
     * Adapter positions at or beyond this value never animate.
     */
    private val maximumAnimationPosition: Int
    /**
     * Highest adapter position that has played the entry animation. Starting at -1 lets the first
     * bound row qualify.
     */
    private var lastAnimatedPosition = -1

    /**
     * Animates only rows below maximumAnimationPosition that come after the last animated one, so
     * scrolling back up does not replay it. For example, after positions 1 to 4 have animated,
     * rebinding position 2 is skipped because 4 + 1 <= 2 is false.
     */
    private fun animateItemEntrance(view: View, position: Int) {
        if ((!(position >= maximumAnimationPosition)) && (lastAnimatedPosition + 1 <= position)) {
            view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.animation_slide_up))
            lastAnimatedPosition = position
        }
    }

    /**
     * Replaces the data and rebinds every row.
     */
    fun setItinerary(itinerary: Itinerary) {
        this.itinerary = itinerary
        // Stepping back by one makes the last animated row eligible again. With
        // lastAnimatedPosition at 4 it becomes 3, so position 4 replays its animation when
        // rebound, while earlier rows stay still.
        lastAnimatedPosition--
        notifyDataSetChanged()
    }

    /**
     * One header row plus the POIs rounded up to an even count, or zero when there is no
     * itinerary. With 3 POIs this gives 1 + 4 = 5 rows, the last one a filler. With 4 POIs it is
     * also 5 rows, with no filler. With null pois only the header is counted.
     */
    override fun getItemCount(): Int {
        var count = 0
        itinerary?.let {
            count++
            if (it.pois != null) {
                var size = itinerary!!.pois.size
                // An odd count gains one slot, which getItemViewType turns into a filler so the
                // last grid row is complete.
                if (size % 2 != 0) size++
                count += size
            }
        }
        return count
    }

    /**
     * The header is tested first, so position 0 is always the header. Positions past the last POI
     * are fillers: with 3 POIs, position 4 >= 3 + 1 gives TYPE_BLANK_FILLER, while positions 1 to
     * 3 give TYPE_POI.
     */
    override fun getItemViewType(position: Int) = if (position == 0) TYPE_HEADER else if (itinerary == null) TYPE_LOADING else if (position >= itinerary!!.pois!!.size + 1) TYPE_BLANK_FILLER else TYPE_POI

    /**
     * Ignores the position and reports the first POI's image, which is the picture the header
     * shows as its hero image. With no POIs nothing is reported.
     */
    override fun onItemClick(position: Int) {
        if (itinerary?.pois.isNullOrEmpty()) return
        val image = Image()
        image.url = itinerary!!.pois[0].imageUrl
        image.gifUrl = itinerary!!.pois[0].gifUrl
        image.caption = itinerary!!.pois[0].caption
        listener?.onHeroImageClicked(image)
    }

    override fun onBindViewHolder(holder: ViewHolder, p: Int) {
        when (holder.itemViewType) {

            TYPE_HEADER -> (holder as HeaderViewHolder).bind(itinerary!!)

            TYPE_BLANK_FILLER -> {
                // The cast requires the RecyclerView to use a GridLayoutManager; any other layout
                // manager makes it throw ClassCastException.
                val layoutParams = (holder as FillerViewHolder).container.layoutParams as GridLayoutManager.LayoutParams
                // An even index p - 1 is the left column and gets the start margin, an odd one the
                // right column and the end margin. With 3 POIs the filler at p = 4 has index 3, so
                // it gets marginEnd.
                if ((p - 1) % 2 == 0) layoutParams.marginStart = contentMarginStartEnd else layoutParams.marginEnd = contentMarginStartEnd
            }

            TYPE_POI -> {
                // Subtracting the header row gives the index into pois.
                val position = p - 1
                // A fresh params object is made on each bind, so margins from a recycled card's
                // earlier position do not carry over.
                val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                    // Two columns: outer edges get the full margin and inner edges half each, so
                    // the gap between cards equals one full margin. Only the first row, indices 0
                    // and 1, has a top margin. Index 2, for example, gets start listItemMargin,
                    // top 0, end listItemMarginHalf and bottom listItemMargin.
                    layoutParams.setMargins(if (position % 2 == 0) listItemMargin else listItemMarginHalf, if (position == 0 || position == 1) listItemMargin else 0, if (position % 2 == 1) listItemMargin else listItemMarginHalf, listItemMargin)
                    (holder as PoiViewHolder).cardView.layoutParams = layoutParams
                    // The grid cell itself is inset by contentMarginStartEnd on its outer side
                    // only. Both margins are set every time because the holder may come back from
                    // the other column.
                    val layoutParamsGrid = holder.container.layoutParams as GridLayoutManager.LayoutParams
                    if (position % 2 == 0) {
                        layoutParamsGrid.marginStart = contentMarginStartEnd
                        layoutParamsGrid.marginEnd = 0
                    } else {
                        layoutParamsGrid.marginStart = 0
                        layoutParamsGrid.marginEnd = contentMarginStartEnd
                    }
                } else {
                    // One column: full side margins, and a top margin only above the first card.
                    layoutParams.setMargins(listItemMargin, if (position == 0) listItemMargin else 0, listItemMargin, listItemMargin)
                    (holder as PoiViewHolder).cardView.layoutParams = layoutParams
                }
                holder.bind(itinerary!!.pois!![position])
                // The animation bookkeeping uses the adapter position, not the POI index.
                animateItemEntrance(holder.itemView, p)
                // The tags carry the adapter position for onClick. They are rewritten on each bind
                // because holders are reused for other positions.
                holder.content.tag = p
                holder.saveToggle.tag = p
            }

            TYPE_LOADING -> {
            }
        }
    }

    /**
     * Reads the adapter position from the tag set in onBindViewHolder and turns it back into a POI
     * index with p - 1. Views without an Int tag are ignored.
     */
    override fun onClick(view: View?) {
        view?.let {
            val position: Int? = view.tag as? Int
            when (it.id) {

                R.id.save_toggle -> {
                    position?.let { p ->
                        val poi = itinerary!!.pois!![p - 1]
                        listener?.onSaveToggled(poi)
                    }
                }

                R.id.content -> {
                    position?.let { p ->
                        if (itinerary!!.pois!!.size > p - 1) {
                            val poi = itinerary!!.pois!![p - 1]
                            listener?.onPoiClicked(poi)
                        }
                    }
                }
            }
        }
    }

    /**
     * Click listeners are attached once per created holder rather than on every bind, since
     * onClick finds the tapped POI from the view tags.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        return when (viewType) {
            TYPE_HEADER -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_list_header_item, parent, false)
                val headerViewHolder = HeaderViewHolder(view, this)
                // Routes header image taps to onItemClick, which reports the first POI's image.
                headerViewHolder.image.setGifImageViewListener(this)
                headerViewHolder
            }

            TYPE_POI -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_poi_item, parent, false)
                val itineraryPoiViewHolder = PoiViewHolder(view)
                itineraryPoiViewHolder.saveToggle.setOnClickListener(this)
                itineraryPoiViewHolder.content.setOnClickListener(this)
                itineraryPoiViewHolder
            }

            TYPE_BLANK_FILLER -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_content_item_filler, parent, false)
                FillerViewHolder(view)
            }

            TYPE_LOADING -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_loading_item, parent, false)
                LoadingViewHolder(view)
            }

            // Unknown view types are not supported
            else -> null!!
        }
    }

    /**
     * Clearing the listener here stops callbacks once the list is detached. setListener must be
     * called again if the adapter is attached to another RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        listener = null
    }

    override fun onCurrentItemChanged(position: Int, images: List<Image>) {}

    override fun inject(appComponent: AppComponent) {
        appComponent.injectViewItineraryListAdapter(this)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Callbacks receive POI or Image objects resolved from the current itinerary, never raw
     * positions.
     */
    interface Listener {
        fun onSaveToggled(poi: Poi)
        fun onHeroImageClicked(image: Image)
        fun onPoiClicked(poi: Poi)
    }

    inner class HeaderViewHolder internal constructor(itemView: View, imageListener: GifImageCarouselView.ImageSelectionListener) : ViewHolder(itemView) {

        @BindView(R.id.hero_image) lateinit var image: GifImageView
        @BindView(R.id.title) lateinit var title: TextView
        @BindView(R.id.description) lateinit var description: TextView
        @BindView(R.id.number) lateinit var number: TextView
        @BindView(R.id.empty) lateinit var empty: TextView
        private val carouselListener: GifImageCarouselView.ImageSelectionListener

        /**
         * The count text comes from poiIds, while the hero image and the empty message depend on
         * the loaded pois list, so the two can disagree.
         */
        fun bind(itinerary: Itinerary) {
            title.text = itinerary.name
            if (itinerary.description.isNotEmpty()) {
                description.visibility = View.VISIBLE
                description.text = itinerary.description
            } else {
                description.visibility = View.GONE
            }
            // Exactly one ID picks the singular string; zero or several IDs use the plural one.
            if (itinerary.poiIds.size == 1) {
                number.text = number.context.getString(R.string.number_of_pois_singular, itinerary.poiIds.size.toString())
            } else {
                number.text = number.context.getString(R.string.number_of_pois_multiple, itinerary.poiIds.size.toString())
            }
            val pois = itinerary.pois
            if (pois.isNotEmpty()) {
                empty.visibility = View.GONE
                // The first POI's picture serves as the hero image, matching what onItemClick
                // reports.
                image.loadGifWithOptions(pois[0].imageUrl, pois[0].gifUrl, false, true) // Load hero image
                // Empty captions become null so the image view shows no caption.
                image.setCaption(if (!pois[0].caption.isNullOrEmpty()) pois[0].caption else null)
            } else {
                empty.visibility = View.VISIBLE
                // Null URLs clear any image left over from an earlier binding of this holder.
                image.loadGifWithOptions(null, null, false, false)
                image.setCaption(null)
            }
        }

        init {
            // ButterKnife finds the binding class by this class's JVM name,
            // ViewItineraryListAdapter$HeaderViewHolder, plus _ViewBinding, which is why the
            // binding classes carry the dollar sign.
            ButterKnife.bind(this, itemView)
            carouselListener = imageListener
        }
    }

    inner class PoiViewHolder(itemView: View) : ViewHolder(itemView) {

        @BindView(R.id.card_view) lateinit var cardView: CardView
        @BindView(R.id.container) lateinit var container: View
        @BindView(R.id.content) lateinit var content: View
        @BindView(R.id.save_toggle) lateinit var saveToggle: ImageView
        @BindView(R.id.image) lateinit var image: GifImageView
        @BindView(R.id.title) lateinit var title: TextView

        /**
         * The heart is filled when the POI is saved and outlined otherwise. onClick does not
         * change it, so it updates only when the row is bound again.
         */
        fun bind(poi: Poi) {
            saveToggle.setImageResource(if (poi.isSaved) R.drawable.ic_heart_red else R.drawable.ic_heart_red_outline)
            image.loadGif(poi.imageUrl, poi.gifUrl)
            title.text = poi.name
        }

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Declares no bound views, so the ButterKnife call has nothing to fill.
     */
    inner class LoadingViewHolder(itemView: View) : ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class FillerViewHolder(itemView: View) : ViewHolder(itemView) {
        @BindView(R.id.container) lateinit var container: View

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * View type IDs returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_LOADING = 1
        private const val TYPE_POI = 2
        private const val TYPE_BLANK_FILLER = 3
    }

    /**
     * Stores the itinerary only when one is given; otherwise the list stays empty until
     * setItinerary is called.
     */
    init {
        itinerary?.let {
            this.itinerary = itinerary
        }
        // Read once, so the margins follow the orientation at construction time, and switching
        // layouts after a rotation needs a new adapter.
        orientation = context.resources.configuration.orientation
        listItemMargin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
        listItemMarginHalf = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
        // getDimensionPixelSize rounds and keeps a non-zero size at least one pixel, whereas the
        // offsets above truncate.
        contentMarginStartEnd = context.resources.getDimensionPixelSize(R.dimen.collection_content_margin_start_end)
        maximumAnimationPosition = context.applicationContext.resources.getInteger(R.integer.collection_list_maximum_animation_list_item_position)
    }
}
