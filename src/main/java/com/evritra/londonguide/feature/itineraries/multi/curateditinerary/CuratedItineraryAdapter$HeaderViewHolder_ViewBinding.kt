/*
 * Looks up the header holder's hero image and four text views in the source view by id and assigns
 * them to the holder; each lookup throws, naming the field, when the id is missing or the view has
 * another type. Unbinding only drops this binding's reference to the holder, leaving the holder's
 * view fields set, and a second unbind throws.
 */
package com.evritra.londonguide.feature.itineraries.multi.curateditinerary

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `CuratedItineraryAdapter$HeaderViewHolder_ViewBinding`(target: CuratedItineraryAdapter.HeaderViewHolder, source: View) : Unbinder {
  private var target: CuratedItineraryAdapter.HeaderViewHolder? = null

  init {
    this.target = target

    target.image = Utils.findRequiredViewAsType(source, R.id.hero_image, "field 'image'", GifImageView::class.java)
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView::class.java)
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView::class.java)
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView::class.java)
  }

  override fun unbind() {
    this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null
  }
}
