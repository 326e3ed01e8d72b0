/*
 * Binds a list of Collection items into cards for a RecyclerView. Card margins depend on position
 * and device orientation, each card may be coloured from its collection's theme, and items near
 * the top play a slide-up animation the first time they appear. The adapter owns its list, and
 * setCollections replaces it as a whole. Clicks from every card's content view come to the adapter
 * itself, which maps the view's position tag back to a collection and forwards it to the
 * registered CollectionsListener. The listener is dropped when the adapter leaves its
 * RecyclerView.
 */
package com.evritra.londonguide.feature.explore

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.app.Theme
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.views.GifImageView
import app.di.AppComponent

class ExploreCollectionsAdapter(context: Context) : BaseAdapter<ExploreCollectionsAdapter.ExploreCollectionItemViewHolder>(), View.OnClickListener {

    /**
     * Read once at construction, so margins follow the orientation the adapter was created in.
     */
    private val orientation: Int = context.resources.configuration.orientation
    private val itemMargin: Int
    private val halfItemMargin: Int
    private val maxAnimatedPosition: Int
    private var collections: MutableList<Collection> = mutableListOf()
    /**
     * -1 means nothing has animated yet, so position 0 qualifies on its first bind.
     */
    private var lastAnimatedPosition: Int = -1
    private var collectionsListener: CollectionsListener? = null

    /**
     * Animates only positions below maxAnimatedPosition that come after the last animated one, so
     * scrolling back up does not replay the animation. Example: with last = 3 and a limit of 6,
     * binding 2 is skipped, binding 4 animates and sets last to 4, and binding 6 is skipped.
     */
    private fun animateItem(view: View, position: Int) {
        val lastAnimatedPosition: Int = this.lastAnimatedPosition
        if ((position < maxAnimatedPosition) && (lastAnimatedPosition + 1 <= position)) {
            view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.animation_slide_up))
            this.lastAnimatedPosition = position
        }
    }

    override fun onBindViewHolder(holder: ExploreCollectionItemViewHolder, position: Int) {
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // 2 is Configuration.ORIENTATION_LANDSCAPE. This branch treats even positions as the left
        // column and odd ones as the right. Position 0 gets (item, item, half, item) and position
        // 3 gets (half, 0, item, item), so two neighbouring cards share one full margin and only
        // positions 0 and 1 get a top margin.
        if (2 == orientation) {
            // Landscape margins.
            layoutParams.setMargins(
                if (position % 2 == 0) itemMargin else halfItemMargin,
                if (position == 0 || position == 1) itemMargin else 0,
                if (position % 2 == 1) itemMargin else halfItemMargin,
                itemMargin
            )
            holder.cardView.layoutParams = layoutParams
        } else {
            // Portrait margins.
            layoutParams.setMargins(
                itemMargin,
                if (position == 0) itemMargin else 0,
                itemMargin,
                itemMargin
            )
            holder.cardView.layoutParams = layoutParams
        }
        holder.bind(collections[position])
        animateItem(holder.itemView, position)
        // The position is stored on the clickable view so onClick can find the item. Since
        // notifyDataSetChanged rebinds every holder, the tags are refreshed after each
        // setCollections.
        holder.content.tag = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreCollectionItemViewHolder {
        val collectionItemViewHolder = ExploreCollectionItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_explore_item, parent, false))
        // A single listener, the adapter itself, serves every card.
        collectionItemViewHolder.content.setOnClickListener(this)
        return collectionItemViewHolder
    }

    override fun getItemCount(): Int {
        return collections.size
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show. An empty list clears the grid.
     */
    fun setCollections(collections: List<Collection>) {
        this.collections.clear()
        this.collections.addAll(collections)
        notifyDataSetChanged()
    }

    override fun inject(appComponent: AppComponent) {
        //no need to do anything here
    }

    /**
     * A click with no listener set is ignored.
     */
    override fun onClick(v: View) {
        val position = v.tag as Int
        if (collectionsListener != null) {
            collectionsListener!!.onCollectionClicked(collections[position])
        }
    }

    /**
     * Dropping the listener here releases the fragment that registered it. ExploreFragment sets it
     * again each time it shows collections.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        collectionsListener = null
    }

    fun setCollectionsListener(collectionsListener: CollectionsListener) {
        this.collectionsListener = collectionsListener
    }

    interface CollectionsListener {
        fun onCollectionClicked(collection: Collection)
    }

    inner class ExploreCollectionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.card_view)
        lateinit var cardView: CardView

        @BindView(R.id.content)
        lateinit var content: View

        @BindView(R.id.image)
        lateinit var image: GifImageView

        @BindView(R.id.title)
        lateinit var title: TextView

        /**
         * This init block is declared before the two default-capture properties below, so
         * ButterKnife binds the views first. If the order were reversed, content and title would
         * be read before they are set, and that read would throw.
         */
        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * These are snapshots of the layout's original background and title colours, which bind
         * uses to undo a previous item's theme on a recycled holder.
         */
        private val defaultBackgroundState = content.background?.constantState

        private val defaultTitleColors = title.textColors

        fun bind(collection: Collection) {
            val themeValue: Theme? = collection.themeValue
            content.background = defaultBackgroundState?.newDrawable()
            title.setTextColor(defaultTitleColors)
            // Each theme colour is applied only when non-empty. It must be a string
            // Color.parseColor accepts, such as #RRGGBB, or the call throws
            // IllegalArgumentException.
            if (themeValue != null) {
                if (!TextUtils.isEmpty(themeValue.layerCardBackgroundColour)) {
                    content.setBackgroundColor(Color.parseColor(themeValue.layerCardBackgroundColour))
                }
                if (!TextUtils.isEmpty(themeValue.layerCardTitleColour)) {
                    title.setTextColor(Color.parseColor(themeValue.layerCardTitleColour))
                }
            }
            image.loadGif(collection.imageUrl, collection.gifUrl)
            title.text = collection.name
        }
    }

    /**
     * Runs after the property initializers declared above it and assigns the three margin and
     * limit vals. The animation limit is read from the application context's resources.
     */
    init {
        val resources: Resources = context.resources
        itemMargin = resources.getDimensionPixelOffset(R.dimen.list_item_margin)
        halfItemMargin = resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
        maxAnimatedPosition = context.applicationContext.resources.getInteger(R.integer.home_collections_maximum_animation_list_item_position)
    }
}
