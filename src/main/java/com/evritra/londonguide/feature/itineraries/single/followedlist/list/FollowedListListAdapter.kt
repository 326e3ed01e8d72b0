/*
 * Feeds a RecyclerView with one followed collection: position 0 is a header with the collection's
 * hero video or image, title, byline, description and booking buttons, then one card per POI, plus
 * one filler cell when the POI count is odd so a two-column landscape grid ends evenly. Until
 * setFollowedList copies the POIs into the adapter's own list, only the header is shown. Clicks on
 * the holders' views come back to this adapter, which maps them to data through view ids and tags
 * and forwards them to the single Listener given to setListener. While attached to a RecyclerView,
 * the adapter also listens for local favourite broadcasts and redraws the matching POI card's
 * heart.
 */
package com.evritra.londonguide.feature.itineraries.single.followedlist.list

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
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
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

import butterknife.BindView
import butterknife.ButterKnife

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.app.ButtonScreen
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.network.Button
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.VisitLondonLinkMovementMethod
import com.evritra.londonguide.core.views.ExpandableTextView
import com.evritra.londonguide.core.views.GifImageCarouselView
import com.evritra.londonguide.core.views.GifImageHorizontalRecyclerView
import com.evritra.londonguide.core.views.GifImageView

import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import preferences.AppPreferences

import javax.inject.Inject

/**
 * The context is only read during construction, for resources and orientation. The adapter
 * implements the click and image-selection interfaces itself, so each holder's views report
 * straight back to it.
 */
