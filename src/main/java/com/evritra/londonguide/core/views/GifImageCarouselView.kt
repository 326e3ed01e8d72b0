/*
 * A paged image carousel with a dot indicator that advances by itself every five seconds.
 * setImages copies the images into a CarouselAdapter and builds the dots; when there is more than
 * one image it also registers pageChangeListener and starts the timer. Each page selection updates
 * previousPosition and currentPosition and passes them to the indicator. A user drag or an image
 * tap stops the timer and clears autoScrolling, which onAttachedToWindow checks before resuming
 * after a detach. Image taps come back through onItemClick and go to the ImageSelectionListener
 * along with the current page.
 */
package com.evritra.londonguide.core.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.models.network.Image

class GifImageCarouselView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet)
    : FrameLayout(context, attrs), GifImageView.OnGifImageClickListener {
    @BindView(R.id.carousel)
    lateinit var carousel: ViewPager
    @BindView(R.id.indicator)
    lateinit var indicator: CircleIndicator
    private val images: MutableList<Image>
    private val handler: Handler
    private var listener: GifImageCarouselView.ImageSelectionListener? = null
    private var autoScrolling: Boolean = false
    /**
     * Both start at 0, matching the dot that setNumberOfIndicators marks as selected first.
     */
    private var previousPosition: Int = 0
    private var currentPosition: Int = 0

    init {
        this.images = ArrayList()
        this.handler = Handler(Looper.getMainLooper())
        autoScrolling = true
        // ButterKnife binds carousel and indicator from the layout inflated here, so neither may
        // be used before this line.
        ButterKnife.bind(inflate(context, R.layout.view_gif_image_carousel, this))
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // Only a user drag cancels auto-scroll; page changes made by autoScrollNext do not.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                stopAutoScroll()
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            updateIndicator()
        }
    }

    private val autoScrollRunnable = Runnable { autoScrollNext() }

    private fun autoScrollNext() {
        // Clearing the pending callback before posting keeps at most one run queued. The index
        // wraps: with 3 pages and currentPosition 2, 3 > 2, so page 0 is shown.
        stopAutoScroll()
        carousel.setCurrentItem(if (currentPosition + 1 > carousel.adapter!!.count - 1) 0 else currentPosition + 1, true)
        startAutoScroll()
    }

    private fun startAutoScroll() {
        autoScrolling = true
        handler.postDelayed(autoScrollRunnable, 5000L)
    }

    private fun stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
        autoScrolling = false
    }

    private fun updateIndicator() {
        previousPosition = currentPosition
        currentPosition = carousel.currentItem
        // An index at or past the count falls back to 0.
        if (currentPosition >= carousel.adapter!!.count) {
            currentPosition = 0
        }
        indicator.onPageChanged(previousPosition, currentPosition)
    }

    fun setImages(images: List<Image>, listener: GifImageCarouselView.ImageSelectionListener?) {
        this.images.clear()
        this.images.addAll(images)
        this.listener = listener
        // An empty list clears the stored images but leaves any earlier adapter and dots in place.
        if (!this.images.isEmpty()) {
            carousel.adapter = CarouselAdapter(this.images, this)
            indicator.setNumberOfIndicators(this.images.size)
            if (this.images.size > 1) {
                // Removing the listener first stops repeated setImages calls from registering it
                // twice.
                carousel.removeOnPageChangeListener(pageChangeListener)
                carousel.addOnPageChangeListener(pageChangeListener)
                startAutoScroll()
            }
        }
    }

    override fun onItemClick(position: Int) {
        // The tapped position argument is ignored, and the pager's current page is reported
        // instead.
        stopAutoScroll()
        val currentItem = carousel.currentItem
        listener?.onCurrentItemChanged(currentItem, images)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Gives back what onDetachedFromWindow takes away.
        if (images.size > 1) {
            carousel.removeOnPageChangeListener(pageChangeListener)
            carousel.addOnPageChangeListener(pageChangeListener)
            if (autoScrolling) {
                // Removing any pending run first stops a reattach from queuing a second timer.
                handler.removeCallbacks(autoScrollRunnable)
                startAutoScroll()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        carousel.removeOnPageChangeListener(pageChangeListener)
        // autoScrolling is left unchanged, so a later reattach can resume the timer if it was
        // running.
        handler.removeCallbacks(autoScrollRunnable)
    }

    var currentItem: Int
        get() = carousel.currentItem
        set(position) {
            carousel.setCurrentItem(position, false)
        }

    inner class CarouselAdapter constructor(images: List<Image>,
                                            private val gifImageViewListener: GifImageView.OnGifImageClickListener) : PagerAdapter() {
        private val images: MutableList<Image>

        init {
            // The adapter keeps its own copy, so its count does not change when the view's list is
            // cleared and refilled.
            this.images = ArrayList()
            this.images.addAll(images)
        }

        override fun getCount(): Int {
            return images.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the inflated view itself as the page key, so an equality
            // check is enough.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(R.layout.layout_gif_image_carousel_item, null)
            container.addView(view)
            val gifImageView: GifImageView = view.findViewById(R.id.image)!!
            gifImageView.loadGifWithOptions(images[position].url, images[position].gifUrl, false, true)
            val caption = images[position].caption
            if (!caption.isNullOrEmpty()) {
                gifImageView.setCaption(caption)
            }
            gifImageView.setGifImageViewListener(gifImageViewListener)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The item layout's root must be a LinearLayout, or this cast throws
            // ClassCastException.
            container.removeView(`object` as LinearLayout)
        }
    }

    interface ImageSelectionListener {

        fun onCurrentItemChanged(position: Int, images: List<Image>)
    }
}
