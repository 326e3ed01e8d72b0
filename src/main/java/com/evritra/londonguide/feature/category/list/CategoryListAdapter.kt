/*
 * Feeds a RecyclerView of category entries. It shows the POIs, or the collections when there are
 * no POIs, but never both. The adapter is the click listener for every card, and it finds the item
 * from the position stored in the view's tag during binding. updateCategoryItems and updatePois
 * each replace their list wholesale and redraw. While the adapter is attached, a local broadcast
 * receiver updates a listed POI's saved flag when a favourite event names its id.
 */
package com.evritra.londonguide.feature.category.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.GifImageView

import app.di.AppComponent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Clicks reach no one until setListener is called, because every callback goes through a nullable
 * listener.
 */
class CategoryListAdapter(
        context: Context
) : BaseAdapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * This is read once from the constructor's context, so this instance picks its margins by the
     * orientation it was built in.
     */
    private val orientation = context.resources.configuration.orientation
    private val margin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    /**
     * In landscape, the inner side of each column gets marginHalf and the outer side gets the full
     * margin.
     */
    private val marginHalf = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)

    /**
     * Items at this position or later never animate.
     */
    private val maxAnimatedPosition =
            context.applicationContext.resources.getInteger(R.integer.category_list_maximum_animation_list_item_position)
    /**
     * This is the highest position animated so far; -1 means none yet, so position 0 qualifies.
     */
    private var lastAnimatedPosition = -1

    private var pois: MutableList<Poi> = ArrayList()
    private var collections: MutableList<Collection> = ArrayList()
    private var listener: CategoryListener? = null

    // Keeps the saved state of a listed POI in sync when it is favourited elsewhere
    private val favouriteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing id extra gives -1, and a missing flag gives false, which marks the match
            // as not saved.
            val poiId = intent.getLongExtra("favourited_poi_id", -1)
            val favourite = intent.getBooleanExtra("favourited", false)

            // Only the first POI with a matching id is updated and redrawn, and POIs with a null
            // id are skipped. Nothing happens when there is no match, including while collections
            // are on show.
            for (i in 0 until pois.size) {
                if (pois[i].poiId != null && pois[i].poiId!!.toLong() == poiId) {
                    pois[i].isSaved = favourite
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    interface CategoryListener {
        fun onPoiSaveToggled(poi: Poi)
        fun onPoiClicked(poi: Poi)
        fun onCollectionClicked(collection: Collection)
    }

    inner class CategoryListPoiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.card_view)
        var cardView: CardView? = null

        @BindView(R.id.content)
        var content: View? = null

        @BindView(R.id.image)
        var image: GifImageView? = null

        @BindView(R.id.save_toggle)
        var saveToggle: ImageView? = null

        @BindView(R.id.title)
        var title: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * The heart is chosen from the flag on every bind, so a reused holder never keeps the
         * previous POI's icon.
         */
        fun bind(poi: Poi) {
            saveToggle!!.setImageResource(if (poi.isSaved)
                R.drawable.ic_heart_red
            else
                R.drawable.ic_heart_red_outline)

            image!!.loadGif(poi.imageUrl, poi.gifUrl)
            title!!.text = poi.name
        }
    }

    inner class CategoryListCollectionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.card_view)
        var cardView: CardView? = null

        @BindView(R.id.content)
        var content: View? = null

        @BindView(R.id.image)
        var image: GifImageView? = null

        @BindView(R.id.title)
        var title: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * This must come after the init block, because Kotlin runs initialisers in order. Above
         * it, content would still be null and the !! would throw.
         */
        private val defaultBackgroundState = content!!.background?.constantState

        private val defaultTitleColors = title!!.textColors

        /**
         * A non-empty colour string must be in a form Color.parseColor accepts, such as #RRGGBB,
         * or it throws. Empty or null values leave the default colours as they are.
         */
        fun bind(collection: Collection) {
            // Defaults are restored first because holders are reused. Without this, a collection
            // with no theme colours would keep the colours of the collection shown in this holder
            // before.
            content!!.background = defaultBackgroundState?.newDrawable()
            title!!.setTextColor(defaultTitleColors)
            collection.themeValue?.let {
                if (!TextUtils.isEmpty(it.layerCardBackgroundColour)) {
                    content!!.setBackgroundColor(Color.parseColor(it.layerCardBackgroundColour))
                }

                if (!TextUtils.isEmpty(it.layerCardTitleColour)) {
                    title!!.setTextColor(Color.parseColor(it.layerCardTitleColour))
                }
            }

            image!!.loadGif(collection.imageUrl, collection.gifUrl)
            title!!.text = collection.name
        }
    }

    // Collections are only shown when there are no POIs
    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type. With 3 POIs and 5 collections, all 3 items are POI
        // cards and no collection appears.
        return if (pois.isEmpty()) VIEW_TYPE_COLLECTION else VIEW_TYPE_POI
    }

    override fun getItemCount(): Int {
        return if (pois.isEmpty()) collections.size else pois.size
    }

    /**
     * Click listeners are attached once per holder here. The item a click refers to is found later
     * from the tag written in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_COLLECTION -> {
                val itemCollectionView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_category_list_collection_item, parent, false)
                return CategoryListCollectionItemViewHolder(itemCollectionView).apply {
                    content!!.setOnClickListener(this@CategoryListAdapter)
                }
            }
            VIEW_TYPE_POI -> {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_category_list_poi_item, parent, false)

                return CategoryListPoiItemViewHolder(itemView).apply {
                    saveToggle!!.setOnClickListener(this@CategoryListAdapter)
                    content!!.setOnClickListener(this@CategoryListAdapter)
                }
            }
            else -> null!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        // In landscape the items are laid out in two columns
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            // Even positions form the left column and odd positions the right. Position 0 gets
            // margins (margin, margin, marginHalf, margin) and position 3 gets (marginHalf, 0,
            // margin, margin). Only positions 0 and 1 get a top margin.
            params.setMargins(
                    if (position % 2 == 0) margin else marginHalf,
                    if (position == 0 || position == 1) margin else 0,
                    if (position % 2 == 1) margin else marginHalf,
                    margin)

            if (holder.itemViewType == VIEW_TYPE_POI) {
                (holder as CategoryListPoiItemViewHolder).cardView!!.layoutParams = params
            } else {
                (holder as CategoryListCollectionItemViewHolder).cardView!!.layoutParams = params
            }
        } else {
            // In a single column, only position 0 gets a top margin, so each gap between cards is
            // one bottom margin.
            params.setMargins(margin, if (position == 0) margin else 0, margin, margin)

            if (holder.itemViewType == VIEW_TYPE_POI) {
                (holder as CategoryListPoiItemViewHolder).cardView!!.layoutParams = params
            } else {
                (holder as CategoryListCollectionItemViewHolder).cardView!!.layoutParams = params
            }
        }

        // Tags are rewritten on every bind because a recycled holder may now stand for another
        // position.
        if (holder.getItemViewType() == VIEW_TYPE_POI) {
            (holder as CategoryListPoiItemViewHolder).bind(pois[position])
            animateItem(holder.itemView, position)
            holder.content!!.tag = position
            holder.saveToggle!!.tag = position
        } else {
            (holder as CategoryListCollectionItemViewHolder).bind(collections[position])
            animateItem(holder.itemView, position)
            holder.content!!.tag = position
        }
    }

    override fun inject(appComponent: AppComponent) {}

    override fun onClick(v: View) {
        // Both the content view and the save toggle carry an Int position set in onBindViewHolder.
        val position = v.tag as Int

        when (v.id) {
            R.id.save_toggle -> {
                val poi = pois[position]
                listener?.onPoiSaveToggled(poi)
            }
            R.id.content -> {
                // Both card layouts share the content id, so the list in use decides the callback,
                // matching the rule in getItemViewType.
                if (pois.isEmpty()) {
                    listener?.onCollectionClicked(collections[position])
                } else {
                    listener?.onPoiClicked(pois[position])
                }
            }
        }
    }

    fun setListener(categoryListListener: CategoryListener) {
        this.listener = categoryListListener
    }

    /**
     * Both lists are replaced before a full redraw. Whether the new POI list is empty then decides
     * which list is shown.
     */
    fun updateCategoryItems(categoryItems: Pair<List<Poi>, List<Collection>>) {
        pois.clear()
        pois.addAll(categoryItems.first)

        collections.clear()
        collections.addAll(categoryItems.second)

        notifyDataSetChanged()
    }

    /**
     * Collections are left untouched, so an empty list here brings the stored collections back
     * into view.
     */
    fun updatePois(pois: List<Poi>) {
        this.pois.clear()
        this.pois.addAll(pois)

        notifyDataSetChanged()
    }

    /**
     * The receiver is registered on the application context and listens only while the adapter is
     * attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        LocalBroadcastManager.getInstance(recyclerView.context.applicationContext)
                .registerReceiver(favouriteReceiver, IntentFilter("favourite_event"))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // The listener is dropped here, so after re-attaching, setListener must be called again
        // before clicks are reported.
        listener = null

        LocalBroadcastManager.getInstance(recyclerView.context.applicationContext)
                .unregisterReceiver(favouriteReceiver)
    }

    // Slides in items below the maximum position, each only the first time it is reached
    private fun animateItem(view: View?, position: Int) {
        // If the maximum were 6, positions 0 to 5 would slide in the first time each is reached.
        // Scrolling back to 2 after reaching 5 does nothing, since 6 is not at most 2. Position 6
        // and later never animate.
        if (position < maxAnimatedPosition) {
            if (lastAnimatedPosition + 1 <= position) {
                view!!.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.animation_slide_up))
                // This value is never reset, even when the data is replaced, so after a refresh,
                // positions up to the highest one seen do not animate again.
                lastAnimatedPosition = position
            }
        }
    }

    companion object {
        /**
         * These are the only two types that getItemViewType returns.
         */
        private const val VIEW_TYPE_POI = 0
        private const val VIEW_TYPE_COLLECTION = 1
    }
}
