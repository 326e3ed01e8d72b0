/*
 * Connects a header holder's fields to their views: each field is looked up by id inside the
 * header layout and checked against its expected type. A missing or mistyped view fails at
 * construction, and the quoted field name identifies which one. unbind can then be called only
 * once.
 */
package com.evritra.londonguide.feature.itineraries.single.followedlist.list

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

/**
 * Assigns all nine header fields in the constructor, so the holder is ready as soon as this
 * returns.
 */
class `FollowedListListAdapter$HeaderItemViewHolder_ViewBinding`(target: FollowedListListAdapter.HeaderItemViewHolder, view: View) : Unbinder {
    private var target: FollowedListListAdapter.HeaderItemViewHolder? = null

    init {
        this.target = target
        target.image = Utils.findRequiredViewAsType(view, R.id.hero_image, "field 'image'", GifImageView::class.java)
        target.play = Utils.findRequiredViewAsType(view, R.id.play, "field 'play'", ImageView::class.java)
        target.videoContainer = Utils.findRequiredView(view, R.id.video_container, "field 'videoContainer'")
        target.video = Utils.findRequiredViewAsType(view, R.id.video, "field 'video'", VideoView::class.java)
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
        target.followCollection = Utils.findRequiredViewAsType(view, R.id.follow_collection, "field 'followCollection'", ImageView::class.java)
        target.byline = Utils.findRequiredViewAsType(view, R.id.byline, "field 'byline'", TextView::class.java)
        target.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", ExpandableTextView::class.java)
        target.buttons = Utils.findRequiredViewAsType(view, R.id.buttons, "field 'buttons'", LinearLayout::class.java)
    }

    /**
     * Drops only this object's reference to the holder; a second call throws
     * IllegalStateException.
     */
    override fun unbind() {
        val target = this.target
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.target = null
    }
}
