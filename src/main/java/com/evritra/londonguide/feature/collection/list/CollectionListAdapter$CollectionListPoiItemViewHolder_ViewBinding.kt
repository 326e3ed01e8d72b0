/*
 * Binds the views of the Poi card, including the save toggle, from the inflated item layout into
 * the holder's fields by resource id at construction. It fails if any id is missing or has the
 * wrong type. unbind nulls the holder reference and each field, and throws on a second call.
 */
package com.evritra.londonguide.feature.collection.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `CollectionListAdapter$CollectionListPoiItemViewHolder_ViewBinding`(target: CollectionListAdapter.CollectionListPoiItemViewHolder, source: View) : Unbinder {

    private var target: CollectionListAdapter.CollectionListPoiItemViewHolder? = target

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        // Nulling this first is what makes a repeat unbind throw.
        this.target = null

        target.container = null
        target.cardView = null
        target.content = null
        target.saveToggle = null
        target.image = null
        target.title = null
    }

    init {
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'")
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView::class.java)
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'")
        // The save toggle must be an ImageView, because the adapter sets its icon and colour
        // filter.
        target.saveToggle = Utils.findRequiredViewAsType(source, R.id.save_toggle, "field 'saveToggle'", ImageView::class.java)
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", GifImageView::class.java)
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
    }
}