class FollowedListListAdapter(context: Context, followedList: FollowedList?) : BaseAdapter<RecyclerView.ViewHolder>(), View.OnClickListener, GifImageCarouselView.ImageSelectionListener,
    GifImageHorizontalRecyclerView.OnImageSelectedListener, GifImageView.OnGifImageClickListener {

    /**
     * Only adapter positions below this resource value get the slide-up animation. Items further
     * down the list appear without it.
     */
    private val maxAnimatedPosition: Int = context.applicationContext.resources.getInteger(R.integer.collection_list_maximum_animation_list_item_position)

    /**
     * The orientation is captured once, so the landscape or portrait margin scheme stays fixed for
     * this adapter's lifetime.
     */
    private val orientation: Int = context.resources.configuration.orientation
    /**
     * Full and half item margins and the outer content margin are all applied per item in
     * onBindViewHolder.
     */
    private val itemMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val itemMarginHalf: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    private val contentMarginStartEnd: Int = context.resources.getDimensionPixelSize(R.dimen.collection_content_margin_start_end)

    /**
     * While this is null, getItemCount returns 0 and nothing is shown.
     */
    private var followedList: FollowedList? = null
    /**
     * Null means the POIs have not arrived yet. The adapter owns this list and refills it in
     * setFollowedList, rather than holding the caller's list.
     */
    private var pois: MutableList<Poi>? = null
    /**
     * Cleared in onDetachedFromRecyclerView, so it must be set again if the adapter is attached
     * again.
     */
    private var listener: Listener? = null

    /**
     * Highest adapter position animated so far; -1 means nothing has been animated yet.
     */
    private var lastAnimatedPosition = -1

    // Header plus the POIs, padded with a filler item to an even count
    override fun getItemCount(): Int {
        // Worked example: with 3 POIs the count is 1 + 4 = 5, so positions 1 to 3 are POIs and 4
        // is the filler. With 4 POIs the count is 1 + 4 = 5 and there is no filler.
        if (followedList == null) {
            return 0
        } else if (pois != null) {
            val poisCount = pois!!.size
            return 1 + (if (poisCount % 2 != 0) poisCount + 1 else poisCount)
        }
        // A collection without loaded POIs shows only the header.
        return 1
    }

    /**
     * Filled by inject(). It must be injected before any header is bound, because
     * HeaderItemViewHolder.bind uses it for the description; a lateinit read before that throws.
     */
    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    /**
     * Read in bindVideo, so that low data mode suppresses the autoplaying embedded video.
     */
    @Inject
    lateinit var sharedPreferences: AppPreferences

    /**
     * Keeps POI hearts in sync when a favourite changes elsewhere. It receives "favourite_event"
     * broadcasts while the adapter is attached.
     */
    private val favouriteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // -1 is the sentinel for a missing id, and such broadcasts are ignored.
            val poiId = intent.getLongExtra("favourited_poi_id", -1L)
            val favourited = intent.getBooleanExtra("favourited", false)
            if (poiId != -1L && pois != null) {
                // Only the first POI with a matching id is updated; the loop returns right after
                // it.
                for (i in pois!!.indices) {
                    val poi1 = pois!![i]
                    if (poi1.poiId != null && poi1.poiId == poiId) {
                        pois!![i].isSaved = favourited
                        // +1 because adapter position 0 is the header, so POI i sits at position i
                        // + 1.
                        notifyItemChanged(i + 1)
                        return
                    }
                }
            }
        }
    }

    /**
     * One shared listener for every header button view; the button index travels in each view's
     * tag.
     */
    private val buttonClickListener = View.OnClickListener { view -> onButtonClick(view) }

    /**
     * Animates each position at most once while scrolling down. Example: after position 4 has
     * animated, binding 5 animates it, but scrolling back to 3 does not.
     */
    private fun animateItem(view: View, position: Int) {
        val previousPosition = lastAnimatedPosition

        if (position < maxAnimatedPosition) {
            if (previousPosition + 1 <= position) {
                val animationSlideUp = AnimationUtils.loadAnimation(view.context, R.anim.animation_slide_up)
                view.startAnimation(animationSlideUp)
                lastAnimatedPosition = position
            }
        }
    }

    /**
     * pois stays null here, so a constructed adapter shows the header alone until setFollowedList.
     */
    init {
        this.followedList = followedList
    }

    /**
     * Example with 3 POIs: position 0 is the header, 1 to 3 are POIs, and 4 (>= 3 + 1) is the
     * filler.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_HEADER
            pois != null -> if (position >= pois!!.size + 1) TYPE_FILLER else TYPE_POI
            else -> TYPE_LOADING
        }
    }

    /**
     * Ignores the position and always reports the collection's own hero image, URL, GIF and
     * caption, to the listener.
     */
    override fun onItemClick(position: Int) {
        val image = Image()
        image.url = followedList!!.collection.imageUrl
        image.gifUrl = followedList!!.collection.gifUrl
        image.caption = followedList!!.collection.caption

        listener?.onImageClicked(image)
    }

    /**
     * Replaces the collection and copies its POIs into the adapter-owned list, then rebuilds every
     * item.
     */
    fun setFollowedList(followedList: FollowedList) {
        this.followedList = followedList
        if (pois == null) {
            pois = ArrayList()
        }
        pois!!.clear()
        pois!!.addAll(followedList.pois)
        // Stepping back by one lets the last animated position animate again after the refresh.
        // Example: 5 becomes 4, so rebinding position 5 passes the previousPosition + 1 <=
        // position check.
        lastAnimatedPosition--
        notifyDataSetChanged()
    }

    /**
     * Registered on the application context, paired with the unregister in
     * onDetachedFromRecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        LocalBroadcastManager.getInstance(recyclerView.context.applicationContext)
            .registerReceiver(favouriteReceiver, IntentFilter("favourite_event"))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_HEADER -> {
                // Needs followedList to be non-null, which getItemCount guarantees because it
                // returns 0 while followedList is null.
                val headerItemViewHolder = holder as HeaderItemViewHolder
                headerItemViewHolder.bind(followedList!!.collection, pois)
            }

            TYPE_POI -> {
                // Index into pois, after skipping the header.
                val adapterPosition = position - 1

                val itemLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // Landscape uses two columns. Even indices sit in the left column, with the full
                // margin outside and half inside; only the first row (indices 0 and 1) gets a top
                // margin. Example: index 3 is odd, so it gets margins half, 0, full, full.
                if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                    val isEvenPosition = adapterPosition % 2 == 0
                    itemLayoutParams.setMargins(
                        if (isEvenPosition) itemMargin else itemMarginHalf,
                        if (adapterPosition == 0 || adapterPosition == 1) itemMargin else 0,
                        if (isEvenPosition) itemMarginHalf else itemMargin,
                        itemMargin
                    )

                    val poiItemViewHolder = holder as PoiItemViewHolder
                    poiItemViewHolder.cardView.layoutParams = itemLayoutParams

                    // The cast requires the RecyclerView to use a GridLayoutManager, otherwise it
                    // throws ClassCastException. The content margin goes on the outer edge of each
                    // column.
                    val containerLayoutParams = poiItemViewHolder.container.layoutParams as GridLayoutManager.LayoutParams
                    if (isEvenPosition) {
                        containerLayoutParams.marginStart = contentMarginStartEnd
                        containerLayoutParams.marginEnd = 0
                    } else {
                        containerLayoutParams.marginStart = 0
                        containerLayoutParams.marginEnd = contentMarginStartEnd
                    }
                } else {
                    // Portrait uses a single column with full side margins, and only the first POI
                    // gets a top margin.
                    itemLayoutParams.setMargins(itemMargin, if (adapterPosition == 0) itemMargin else 0, itemMargin, itemMargin)
                    (holder as PoiItemViewHolder).cardView.layoutParams = itemLayoutParams
                }


                val poiItemViewHolder = holder as PoiItemViewHolder

                poiItemViewHolder.bind(followedList!!.collection, pois!![adapterPosition])
                animateItem(poiItemViewHolder.itemView, position)
                // Both clickable views carry the adapter position, including the header offset, so
                // onClick can find the POI.
                poiItemViewHolder.content.tag = position
                poiItemViewHolder.saveToggle.tag = position
            }

            TYPE_FILLER -> {
                // Like the POI containers, this needs GridLayoutManager layout params.
                val containerLayoutParams = (holder as ItemFillerViewHolder).container.layoutParams as GridLayoutManager.LayoutParams

                // The filler only exists for an odd POI count, so its index equals that count and
                // is odd. Example: 3 POIs put the filler at position 4, index 3, in the right
                // column, so it gets marginEnd.
                val isEvenPosition = (position - 1) % 2 == 0

                if (isEvenPosition) {
                    containerLayoutParams.marginStart = contentMarginStartEnd
                } else {
                    containerLayoutParams.marginEnd = contentMarginStartEnd
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Null for views whose tag is not an Int, such as the header controls.
        val position = v.tag as? Int
        when (v.id) {
            R.id.content -> {
                if (position != null && pois != null) {
                    // The tag holds the adapter position, so subtracting 1 for the header gives
                    // the POI index.
                    val poi = pois!![position - 1]
                    listener?.onPoiClicked(followedList!!, poi)
                }
            }

            R.id.video -> {
                val videoView = v as VideoView
                if (videoView.isPlaying) {
                    videoView.pause()
                } else {
                    videoView.start()
                }
            }

            R.id.follow_collection -> {
                // Flips the model's saved flag first, then redraws the bookmark and reports the
                // new value. The local flag changes even when no listener is set.
                followedList!!.collection.isSaved = !followedList!!.collection.isSaved
                val button = v as ImageView
                button.setImageResource(if (followedList!!.collection.isSaved) R.drawable.ic_bookmark else R.drawable.ic_bookmark_outline)
                if (listener != null) {
                    listener!!.onFollowClicked(followedList!!, followedList!!.collection.isSaved)
                }
            }

            R.id.play -> {
                listener?.onPlayClicked(followedList!!)
            }

            R.id.save_toggle -> {
                if (position != null) {
                    // Same header offset as the content click.
                    val poi = pois!![position - 1]
                    listener?.onSaveClicked(poi)
                }
            }
        }
    }

    // The tag of a header button view is its index in the collection's buttons
    private fun onButtonClick(view: View?) {
        if (view != null && listener != null) {
            // The tag is the index in the collection's full button list, not among the buttons
            // actually shown, so the lookup matches the bind loop.
            val button = followedList!!.collection.buttons[view.tag as Int]
            listener!!.onButtonClicked(followedList!!, button, view.tag as Int)
        }
    }

    /**
     * Wires each new holder's click targets to this adapter once, at creation, rather than on
     * every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_header_item, parent, false)
                val headerItemViewHolder = HeaderItemViewHolder(view, this)

                // The hero image click is only handled when there is no external video. When there
                // is one, the play button handles clicks instead.
                if (followedList!!.collection.externalVideoUrl.isNullOrBlank()) {
                    headerItemViewHolder.image.setGifImageViewListener(this)
                }

                headerItemViewHolder.play.setOnClickListener(this)
                headerItemViewHolder.video.setOnClickListener(this)
                headerItemViewHolder.followCollection.setOnClickListener(this)

                holder = headerItemViewHolder
            }

            TYPE_LOADING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_loading_item, parent, false)
                holder = LoadingItemViewHolder(view)
            }

            TYPE_POI -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_poi_item, parent, false)
                val poiItemViewHolder = PoiItemViewHolder(view)
                poiItemViewHolder.saveToggle.setOnClickListener(this)
                poiItemViewHolder.content.setOnClickListener(this)
                holder = poiItemViewHolder
            }

            TYPE_FILLER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_collection_list_content_item_filler, parent, false)
                holder = ItemFillerViewHolder(view)
            }

            else -> {
                // Any view type other than the four constants is rejected here.
                throw NullPointerException()
            }
        }

        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Dropping the listener avoids calling back into the host after detach.
        listener = null
        LocalBroadcastManager.getInstance(recyclerView.context.applicationContext)
            .unregisterReceiver(favouriteReceiver)
    }

    /**
     * Forwards the carousel's current image and image list to the listener.
     */
    override fun onCurrentItemChanged(position: Int, images: List<Image>) {
        if (listener != null) {
            listener!!.onImagesSelected(position, images)
        }
    }

    /**
     * Injection fills androidFrameworkHelper and sharedPreferences; both are needed before a
     * header is bound.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent.injectFollowedListListAdapter(this)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Holds the header views bound by ButterKnife. bind must be called on each rebind, because the
     * views are reused.
     */
    inner class HeaderItemViewHolder(itemView: View, private val listener: GifImageCarouselView.ImageSelectionListener) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.hero_image)
        lateinit var image: GifImageView

        @BindView(R.id.play)
        lateinit var play: ImageView

        @BindView(R.id.video_container)
        lateinit var videoContainer: View

        @BindView(R.id.video)
        lateinit var video: VideoView

        @BindView(R.id.title)
        lateinit var title: TextView

        @BindView(R.id.follow_collection)
        lateinit var followCollection: ImageView

        @BindView(R.id.byline)
        lateinit var byline: TextView

        @BindView(R.id.description)
        lateinit var description: ExpandableTextView

        @BindView(R.id.buttons)
        lateinit var buttons: LinearLayout

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Binds the media first, then the theme colours, text, follow bookmark, booking buttons
         * and HTML description.
         */
        fun bind(collection: Collection, pois: List<Poi>?) {
            bindVideo(collection)

            // Theme colours are applied only when present. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            if (collection.themeValue != null) {
                val themeValue = collection.themeValue!!

                if (!TextUtils.isEmpty(themeValue.layerScreenIconColour)) {
                    play.setColorFilter(Color.parseColor(themeValue.layerScreenIconColour))
                }

                if (!TextUtils.isEmpty(themeValue.layerScreenTitleColour)) {
                    title.setTextColor(Color.parseColor(themeValue.layerScreenTitleColour))
                }

                if (!TextUtils.isEmpty(themeValue.layerScreenBylineColour)) {
                    byline.setTextColor(Color.parseColor(themeValue.layerScreenBylineColour))
                }

                if (!TextUtils.isEmpty(themeValue.layerScreenTextColour)) {
                    description.setTextColor(Color.parseColor(themeValue.layerScreenTextColour))
                }

                if (!TextUtils.isEmpty(themeValue.layerScreenSaveButtonColoursSelectedIconColour)) {
                    followCollection.setColorFilter(Color.parseColor(themeValue.layerScreenSaveButtonColoursSelectedIconColour))
                }
            }

            title.text = collection.name

            // INVISIBLE rather than GONE keeps the header layout in place when there are no POIs
            // to follow.
            followCollection.visibility = if (pois != null && !pois.isEmpty()) VISIBLE else INVISIBLE

            if (!TextUtils.isEmpty(collection.byline)) {
                byline.text = collection.byline
                byline.visibility = VISIBLE
            } else {
                byline.visibility = GONE
            }

            followCollection.setImageResource(if (collection.isSaved) R.drawable.ic_bookmark else R.drawable.ic_bookmark_outline)

            // Clears buttons left over from a previous bind of this reused holder.
            buttons.removeAllViews()
            val buttons = collection.buttons
            if (buttons?.isNotEmpty() == true) {
                val padding = itemView.context.resources.getDimensionPixelOffset(R.dimen.margin_default)

                var anyButtonAdded = false
                for (position in buttons.indices) {
                    val button = buttons[position]
                    // Buttons without a booking type or with an empty booking URL are skipped, but
                    // their index still counts for later tags.
                    if (button.bookingType != null && button.bookingUrl.isNotEmpty()) {
                        val buttonView =
                            Button.createButtonView(itemView.context, button, padding, !anyButtonAdded, collection.offer, collection.themeValue, ButtonScreen.LAYER)
                        buttonView.tag = position
                        buttonView.setOnClickListener(buttonClickListener)
                        this.buttons.addView(buttonView)
                        anyButtonAdded = true
                    }
                }

                this.buttons.visibility = VISIBLE
            } else {
                this.buttons.visibility = GONE
            }

            // Links in the HTML description are made clickable through the custom movement method.
            description.text = androidFrameworkHelper.fromHtml(collection.description)
            description.movementMethod = VisitLondonLinkMovementMethod.getInstance()
        }

        private fun bindVideo(collection: Collection) {
            // The embedded video autoplays only when its URL is non-empty and low data mode is
            // off; otherwise the hero image is shown.
            if (!TextUtils.isEmpty(collection.embeddedVideoUrl) && !sharedPreferences.isLowDataMode()) {
                videoContainer.visibility = VISIBLE
                video.visibility = VISIBLE
                image.visibility = GONE
                play.visibility = GONE

                // Looping is set once the media player is prepared.
                video.setOnPreparedListener { mediaPlayer -> loopVideo(mediaPlayer) }
                video.setVideoPath(collection.embeddedVideoUrl)
                video.requestFocus()
                video.start()
            } else {
                video.visibility = GONE
                videoContainer.visibility = GONE
                image.visibility = VISIBLE
                image.loadGifWithOptions(collection.imageUrl, collection.gifUrl, false, true)
                if (!collection.caption.isNullOrEmpty()) {
                    image.setCaption(collection.caption)
                }
                // The play button appears only when an external video URL exists; its click goes
                // to onPlayClicked.
                play.visibility = if (TextUtils.isEmpty(collection.externalVideoUrl)) GONE else VISIBLE
            }
        }

        private fun loopVideo(mediaPlayer: MediaPlayer) {
            mediaPlayer.isLooping = true
        }
    }

    /**
     * POI card holder. Its container is shifted per column by onBindViewHolder, and its card
     * margins depend on orientation.
     */
    inner class PoiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.container)
        lateinit var container: View

        @BindView(R.id.card_view)
        lateinit var cardView: CardView

        @BindView(R.id.content)
        lateinit var content: View

        @BindView(R.id.image)
        lateinit var image: GifImageView

        @BindView(R.id.title)
        lateinit var title: TextView

        @BindView(R.id.save_toggle)
        lateinit var saveToggle: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(collection: Collection, poi: Poi) {
            if (collection.themeValue != null) {
                val themeValue = collection.themeValue!!

                if (!TextUtils.isEmpty(themeValue.layerScreenCardBackgroundColour)) {
                    content.setBackgroundColor(Color.parseColor(themeValue.layerScreenCardBackgroundColour))
                }

                if (!TextUtils.isEmpty(themeValue.layerScreenCardTitleColour)) {
                    title.setTextColor(Color.parseColor(themeValue.layerScreenCardTitleColour))
                }

                if (!TextUtils.isEmpty(themeValue.layerScreenSaveButtonColoursSelectedIconColour)) {
                    saveToggle.setColorFilter(Color.parseColor(themeValue.layerScreenSaveButtonColoursSelectedIconColour))
                }
            }

            // Heart state comes from poi.isSaved, which favouriteReceiver updates before notifying
            // this item.
            saveToggle.setImageResource(if (poi.isSaved) R.drawable.ic_heart_red else R.drawable.ic_heart_red_outline)
            image.loadGif(poi.imageUrl, poi.gifUrl)
            title.text = poi.name
        }
    }

    /**
     * Holder for the loading row; it binds no fields.
     */
    inner class LoadingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holder for the filler cell that pads an odd POI count.
     */
    inner class ItemFillerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.container)
        lateinit var container: View

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Host callbacks for all of the adapter's user actions; a listener is set with setListener.
     */
    interface Listener {

        fun onPlayClicked(followedList: FollowedList)

        fun onButtonClicked(followedList: FollowedList, button: Button, position: Int)

        fun onPoiClicked(followedList: FollowedList, poi: Poi)

        fun onImageClicked(image: Image)

        fun onSaveClicked(poi: Poi)

        fun onFollowClicked(followedList: FollowedList, saved: Boolean)

        fun onImagesSelected(position: Int, images: List<Image>)
    }

    companion object {
        /**
         * View types returned by getItemViewType and handled in onCreateViewHolder.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_LOADING = 1
        private const val TYPE_POI = 2
        private const val TYPE_FILLER = 3
    }
}
