/*
 * Looks up the header row's hero image and four text views by ID and assigns them to a
 * HeaderViewHolder. The lookup fails with the quoted field description if any ID is absent from
 * the layout. unbind then drops the holder reference and throws if it is called twice.
 */
package com.evritra.londonguide.feature.itineraries.single.view.list

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `ViewItineraryListAdapter$HeaderViewHolder_ViewBinding`(private var target: ViewItineraryListAdapter.HeaderViewHolder?, view: View) : Unbinder {
  init {
    // Each found view is cast to the stated class, and a view of another type also fails with the
    // field description.
    target!!.image = Utils.findRequiredViewAsType(view, R.id.hero_image, "field 'image'", GifImageView::class.java)
    target!!.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
    target!!.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'",
        TextView::class.java)
    target!!.number = Utils.findRequiredViewAsType(view, R.id.number, "field 'number'", TextView::class.java)
    target!!.empty = Utils.findRequiredViewAsType(view, R.id.empty, "field 'empty'", TextView::class.java)
  }

  override fun unbind() {
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    target = null
  }
}
