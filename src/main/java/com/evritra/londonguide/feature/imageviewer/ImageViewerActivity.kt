/*
 * Shows a list of Image objects from the launching intent as swipeable ViewPager pages, with a
 * CircleIndicator marking the current page. createIntent packs the start position and images as
 * extras. onCreate reads them back, installs ImageViewerAdapter, sizes the indicator and jumps to
 * the start page. A page-change listener keeps previousPosition and currentPosition in step, and
 * finish returns currentPosition as the result.
 */
package com.evritra.londonguide.feature.imageviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.evritra.londonguide.R
import com.evritra.londonguide.R2
import app.di.AppComponent
import app.imageviewer.ImageViewerAdapter
import com.evritra.londonguide.core.base.BaseActivity
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.views.CircleIndicator

class ImageViewerActivity : BaseToolbarActivity() {
    /**
     * Both start at 0, the first page, so they are already correct when the viewer opens on page 0
     * and no selection event arrives.
     */
    private var previousPosition: Int = 0
    private var currentPosition: Int = 0

    @BindView(R2.id.indicator) internal lateinit var indicator: CircleIndicator
    @BindView(R2.id.view_pager) internal lateinit var viewPager: ViewPager

    private val listener: ViewPager.OnPageChangeListener = object: ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {
        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        }

        // Swiping from page 2 to page 3 sets previousPosition to 2 and currentPosition to 3, and
        // the indicator receives (2, 3).
        override fun onPageSelected(position: Int) {
            previousPosition = currentPosition
            currentPosition = position
            indicator.onPageChanged(previousPosition, currentPosition)
        }
    }


    override fun getLayoutResource(): Int = R.layout.activity_image_viewer

    override fun getMenuResource(): Int = 0
    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? = null
    override fun hasMenu(): Boolean = false
    override fun getTitleText(): String? = null

    /**
     * Back navigation and the early exit in onCreate both end here, so the result always carries
     * currentPosition; when there were no images that is 0.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra(LAST_VIEWED_IMAGE_POSITION, currentPosition)
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only IMAGES is required; a missing IMAGE_POSITION falls back to page 0.
        if (intent != null && intent.hasExtra(IMAGES)) {
            val position = intent.getIntExtra(IMAGE_POSITION, 0)
            val images = intent.getParcelableArrayListExtra<Image>(IMAGES)!!

            viewPager.adapter = ImageViewerAdapter(images)

            indicator.setNumberOfIndicators(images.size)
            // The listener is added before currentItem is set so that selecting the start page can
            // reach it and update currentPosition and the indicator.
            viewPager.addOnPageChangeListener(listener)

            viewPager.currentItem = position
        } else {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(IMAGE_POSITION, currentPosition)
    }

    override fun getNavigationIconRes(): Int = R.drawable.ic_arrow_back

    override fun onNavigationClicked() = finish()

    override fun injectComponent(appComponent: AppComponent) {
    }

    companion object ImageViewerCompanion {
        private const val IMAGES = "args_images"
        private const val IMAGE_POSITION = "args_image_position"
        const val LAST_VIEWED_IMAGE_POSITION = "args_last_viewed_image_position"

        /**
         * The list is copied into an ArrayList because putParcelableArrayListExtra takes only that
         * type.
         */
        fun createIntent(context: Context, position: Int, images: List<Image>): Intent {
            return Intent(context, ImageViewerActivity::class.java).apply {
                putExtra(IMAGE_POSITION, position)
                putParcelableArrayListExtra(IMAGES, ArrayList(images))
            }
        }

        /**
         * Launches without asking for a result, so only callers that start createIntent for a
         * result themselves receive LAST_VIEWED_IMAGE_POSITION.
         */
        fun start(activity: BaseActivity, position: Int, images: List<Image>) {
            ContextCompat.startActivity(activity, createIntent(activity, position, images), null)
        }

        fun startSingle(activity: BaseActivity, image: Image) {
            start(activity, 0, listOf(image))
        }
    }
}
