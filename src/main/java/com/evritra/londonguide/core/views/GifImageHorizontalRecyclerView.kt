/*
 * Shows a list of images as a horizontal strip of GifImageView items and reports taps on them.
 * setImages copies the list, installs a horizontal LinearLayoutManager and a new inner adapter
 * whose holders give this view to each GifImageView as its click listener. A tap on an image comes
 * back through onItemClick and is passed on, with the position and the current image list, to the
 * OnImageSelectedListener given to setImages. setImages has to run before scrollToItem or any tap,
 * since it is what installs the layout manager and the adapter.
 */
package com.evritra.londonguide.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.network.Image
import preferences.AppPreferences
import javax.inject.Inject

class GifImageHorizontalRecyclerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), GifImageView.OnGifImageClickListener {
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    /**
     * This view's own copy of the list passed to setImages, cleared and refilled on each call, so
     * adding to or removing from the caller's list later does not change it.
     */
    private val images: MutableList<Image> = ArrayList()
    private var listener: OnImageSelectedListener? = null

    interface OnImageSelectedListener {
        fun onCurrentItemChanged(position: Int, images: List<Image>)
    }

    init {
        // With this view as root the layout is attached here and this view is returned, so
        // ButterKnife binds recyclerView from the inflated children.
        val inflater = inflate(context, R.layout.view_gif_image_recycler_view, this)
        ButterKnife.bind(inflater)
    }

    fun setImages(images: List<Image>, listener: OnImageSelectedListener?) {
        this.images.clear()
        this.images.addAll(images)
        this.listener = listener
        val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        // Each call builds a fresh adapter that copies images again; this view is the click target
        // for every image, so taps route through onItemClick.
        recyclerView.adapter = GifImageHorizontalRecyclerViewAdapter(this.images, this, listener)
    }

    fun scrollToItem(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    override fun onItemClick(position: Int) {
        // images is the list from the last setImages call; with no listener a tap is dropped.
        listener?.onCurrentItemChanged(position, images)
    }

    inner class GifImageHorizontalRecyclerViewAdapter(
            images: List<Image>,
            gifListener: GifImageView.OnGifImageClickListener,
            itemClickListener: OnImageSelectedListener?
    ) : BaseAdapter<GifImageHorizontalRecyclerViewAdapter.GifImageHorizontalItemViewHolder>() {

        @Inject
        lateinit var sharedPreferences: AppPreferences

        @Inject
        lateinit var androidFrameworkHelper: AndroidFrameworkHelper

        /**
         * Horizontal gap between neighbouring items in pixels, read once when the adapter is
         * created.
         */
        private val itemMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_default)
        private val items: MutableList<Image> = ArrayList()
        private var gifImageViewListener: GifImageView.OnGifImageClickListener? = null
        private var itemClickListener: OnImageSelectedListener? = null

        override fun inject(appComponent: AppComponent){
            appComponent.injectGifImageHorizontalRecyclerViewAdapter(this)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: GifImageHorizontalItemViewHolder, position: Int) {
            // The first item has no start margin and the last item has no end margin
            val params = holder.container.layoutParams as LinearLayout.LayoutParams
            // With three items and a margin of M, position 0 gets start 0, position 1 gets start
            // M, and position 2 gets start M and end 0; holders are recycled, so the start margin
            // is written on every bind.
            if (position == 0) {
                params.marginStart = 0
            } else if (position == itemCount - 1) {
                params.marginEnd = 0
                params.marginStart = itemMargin
            } else {
                params.marginStart = itemMargin
            }
            holder.bind(position, items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifImageHorizontalItemViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_gif_image_recycler_view_item, parent, false)
            return GifImageHorizontalItemViewHolder(itemView)
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            // Holders bound after detaching get a null listener, so their image taps are not
            // passed on.
            gifImageViewListener = null
        }

        /**
         * Runs after the property initializers above, so items already exists as an empty list
         * when the passed images are copied in.
         */
        init {
            items.addAll(images)
            gifImageViewListener = gifListener
            this.itemClickListener = itemClickListener
        }

        inner class GifImageHorizontalItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.container)
            lateinit var container: View

            @BindView(R.id.image)
            lateinit var image: GifImageView

            /**
             * Sets up a possibly recycled GifImageView: the image is loaded tappable and
             * unblurred, and caption, listener and position are all reset so a tap reports this
             * holder's position.
             */
            fun bind(position: Int, item: Image) {
                image.visibility = View.VISIBLE
                image.loadGifWithOptions(item.url, item.getGifUrl(), false, true)
                // Only a non-null, non-empty caption shows the caption info icon; an empty one
                // clears a recycled holder's caption.
                image.setCaption(item.getCaption())
                image.setGifImageViewListener(gifImageViewListener)
                image.setPosition(position)
            }

            init {
                // Binds container and image from the item layout before onBindViewHolder reads
                // them.
                ButterKnife.bind(this, itemView)
            }
        }

    }
}
