/*
 * Shows points of interest as cards on a map screen, with colours optionally taken from a
 * collection's theme. setPois replaces the backing list. Binding sets orientation-dependent
 * margins, fills the card, plays a one-time entrance animation and tags the clickable views with
 * their position. onClick reads that tag back to find the poi to hand to the MapPoiListener. While
 * attached to a RecyclerView, the adapter listens for local favourite broadcasts and updates the
 * saved flag of the matching poi. Orientation is read once at construction, so the margins and
 * animations follow the configuration the adapter was created in.
 */
package com.evritra.londonguide.feature.map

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.GifImageView

class MapPoiListAdapter constructor(context: Context, private val mapSource: MapFragment.MapSource, private val collection: Collection?) : BaseAdapter<MapPoiListAdapter.MapPoiItemViewHolder>(), View.OnClickListener {

    private val orientation: Int = context.resources.configuration.orientation
    private val itemMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    /**
     * Positions at or above this limit are never animated.
     */
    private val maxAnimationPosition: Int = context.resources.getInteger(R.integer.map_list_maximum_animation_list_item_position)
    private val pois = ArrayList<Poi>()
    /**
     * This holds the highest position animated so far. Starting at -1 lets position 0 qualify.
     */
    private var lastAnimatedPosition = -1
    private var mapPoiListener: MapPoiListener? = null

    /**
     * Positions at or past the end return null instead of throwing.
     */
    fun getPoi(position: Int): Poi? {
        return if (position < pois.size) {
            pois[position]
        } else {
            null
        }
    }

    override fun onBindViewHolder(holder: MapPoiItemViewHolder, position: Int) {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = this.itemMargin

        // With a margin of 16, portrait gives item 0 margins (16,16,16,16) and item 3
        // (0,16,16,16). Landscape gives item 0 (16,16,16,16) and others (16,0,16,16). Neighbouring
        // cards therefore share a single gap.
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            val leftPadding = if (position == 0) margin else 0
            layoutParams.setMargins(leftPadding, margin, margin, margin)
        } else {
            val topPadding = if (position == 0) margin else 0
            layoutParams.setMargins(margin, topPadding, margin, margin)
        }

        // New layout params are set on every bind because holders are recycled between first and
        // later positions.
        holder.cardView!!.layoutParams = layoutParams

        holder.bindPoi(collection, pois[position])

        animateEntrance(holder.itemView, position)

        // The tags are refreshed on every bind; otherwise a recycled holder would report the
        // position it was last bound to.
        holder.content!!.tag = position
        holder.saveToggle!!.tag = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapPoiItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_map_poi_item, parent, false)

        val poiItemViewHolder = MapPoiItemViewHolder(view)

        // The adapter itself handles clicks for every holder and tells views apart by id in
        // onClick.
        poiItemViewHolder.saveToggle!!.setOnClickListener(this)
        poiItemViewHolder.content!!.setOnClickListener(this)

        return poiItemViewHolder
    }

    override fun getItemCount(): Int {
        return pois.size
    }

    /**
     * The list is copied into the adapter's own list, so later changes to the caller's list do not
     * affect what is shown.
     */
    fun setPois(pois: List<Poi>) {
        this.pois.clear()
        this.pois.addAll(pois)
        notifyDataSetChanged()
    }

    override fun inject(appComponent: AppComponent) {

    }

    private fun animateEntrance(itemView: View, position: Int) {
        //animate in items if we are under the animation max item threshold and we haven't animated already
        if (position < maxAnimationPosition && lastAnimatedPosition + 1 <= position) {
            val animationResId = if (Configuration.ORIENTATION_PORTRAIT == orientation) R.anim.animation_slide_left else R.anim.animation_slide_up
            val anim = AnimationUtils.loadAnimation(itemView.context, animationResId)
            itemView.startAnimation(anim)
            lastAnimatedPosition = position
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The receiver stays registered on the application context until the adapter is detached.
        LocalBroadcastManager.getInstance(recyclerView.context.applicationContext).registerReceiver(favouriteReceiver, IntentFilter("favourite_event"))
    }

    override fun onClick(v: View) {
        // The tag is the position set in onBindViewHolder.
        val position = v.tag as Int
        val poi = pois[position]

        when (v.id) {
            R.id.save_toggle -> {
                // Clicks are ignored while no listener is set.
                if (mapPoiListener != null) mapPoiListener!!.onSaveToggleClick(poi)
            }
            R.id.content -> if (mapPoiListener != null) mapPoiListener!!.onContentClick(poi)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The listener is dropped on detach, so it must be set again if the adapter is reattached.
        mapPoiListener = null
        LocalBroadcastManager.getInstance(recyclerView.context.applicationContext).unregisterReceiver(favouriteReceiver)
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView by id. They stay null if binding
     * fails and after unbind.
     */
    inner class MapPoiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @JvmField
        @BindView(R.id.card_view)
        var cardView: CardView? = null
        @JvmField
        @BindView(R.id.content)
        var content: View? = null
        @JvmField
        @BindView(R.id.save_toggle)
        var saveToggle: ImageView? = null
        @JvmField
        @BindView(R.id.image)
        var image: GifImageView? = null
        @JvmField
        @BindView(R.id.title)
        var title: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Each theme colour is applied only when present, and it must be a string Color.parseColor
         * accepts, such as "#RRGGBB", or the call throws.
         */
        fun bindPoi(collection: Collection?, poi: Poi) {
            val theme = collection?.themeValue

            if (theme != null) {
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

            // A saved poi shows a filled heart; an unsaved one shows an outline.
            saveToggle!!.setImageResource(if (poi.isSaved) R.drawable.ic_heart_red else R.drawable.ic_heart_red_outline)

            image!!.loadGif(poi.imageUrl, poi.gifUrl)

            title!!.text = poi.name
        }
    }

    private val favouriteReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // An id of -1 marks a missing extra, and such broadcasts are ignored. A missing
            // favourited flag counts as unsaved.
            val poiId = intent.getLongExtra("favourited_poi_id", -1)
            val savedState = intent.getBooleanExtra("favourited", false)

            if (poiId != -1L) {
                //Update first found position and break
                var position = 0

                // This is a linear scan that updates only the first poi with the matching id.
                // Later duplicates keep their old saved state.
                while (pois.size > position) {
                    if (pois[position].poiId != null && pois[position].poiId!! == poiId) {

                        pois[position].isSaved = savedState

                        notifyItemChanged(position)

                        break
                    }

                    position++
                }
            }
        }
    }

    fun setMapPoiListener(mapPoiListener: MapPoiListener) {
        this.mapPoiListener = mapPoiListener
    }

    /**
     * These callbacks receive the poi behind the tapped card body or save toggle.
     */
    interface MapPoiListener {

        fun onContentClick(poi: Poi)

        fun onSaveToggleClick(poi: Poi)
    }

}
