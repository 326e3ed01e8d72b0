/*
 * Connects a POI card holder's fields to their views: each of the six fields is looked up by id in
 * the card layout and checked against its expected type. The container and content are plain
 * views, while the card, toggle, image and title must match their declared classes. A missing view
 * fails at construction, with the field name in the message.
 */
package com.evritra.londonguide.feature.itineraries.single.followedlist.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

/**
 * All assignments happen in the constructor, before the holder sets its click listeners.
 */
class `FollowedListListAdapter$PoiItemViewHolder_ViewBinding`(target: FollowedListListAdapter.PoiItemViewHolder, view: View) : Unbinder {
    private var target: FollowedListListAdapter.PoiItemViewHolder? = null

    init {
        this.target = target
        target.container = Utils.findRequiredView(view, R.id.container, "field 'container'")
        target.cardView = Utils.findRequiredViewAsType(view, R.id.card_view, "field 'cardView'", CardView::class.java)
        target.content = Utils.findRequiredView(view, R.id.content, "field 'content'")
        target.saveToggle = Utils.findRequiredViewAsType(view, R.id.save_toggle, "field 'saveToggle'", ImageView::class.java)
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", GifImageView::class.java)
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
    }

    /**
     * Clears the stored holder reference; calling it again throws IllegalStateException.
     */
    override fun unbind() {
        val target = this.target
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.target = null
    }
}
