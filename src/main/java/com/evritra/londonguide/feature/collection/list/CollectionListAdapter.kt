/*
 * Feeds a RecyclerView that shows one collection: a header built from the Collection passed in,
 * followed by its Poi items or, when there are none, its child collections, laid out as cards.
 * When the list size is odd, a filler slot is added so the count after the header is even.
 * setCollectionItems fills poiList or collectionList, and getItemCount, getItemViewType,
 * onBindViewHolder and onClick all read them the same way: poiList takes precedence, and every
 * adapter position is offset by one for the header. Clicks from the header, the cards, the booking
 * buttons and the images go back to one CollectionListListener set through setListener. While the
 * adapter is attached, a local broadcast keeps the Poi saved flags in step.
 */
package com.evritra.londonguide.feature.collection.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.cardview.widget.CardView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.UiHelper
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.app.ButtonScreen
import com.evritra.londonguide.core.models.network.Button
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.VisitLondonLinkMovementMethod
import com.evritra.londonguide.core.views.ExpandableTextView
import com.evritra.londonguide.core.views.GifImageCarouselView
import com.evritra.londonguide.core.views.GifImageHorizontalRecyclerView
import com.evritra.londonguide.core.views.GifImageView
import javax.inject.Inject
import preferences.AppPreferences

/**
 * The adapter implements the click and image-selection interfaces itself, so this one instance is
 * handed to every view, and callbacks are told apart by view id or by method.
 */
