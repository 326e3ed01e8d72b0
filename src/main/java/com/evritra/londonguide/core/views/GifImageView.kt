/*
 * Loads an image into an ImageView with Glide and lays a tappable caption over it. loadGifImage
 * chooses one of two requests: with a GIF URL it loads that with the still URL as thumbnail,
 * otherwise it loads only the still image, blurred if asked. A tap on the image first closes an
 * open caption and otherwise reports the position stored by setPosition to the
 * OnGifImageClickListener set by setGifImageViewListener. The init block binds the child views and
 * then injects AppPreferences, which the GIF request reads for its encode format.
 */
package com.evritra.londonguide.core.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseApplication
import preferences.AppPreferences
import jp.wasabeef.glide.transformations.BlurTransformation
import javax.inject.Inject

class GifImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @BindView(R.id.image_view)
    lateinit var image: ImageView

    @BindView(R.id.caption_info)
    lateinit var captionInfo: ImageView

    @BindView(R.id.caption_value)
    lateinit var captionValue: TextView

    /**
     * Filled in by the injection at the end of init and read each time a GIF request is built.
     */
    @set:Inject
    lateinit var sharedPreferences: AppPreferences
    private var clickable = false
    private var centerCrop = false
    private var clickListener: OnGifImageClickListener? = null
    /**
     * Position reported by an image tap; it stays 0 until setPosition is called.
     */
    private var position = 0

    interface OnGifImageClickListener {
        fun onItemClick(position: Int)
    }

    @OnClick(R.id.caption_info)
    internal fun onCaptionInfoClicked() {
        // Tapping the info icon only opens the caption; it is closed by tapping the caption text
        // or the image.
        if (captionValue.visibility != VISIBLE) {
            captionValue.visibility = VISIBLE
        }
    }

    @OnClick(R.id.caption_value)
    internal fun onCaptionValueClicked() {
        if (captionValue.visibility == VISIBLE) {
            captionValue.visibility = GONE
        }
    }

    /**
     * An empty caption hides the info icon and any caption left open. A non-empty one also makes
     * the image tappable so a tap can hide the caption.
     */
    fun setCaption(caption: String?) {
        if (TextUtils.isEmpty(caption)) {
            captionInfo.visibility = GONE
            captionValue.visibility = GONE
        } else {
            captionInfo.visibility = VISIBLE
            captionValue.text = caption
            // A tap on the image is one way to close an open caption, so the handler is installed
            // whenever a caption exists, even on a view loaded as not clickable.
            image.setOnClickListener(imageClickHandler)
        }
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setGifImageViewListener(listener: OnGifImageClickListener?) {
        clickListener = listener
    }

    /**
     * The main request loads gifUrl and caches the decoded resource on disk, showing no_image on
     * error or a null model; the thumbnail request loads the still image at url with a placeholder
     * and caches both source data and resource.
     */
    private fun loadWithPlaceholder(url: String?, gifUrl: String?, centerCrop: Boolean) {
        val requestOptions: RequestOptions = RequestOptions()
        if (centerCrop) {
            requestOptions.centerCrop()
        } else {
            requestOptions.fitCenter()
        }
        Glide.with(image)
                .load(gifUrl)
                .apply(requestOptions
                        .encodeFormat(sharedPreferences.getImageEncodeFormat())
                        .error(R.drawable.no_image)
                        .fallback(R.drawable.no_image)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .thumbnail(Glide.with(this)
                        .load(url)
                        .apply(requestOptions.placeholder(R.drawable.drawable_placeholder_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        )
                )
                .listener(GifLoadListener())
                .into(image)
    }


    @SuppressLint("CheckResult")
    private fun loadSingleImage(url: String?, blur: Boolean, centerCrop: Boolean) {
        val requestOptions = RequestOptions()
                .placeholder(R.drawable.drawable_placeholder_image)
                .error(R.drawable.no_image)
                .fallback(R.drawable.no_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        if (centerCrop) {
            requestOptions.centerCrop()
        } else {
            requestOptions.fitCenter()
        }
        if (blur) {
            requestOptions.transform(CenterCrop(), BlurTransformation(25, 3))
        }
        Glide.with(image)
                .load(url)
                .apply(requestOptions)
                .into(image)
    }

    /**
     * clickable or centerCrop installs the tap handler; a null or empty gifUrl falls back to the
     * single still image, and blur is only used on that fallback path.
     */
    fun loadGifImage(url: String?, gifUrl: String?, blur: Boolean, clickable: Boolean, centerCrop: Boolean) {
        this.clickable = clickable
        this.centerCrop = centerCrop
        if (clickable || centerCrop) {
            image.setOnClickListener(imageClickHandler)
        }
        if (!TextUtils.isEmpty(gifUrl)) {
            loadWithPlaceholder(url, gifUrl, centerCrop)
        } else {
            loadSingleImage(url, blur, centerCrop)
        }
    }

    private val imageClickHandler = View.OnClickListener { view -> onImageClicked(view) }

    /**
     * One tap does one thing: with the caption open it only closes it, otherwise it passes
     * position to the listener, if one is set.
     */
    private fun onImageClicked(view: View?) {
        if (captionValue.visibility == VISIBLE) {
            captionValue.visibility = GONE
        } else if (clickListener != null) {
            clickListener!!.onItemClick(position)
        }
    }

    /**
     * Unblurred, not clickable, fit-center load; the tap handler can still be installed later by
     * setCaption with a non-empty caption.
     */
    fun loadGif(url: String?, gifUrl: String?) {
        loadGifImage(url, gifUrl, false, false, false )
    }

    /**
     * Always fit-center; the horizontal list calls this with clickable true so taps reach its
     * listener.
     */
    fun loadGifWithOptions(url: String?, gifUrl: String?, blur: Boolean, clickable: Boolean) {
        loadGifImage(url, gifUrl, blur, clickable, false)
    }

    init {
        val inflater = inflate(context, R.layout.view_gif_imageview, this)
        ButterKnife.bind(inflater)
        // Injection runs after the views are bound, so sharedPreferences is set before any load
        // made once construction is done.
        BaseApplication.appComponent().injectGifImageView(this)
    }
}
