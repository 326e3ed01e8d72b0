/*
 * Assigns a PoiViewHolder's container, card, content area, save toggle, image and title from the
 * inflated card layout. Each lookup fails with the quoted field description when the ID is missing
 * or the view has the wrong type. A later unbind releases only the holder reference, leaving the
 * assigned views in place, and throws if it is called a second time.
 */
package com.evritra.londonguide.feature.itineraries.single.view.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `ViewItineraryListAdapter$PoiViewHolder_ViewBinding`(private var target: ViewItineraryListAdapter.PoiViewHolder?, view: View) : Unbinder {
  init {
    target!!.container = Utils.findRequiredView(view, R.id.container, "field 'container'")
    target!!.cardView = Utils.findRequiredViewAsType(view, R.id.card_view, "field 'cardView'", CardView::class.java)
    target!!.content = Utils.findRequiredView(view, R.id.content, "field 'content'")
    target!!.saveToggle = Utils.findRequiredViewAsType(view, R.id.save_toggle, "field 'saveToggle'",
        ImageView::class.java)
    target!!.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", GifImageView::class.java)
    target!!.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
  }

  override fun unbind() {
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    target = null
  }
}
