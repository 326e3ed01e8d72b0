/*
 * Shows a list of images as swipeable pages in a ViewPager. Each page inflates one item layout and
 * loads the image's url and gifUrl into its GifImageView with the caption. The inflated view
 * itself is the page key that isViewFromObject and destroyItem receive back.
 */
package app.imageviewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.evritra.londonguide.R
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.views.GifImageView

/**
 * Adapter class making a list of images appear
 * in a swipeable fashion in an image viewer
 */
class ImageViewerAdapter(images: List<Image>) : PagerAdapter() {

    /**
     * Copied at construction, so the page count stays fixed even if the caller's list later
     * changes.
     */
    private val images: MutableList<Image> = ArrayList()

    init {
        this.images.addAll(images)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = LayoutInflater.from(container.context).inflate(R.layout.layout_image_viewer_item, null)
        container.addView(item)
        val image = item.findViewById<View>(R.id.image) as GifImageView
        image.loadGif(this.images[position].url, this.images[position].gifUrl)
        image.setCaption(this.images[position].caption)

        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as RelativeLayout)
    }
}
