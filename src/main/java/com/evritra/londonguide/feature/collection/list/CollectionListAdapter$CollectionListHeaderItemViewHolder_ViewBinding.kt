/*
 * Looks up every header view in the inflated header layout by resource id at construction and
 * stores each one in the matching field of the header holder. It casts where a specific view type
 * is needed, so a missing id or a wrong type fails at construction. unbind drops the reference to
 * the holder and nulls every field, and it throws if called again after the reference is gone.
 */
package com.evritra.londonguide.feature.collection.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.ExpandableTextView
import com.evritra.londonguide.core.views.GifImageView

class `CollectionListAdapter$CollectionListHeaderItemViewHolder_ViewBinding`(target: CollectionListAdapter.CollectionListHeaderItemViewHolder, source: View) : Unbinder {

    private var target: CollectionListAdapter.CollectionListHeaderItemViewHolder? = target

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        // This is cleared before the fields, so a repeat call reaches the throw above.
        this.target = null

        target.image = null
        target.play = null
        target.videoContainer = null
        target.video = null
        target.title = null
        target.followCollection = null
        target.byline = null
        target.description = null
        target.buttons = null
    }

    init {
        // The hero_image id feeds the field called image. The message names the field, so a failed
        // lookup reports 'field image' rather than the id.
        target.image = Utils.findRequiredViewAsType(source, R.id.hero_image, "field 'image'", GifImageView::class.java)
        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView::class.java)
        target.videoContainer = Utils.findRequiredView(source, R.id.video_container, "field 'videoContainer'")
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView::class.java)
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
        target.followCollection = Utils.findRequiredViewAsType(source, R.id.follow_collection, "field 'followCollection'", ImageView::class.java)
        target.byline = Utils.findRequiredViewAsType(source, R.id.byline, "field 'byline'", TextView::class.java)
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", ExpandableTextView::class.java)
        target.buttons = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'buttons'", LinearLayout::class.java)
    }
}
