/*
 * Looks up the six views of a POI card row and stores them in the holder's fields, then nulls them
 * on unbind so the holder stops referencing the views. Five of the lookups are required and throw,
 * naming the field, when the id is missing or the view has another type.
 */
package com.evritra.londonguide.feature.itineraries.multi.view.day.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `ViewMultiItineraryDayListAdapter$PoiViewHolder_ViewBinding`(target: ViewMultiItineraryDayListAdapter.PoiViewHolder, view: View) : Unbinder {
  private var target: ViewMultiItineraryDayListAdapter.PoiViewHolder? = null

  init {
    this.target = target

    target.container = Utils.findRequiredView(view, R.id.container, "field 'container'")
    target.cardView = Utils.findRequiredViewAsType(view, R.id.card_view, "field 'cardView'", CardView::class.java)
    target.content = Utils.findRequiredView(view, R.id.content, "field 'content'")
    target.saveToggle = Utils.findRequiredViewAsType(view, R.id.save_toggle, "field 'saveToggle'", ImageView::class.java)
    // This lookup is optional: when the layout has no view with this id, image is left null
    // instead of throwing.
    target.image = Utils.findOptionalViewAsType(view, R.id.image, "field 'image'", GifImageView::class.java)
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
  }

  override fun unbind() {
    // A second call throws, since the first one sets target to null.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.container = null
    target.cardView = null
    target.content = null
    target.saveToggle = null
    target.image = null
    target.title = null
  }
}
