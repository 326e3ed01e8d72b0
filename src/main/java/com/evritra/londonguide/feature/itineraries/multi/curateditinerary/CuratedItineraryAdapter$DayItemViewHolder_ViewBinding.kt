/*
 * Binds a DayItemViewHolder's container, card, content, title and subtitle from the given view. It
 * throws with the field name when an id is missing or, for the typed lookups, when the view has
 * another type.
 */
package com.evritra.londonguide.feature.itineraries.multi.curateditinerary

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R

class `CuratedItineraryAdapter$DayItemViewHolder_ViewBinding`(target: CuratedItineraryAdapter.DayItemViewHolder, source: View) : Unbinder {
  private var target: CuratedItineraryAdapter.DayItemViewHolder? = null

  init {
    this.target = target

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'")
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView::class.java)
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'")
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView::class.java)
  }

  /**
   * A second call throws. Only this binding's reference is cleared, and the holder keeps its view
   * fields.
   */
  override fun unbind() {
    this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null
  }
}
