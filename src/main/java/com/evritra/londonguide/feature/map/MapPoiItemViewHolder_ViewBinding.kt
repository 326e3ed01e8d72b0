/*
 * Connects the views of one map list card to the fields of MapPoiListAdapter.MapPoiItemViewHolder
 * and later releases them. The constructor looks up each required view by id in the source view,
 * checking its class where one is given, and stores it in the holder. Unbind nulls those fields
 * and the stored target, so a second unbind throws IllegalStateException.
 */
package com.evritra.londonguide.feature.map

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `MapPoiListAdapter$MapPoiItemViewHolder_ViewBinding`(target: MapPoiListAdapter.MapPoiItemViewHolder, source: View) : Unbinder {
  private var target: MapPoiListAdapter.MapPoiItemViewHolder?

  init {
    this.target = target

    // A missing id makes the lookup throw, with the quoted field name in the message.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView::class.java)
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'")
    target.saveToggle = Utils.findRequiredViewAsType(source, R.id.save_toggle, "field 'saveToggle'", ImageView::class.java)
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", GifImageView::class.java)
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
  }

  override fun unbind() {
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.cardView = null
    target.content = null
    target.saveToggle = null
    target.image = null
    target.title = null
  }
}
