/*
 * Looks up the four views of one POI row inside the given root view and stores them on the view
 * holder's fields, and unbind clears them again. The lookups run once in the constructor, and
 * unbind may run only once, because a second call finds target already null and throws.
 */
package com.evritra.londonguide.feature.itineraries.single.edit

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `EditItineraryAdapter$EditItineraryPoiItemViewHolder_ViewBinding`(
    private var target: EditItineraryAdapter.EditItineraryPoiItemViewHolder?,
    source: View?
) : Unbinder {
    init {
        target!!.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView::class.java)
        target!!.saveToggle = Utils.findRequiredViewAsType(source, R.id.save_toggle, "field 'saveToggle'", ImageView::class.java)
        // Unlike the three required lookups, which throw when their id is absent, this one leaves
        // image null if the layout has no R.id.image view.
        target!!.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", GifImageView::class.java)
        target!!.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        // Clearing target before the fields is what makes a second unbind call fail.
        this.target = null
        target.cardView = null
        target.saveToggle = null
        target.image = null
        target.title = null
    }
}
