/*
 * Fills a FillerViewHolder's container view from its row layout and lets ButterKnife release the
 * holder reference later.
 */
package com.evritra.londonguide.feature.itineraries.single.view.list

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R

class `ViewItineraryListAdapter$FillerViewHolder_ViewBinding`(private var target: ViewItineraryListAdapter.FillerViewHolder?, view: View) : Unbinder {
  init {
    target!!.container = Utils.findRequiredView(view, R.id.container, "field 'container'")
  }

  override fun unbind() {
    // A second unbind throws. Only the holder reference is dropped, so the container field keeps
    // its view.
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    target = null
  }
}