class CollectionListAdapter(context: Context, private val collection: Collection)
    : BaseAdapter<RecyclerView.ViewHolder>(), View.OnClickListener, GifImageCarouselView.ImageSelectionListener,
        GifImageHorizontalRecyclerView.OnImageSelectedListener, GifImageView.OnGifImageClickListener {

    /**
     * Orientation is read once at construction, and the two-column landscape layout in
     * onBindViewHolder depends on it, so a different orientation needs a new adapter.
     */
    private val orientation = context.resources.configuration.orientation
    private val listItemMargin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val listItemMarginHalf = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    private val contentMarginStartEnd = context.resources.getDimensionPixelSize(R.dimen.collection_content_margin_start_end)
    /**
     * Only adapter positions below this resource integer get the slide-up animation in
     * slideInItem.
     */
    private val maximumAnimationPosition = context.applicationContext.resources.getInteger(R.integer.collection_list_maximum_animation_list_item_position)
    /**
     * This is the highest position animated so far. -1 means none, so position 0 qualifies on the
     * first bind.
     */
    private var lastAnimatedPosition = -1
    /**
     * inject fills these through the app component. The header bind reads androidFrameworkHelper
     * and sharedPreferences, so inject must run before the first header is bound, or the lateinit
     * access throws.
     */
    @Inject lateinit var presenter: UiHelper
    @Inject lateinit var androidFrameworkHelper: AndroidFrameworkHelper
    @Inject lateinit var sharedPreferences: AppPreferences
    /**
     * This stays null until setCollectionItems receives a non-empty Poi list. Once set, it takes
     * precedence over collectionList for counts, view types and clicks.
     */
    private var poiList: MutableList<Poi>? = null
    private var collectionList: MutableList<Collection>? = null
    /**
     * onDetachedFromRecyclerView clears this, so clicks after a detach are dropped until
     * setListener is called again.
     */
    private var listener: CollectionListListener? = null
    /**
     * Listens for 'favourite_event' while the adapter is attached. The intent carries a Poi id and
     * its new saved flag.
     */
    private val favouriteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val favouritedId = intent.getLongExtra("favourited_poi_id", -1)
            val isFavourite = intent.getBooleanExtra("favourited", false)
            // -1 is the default when the id extra is absent, so such broadcasts are ignored. So
            // are any that arrive while poiList is still null.
            if (favouritedId != -1L && poiList != null) {
                (0 until poiList!!.size).forEach { index ->
                    poiList!![index].poiId?.let { id ->
                        if (id == favouritedId) {
                            poiList!![index].isSaved = isFavourite
                            // The adapter position is the list index plus one for the header, so
                            // index 2 refreshes position 3. forEach is inline, so the return
                            // leaves onReceive after the first match.
                            notifyItemChanged(index + 1)
                            return
                        }

                    }
                }
            }
        }
    }

    /**
     * For example, 5 Poi items pad to 6, giving 7 rows: the header at 0, the Poi items at 1 to 5
     * and a filler at 6. With neither list set, only the header is counted.
     */
    override fun getItemCount(): Int {
        return if (poiList != null || collectionList != null) {
            // header plus the items, padded to an even count so every grid row is full
            val size = poiList?.size ?: collectionList!!.size
            val paddedSize = if (size % 2 != 0) size + 1 else size
            paddedSize + 1
        } else {
            1
        }
    }

    /**
     * Mirrors getItemCount: position 0 is the header, positions 1 to size map to list entries, and
     * the padded slot, if there is one, is a filler. For example, with 3 collections and no Poi
     * list, positions 1 to 3 give TYPE_COLLECTION and position 4 gives TYPE_CONTENT_ITEM_FILLER.
     */
    override fun getItemViewType(position: Int): Int {
        when {
            position == 0 -> return TYPE_HEADER
            poiList == null && collectionList == null -> return TYPE_LOADING
            poiList == null -> if (position < collectionList!!.size + 1) return TYPE_COLLECTION else return TYPE_CONTENT_ITEM_FILLER
            position < poiList!!.size + 1 -> return TYPE_POI
            else -> return TYPE_CONTENT_ITEM_FILLER
        }
    }

    /**
     * The header GifImageView calls this, and it gets this listener only when the collection has
     * no external video URL. The hero image URL, GIF URL and caption are wrapped in an Image for
     * the listener.
     */
    override fun onItemClick(position: Int) {
        val image = Image()
        image.url = collection.imageUrl
        image.gifUrl = collection.gifUrl
        image.caption = collection.caption
        listener?.onImageClicked(image)
    }

    /**
     * Each list is replaced only when the incoming one is non-empty. An empty first or second list
     * leaves the previous contents, or null, in place.
     */
    fun setCollectionItems(collectionItems: Pair<List<Poi>, List<Collection>>) {
        if (!collectionItems.first.isEmpty()) {
            if (poiList == null) poiList = mutableListOf()

            with(poiList!!) {
                clear()
                addAll(collectionItems.first)
            }
        }
        if (!collectionItems.second.isEmpty()) {
            if (collectionList == null) collectionList = mutableListOf()

            with(collectionList!!) {
                clear()
                addAll(collectionItems.second)
            }
        }
        // Lowers the animation threshold by one, so on the rebind that follows, the item at the
        // previous lastAnimatedPosition slides in again. For example, 3 becomes 2, and position 3
        // qualifies once more.
        lastAnimatedPosition -= 1
        notifyDataSetChanged()
    }

    /**
     * The receiver is registered on the application context's LocalBroadcastManager, the same one
     * onDetachedFromRecyclerView unregisters from.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        LocalBroadcastManager.getInstance(recyclerView.context.applicationContext).registerReceiver(favouriteReceiver, IntentFilter("favourite_event"))
    }

    /**
     * Animates each position at most once as the list moves down. A position at or below
     * lastAnimatedPosition is skipped, so scrolling back up does not replay it. With a maximum of
     * 6, binding positions 1, 2 and 3 animates each one, but rebinding 2 afterwards does not.
     */
    private fun slideInItem(view: View, position: Int) {
        if (position < maximumAnimationPosition && lastAnimatedPosition + 1 <= position) {
            view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.animation_slide_up))
            lastAnimatedPosition = position
        }
    }

    /**
     * Chooses margins by orientation before binding the content. The casts to
     * GridLayoutManager.LayoutParams assume the RecyclerView uses a GridLayoutManager, and they
     * throw ClassCastException otherwise.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemIndex: Int
        var params: LinearLayout.LayoutParams
        var contentParams: GridLayoutManager.LayoutParams
        when (holder.itemViewType) {
            // poiList is passed so the header can hide the follow icon when there are no Poi
            // items.
            TYPE_HEADER -> (holder as CollectionListHeaderItemViewHolder).bind(collection, poiList)
            TYPE_POI, TYPE_COLLECTION -> {

                // Removes the header offset, so itemIndex indexes poiList or collectionList
                // directly.
                itemIndex = position - 1
                params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)

                if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                    // Landscape is treated as two columns: an even itemIndex is the left column
                    // and an odd one the right. For example, itemIndex 3 gives column 1, card
                    // margins of half, 0, full and full, and a container with marginEnd only.
                    val column = itemIndex % 2
                    // set margins
                    // order: left, top, right, bottom
                    params.setMargins(if (column == 0) listItemMargin else listItemMarginHalf,
                            if (itemIndex == 0 || itemIndex == 1) listItemMargin else 0,
                            if (column == 1) listItemMargin else listItemMarginHalf,
                            listItemMargin)

                    // The card gets the inner margins, while the container's grid params carry the
                    // inset on the outer side of each column.
                    contentParams = if (TYPE_POI == holder.itemViewType) {
                        (holder as CollectionListPoiItemViewHolder).cardView!!.layoutParams = params
                        holder.container!!.layoutParams as GridLayoutManager.LayoutParams
                    } else {
                        (holder as CollectionListCollectionItemViewHolder).cardView!!.layoutParams = params
                        holder.container!!.layoutParams as GridLayoutManager.LayoutParams
                    }

                    // Both margins are set on every bind because a recycled holder may have been
                    // laid out in the other column.
                    if (column == 0) {
                        contentParams.marginStart = contentMarginStartEnd
                        contentParams.marginEnd = 0
                    } else {
                        contentParams.marginStart = 0
                        contentParams.marginEnd = contentMarginStartEnd
                    }
                } else {
                    // Portrait is a single column: full side and bottom margins, with a top margin
                    // only on the first item. The container params are left as inflated.
                    params.setMargins(listItemMargin,
                            if (itemIndex == 0) listItemMargin else 0,
                            listItemMargin,
                            listItemMargin)

                    if (TYPE_POI == holder.itemViewType) {
                        (holder as CollectionListPoiItemViewHolder).cardView!!.layoutParams = params
                    } else {
                        (holder as CollectionListCollectionItemViewHolder).cardView!!.layoutParams = params
                    }
                }

                // The tag records the adapter position at bind time. onClick reads it back and
                // subtracts one to index the list.
                if (TYPE_POI == holder.itemViewType) {
                    (holder as CollectionListPoiItemViewHolder).bind(collection, poiList!![itemIndex])
                    slideInItem(holder.itemView, position)
                    holder.content!!.tag = position
                    holder.saveToggle!!.tag = position
                } else {
                    (holder as CollectionListCollectionItemViewHolder).bind(collectionList!![itemIndex])
                    slideInItem(holder.itemView, position)
                    holder.content!!.tag = position
                }
            }

            // The filler only ever takes the slot after an odd-sized list, so its itemIndex equals
            // that size. For example, 5 items put it at position 6, and (6 - 1) % 2 = 1, so it
            // gets marginEnd to line up with the right-column cards.
            TYPE_CONTENT_ITEM_FILLER -> {
                contentParams = (holder as CollectionListContentItemFillerViewHolder).container!!.layoutParams as GridLayoutManager.LayoutParams

                val column = (position - 1) % 2
                if (column == 0) {
                    contentParams.marginStart = contentMarginStartEnd
                } else {
                    contentParams.marginEnd = contentMarginStartEnd
                }
            }
        }
    }

    /**
     * Dispatches by view id. save_toggle and content carry the adapter position as a tag from
     * onBindViewHolder, and position - 1 indexes the same list getItemViewType chose, with poiList
     * checked first. A view without an Int tag yields null and its click is ignored.
     */
    override fun onClick(v: View) {
        val position = v.tag as? Int
        when (v.id) {
            R.id.play -> listener?.onPlayClicked(collection)

            R.id.save_toggle -> if (position != null) {
                val poi = poiList!![position - 1]
                listener?.onSaveToggled(poi)
            }

            R.id.content -> if (position != null) {
                if (poiList != null) {
                    val poi = poiList!![position - 1]
                    listener?.onPoiClicked(poi)
                } else {
                    val item = collectionList!![position - 1]
                    listener?.onCollectionClicked(item)
                }
            }

            // Flips the saved flag on the shared Collection and updates the icon at once, then
            // reports the new state along with the full Poi list. The header makes this icon
            // invisible when poiList is empty.
            R.id.follow_collection -> {
                collection.isSaved = !collection.isSaved
                (v as ImageView).setImageResource(if (collection.isSaved) R.drawable.ic_bookmark else  R.drawable.ic_bookmark_outline)
                listener?.onFollowToggled(collection, poiList!!, collection.isSaved)
            }

            // Tapping the embedded video switches between pause and play.
            R.id.video -> {
                val videoView = v as VideoView
                if (videoView.isPlaying) {
                    videoView.pause()
                } else {
                    videoView.start()
                }
            }
        }
    }

    /**
     * Inflates one layout for each view type and attaches this adapter as the click listener for
     * the interactive children, so onClick can tell them apart by id. Any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val viewHolder = CollectionListHeaderItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_header_item, parent, false), this)
                // The hero image reports clicks to onItemClick only when there is no external
                // video URL. Otherwise bindMedia shows the play icon, whose click goes to
                // onPlayClicked.
                if (collection.externalVideoUrl.isNullOrBlank()) {
                    viewHolder.image!!.setGifImageViewListener(this)
                }

                viewHolder.play!!.setOnClickListener(this)
                viewHolder.video!!.setOnClickListener(this)
                viewHolder.followCollection!!.setOnClickListener(this)
                viewHolder
            }

            TYPE_LOADING -> LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_loading_item, parent, false))
            TYPE_POI -> {
                val viewHolder = CollectionListPoiItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_poi_item, parent, false))
                viewHolder.saveToggle!!.setOnClickListener(this)
                viewHolder.content!!.setOnClickListener(this)
                viewHolder
            }

            TYPE_COLLECTION -> {
                val viewHolder = CollectionListCollectionItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_collection_item, parent, false))
                viewHolder.content!!.setOnClickListener(this)
                viewHolder
            }

            TYPE_CONTENT_ITEM_FILLER -> CollectionListContentItemFillerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_content_item_filler, parent, false))
            else -> throw NullPointerException()
        }
    }

    /**
     * Drops the listener and unregisters the receiver from the same application-context
     * LocalBroadcastManager that onAttachedToRecyclerView used.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        listener = null
        LocalBroadcastManager.getInstance(recyclerView.context.applicationContext).unregisterReceiver(favouriteReceiver)
    }

    /**
     * Forwards an image-selection callback's index and image list to the listener unchanged.
     */
    override fun onCurrentItemChanged(index: Int, images: List<Image>) {
        listener?.onImagesSelected(index, images)
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectCollectionListAdapter(this)
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * ViewHolder for the filler item that keeps the grid rows even.
     */
    inner class CollectionListContentItemFillerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Container view.
         */
        @BindView(R.id.container) @JvmField var container: View? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * ViewHolder for [Collection].
     */
    inner class CollectionListCollectionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Container view.
         */
        @BindView(R.id.container) @JvmField var container: View? = null

        /**
         * Card view.
         */
        @BindView(R.id.card_view) @JvmField var cardView: CardView? = null

        /**
         * Content view.
         */
        @BindView(R.id.content) @JvmField var content: View? = null

        /**
         * Image view.
         */
        @BindView(R.id.image) @JvmField var image: GifImageView? = null

        /**
         * Title text view.
         */
        @BindView(R.id.title) @JvmField var title: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * This must stay after the init block: property initializers and init blocks run in order,
         * so content and title are already bound here. If it were moved above init, the !! would
         * throw.
         */
        private val defaultBackgroundState = content!!.background?.constantState

        private val defaultTitleColors = title!!.textColors

        /**
         * Theme colours are parsed with Color.parseColor, which throws on a malformed colour
         * string. Empty values are skipped and leave the default colours.
         */
        fun bind(collection: Collection) {
            // Restores the inflated background and title colours first, so a recycled holder does
            // not keep a previous collection's theme. newDrawable gives this view its own drawable
            // instead of a shared instance.
            content!!.background = defaultBackgroundState?.newDrawable()
            title!!.setTextColor(defaultTitleColors)

            collection.themeValue?.let { theme ->
                if (!TextUtils.isEmpty(theme.layerCardBackgroundColour)) {
                    content!!.setBackgroundColor(Color.parseColor(theme.layerCardBackgroundColour))
                }

                if (!TextUtils.isEmpty(theme.layerCardTitleColour)) {
                    title!!.setTextColor(Color.parseColor(theme.layerCardTitleColour))
                }
            }

            image!!.loadGif(collection.imageUrl, collection.gifUrl)
            title!!.text = collection.name
        }
    }

    /**
     * ViewHolder for [Poi].
     */
    inner class CollectionListPoiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Container view.
         */
        @BindView(R.id.container) @JvmField var container: View? = null

        /**
         * Card view.
         */
        @BindView(R.id.card_view) @JvmField var cardView: CardView? = null

        /**
         * Content view.
         */
        @BindView(R.id.content) @JvmField var content: View? = null

        /**
         * Save toggle image view.
         */
        @BindView(R.id.save_toggle) @JvmField var saveToggle: ImageView? = null

        /**
         * Image view.
         */
        @BindView(R.id.image) @JvmField var image: GifImageView? = null

        /**
         * Title text view.
         */
        @BindView(R.id.title) @JvmField var title: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Sets the heart icon from poi.isSaved on every bind. The colours come from the
         * collection's screen-level theme keys, and Color.parseColor throws on a malformed value.
         */
        fun bind(collection: Collection, poi: Poi) {

            collection.themeValue?.let { theme ->
                if (!TextUtils.isEmpty(theme.layerScreenCardBackgroundColour)) {
                    content!!.setBackgroundColor(Color.parseColor(theme.layerScreenCardBackgroundColour))
                }

                if (!TextUtils.isEmpty(theme.layerScreenCardTitleColour)) {
                    title!!.setTextColor(Color.parseColor(theme.layerScreenCardTitleColour))
                }

                if (!TextUtils.isEmpty(theme.layerScreenSaveButtonColoursSelectedIconColour)) {
                    saveToggle!!.setColorFilter(Color.parseColor(theme.layerScreenSaveButtonColoursSelectedIconColour))
                }
            }

            saveToggle!!.setImageResource(if (poi.isSaved) R.drawable.ic_heart_red else R.drawable.ic_heart_red_outline)
            image!!.loadGif(poi.imageUrl, poi.gifUrl)
            title!!.text = poi.name
        }
    }

    /**
     * Header ViewHolder for the [Collection].
     */
    inner class CollectionListHeaderItemViewHolder(itemView: View, private val listener: GifImageCarouselView.ImageSelectionListener) : RecyclerView.ViewHolder(itemView) {

        /**
         * Play image view.
         */
        @BindView(R.id.play) @JvmField var play: ImageView? = null

        /**
         * Hero image view.
         */
        @BindView(R.id.hero_image) @JvmField var image: GifImageView? = null

        /**
         * Video container.
         */
        @BindView(R.id.video_container) @JvmField var videoContainer: View? = null

        /**
         * Video view.
         */
        @BindView(R.id.video) @JvmField var video: VideoView? = null

        /**
         * Title text view.
         */
        @BindView(R.id.title) @JvmField var title: TextView? = null

        /**
         * Follow collection image view.
         */
        @BindView(R.id.follow_collection) @JvmField var followCollection: ImageView? = null

        /**
         * Byline text view.
         */
        @BindView(R.id.byline) @JvmField var byline: TextView? = null

        /**
         * Description expandable text view.
         */
        @BindView(R.id.description) @JvmField var description: ExpandableTextView? = null

        /**
         * Buttons linear layout.
         */
        @BindView(R.id.buttons) @JvmField var buttons: LinearLayout? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * bindMedia runs first to choose between the embedded video and the hero image. The rest
         * sets theme colours, texts and buttons, and each colour goes through Color.parseColor,
         * which throws on a malformed value.
         */
        fun bind(collection: Collection, poiList: List<Poi>?) {
            bindMedia(collection)
            collection.themeValue?.let { theme ->
                if (!TextUtils.isEmpty(theme.layerScreenIconColour)) {
                    play!!.setColorFilter(Color.parseColor(theme.layerScreenIconColour))
                }

                if (!TextUtils.isEmpty(theme.layerScreenTitleColour)) {
                    title!!.setTextColor(Color.parseColor(theme.layerScreenTitleColour))
                }

                if (!TextUtils.isEmpty(theme.layerScreenBylineColour)) {
                    byline!!.setTextColor(Color.parseColor(theme.layerScreenBylineColour))
                }

                if (!TextUtils.isEmpty(theme.layerScreenTextColour)) {
                    description!!.setTextColor(Color.parseColor(theme.layerScreenTextColour))
                }

                if (!TextUtils.isEmpty(theme.layerScreenSaveButtonColoursSelectedIconColour)) {
                    followCollection!!.setColorFilter(Color.parseColor(theme.layerScreenSaveButtonColoursSelectedIconColour))
                }
            }

            title!!.text = collection.name
            // INVISIBLE rather than GONE keeps the icon's space in the layout when there are no
            // Poi items to follow.
            followCollection!!.visibility = if (poiList.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            if (!TextUtils.isEmpty(collection.byline)) {
                byline!!.text = collection.byline
                byline!!.visibility = View.VISIBLE
            } else {
                byline!!.visibility = View.GONE
            }

            followCollection!!.setImageResource(if (collection.isSaved) R.drawable.ic_bookmark else R.drawable.ic_bookmark_outline)

            // Rebuilds the buttons from scratch on every bind, because a recycled header may still
            // hold the previous set.
            buttons!!.run {
                removeAllViews()
                if (collection.buttons != null && collection.buttons.size > 0) {
                    val buttonMargin = itemView.context.resources.getDimensionPixelOffset(R.dimen.margin_default)

                    // Only the first button that passes the filter is created with the highlight
                    // flag. Tags hold the index in collection.buttons, not the count added, so
                    // onButtonClick finds the right entry. For [A without bookingType, B, C], B
                    // gets tag 1 and the highlight, and C gets tag 2.
                    var showHighlight = false
                    (0 until collection.buttons.size).forEach { index ->
                        val button = collection.buttons[index]
                        if (button.bookingType != null && button.bookingUrl.isNotEmpty()) {
                            val buttonView = Button.createButtonView(itemView.context, button, buttonMargin, !showHighlight, collection.offer, collection.themeValue, ButtonScreen.LAYER)
                            buttonView.tag = index
                            buttonView.setOnClickListener(clickListener)
                            addView(buttonView)
                            showHighlight = true
                        }
                    }
                    // This is shown whenever the collection has buttons, even if none of them
                    // passed the filter.
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            // The description is HTML, and the link movement method makes its links respond to
            // taps.
            description!!.text = androidFrameworkHelper.fromHtml(collection.description)
            description!!.movementMethod = VisitLondonLinkMovementMethod.getInstance()
        }

        /**
         * The hero image is used when there is no embedded video URL or low-data mode is on, and
         * the play icon then appears only for an external video URL. Otherwise the embedded video
         * replaces the image and starts playing at once, looping once prepared.
         */
        private fun bindMedia(collection: Collection) {
            if (TextUtils.isEmpty(collection.embeddedVideoUrl) || sharedPreferences.isLowDataMode()) {
                video!!.setVisibility(View.GONE)
                videoContainer!!.visibility = View.GONE
                image!!.visibility = View.VISIBLE
                image!!.loadGifWithOptions(collection.imageUrl, collection.gifUrl, false, true)
                if(!collection.caption.isNullOrEmpty()) {
                    image!!.setCaption(collection.caption)
                }

                play!!.visibility = if (TextUtils.isEmpty(collection.externalVideoUrl)) View.GONE else View.VISIBLE
            } else {
                videoContainer!!.visibility = View.VISIBLE
                video!!.visibility = View.VISIBLE
                image!!.visibility = View.GONE
                play!!.visibility = View.GONE
                // Looping is set on the MediaPlayer, which VideoView passes in the prepared
                // callback.
                video!!.setOnPreparedListener { mediaPlayer -> enableLooping(mediaPlayer) }
                video!!.setVideoPath(collection.embeddedVideoUrl)
                video!!.requestFocus()
                video!!.start()
            }
        }

        private fun enableLooping(mp: MediaPlayer) {
            mp.isLooping = true
        }
    }

    /**
     * Receives every user action from the adapter. All calls go through the nullable listener
     * field, so none fire while it is unset.
     */
    interface CollectionListListener {

        fun onCollectionClicked(collection: Collection)

        fun onFollowToggled(collection: Collection, pois: List<Poi>, followed: Boolean)

        fun onImageClicked(image: Image)

        fun onImagesSelected(index: Int, images: List<Image>)

        fun onPlayClicked(collection: Collection)

        fun onPoiClicked(poi: Poi)

        fun onSaveToggled(poi: Poi)

        fun onButtonClicked(collection: Collection, button: Button, position: Int)
    }

    companion object {
        /**
         * These are the view type ids that getItemViewType returns and that onCreateViewHolder and
         * onBindViewHolder switch on. They only need to be distinct.
         */
        private const val TYPE_CONTENT_ITEM_FILLER = 4
        private const val TYPE_POI = 2
        private const val TYPE_COLLECTION = 3
        private const val TYPE_HEADER = 0
        private const val TYPE_LOADING = 1

        /**
         * Reads the button index from the view tag set in the header's bind and reports the
         * matching button together with that index. It does nothing while no listener is set.
         */
        private fun onButtonClick(adapter: CollectionListAdapter, view: View?) {
            if (view != null) {
                adapter.listener?.let { listener ->
                    listener.onButtonClicked(adapter.collection, adapter.collection.buttons[view.tag as Int], view.tag as Int)
                }
            }
        }
    }

    /**
     * This must be called again after a detach, because onDetachedFromRecyclerView clears the
     * listener.
     */
    fun setListener(collectionListListener: CollectionListListener) {
        this.listener = collectionListListener
    }

    /**
     * One listener is shared by all header buttons and forwards to onButtonClick with this
     * adapter.
     */
    private val clickListener = View.OnClickListener {
        onButtonClick(this, it)
    }
}
