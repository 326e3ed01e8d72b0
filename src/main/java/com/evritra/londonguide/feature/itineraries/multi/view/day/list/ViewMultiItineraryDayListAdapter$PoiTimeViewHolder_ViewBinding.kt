/*
 * Fills the two views of a travel time row from its inflated item view and clears them again on
 * unbind. ButterKnife.bind in the holder's init finds this class by the holder's binary name
 * followed by _ViewBinding.
 */
package com.evritra.londonguide.feature.itineraries.multi.view.day.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R

class `ViewMultiItineraryDayListAdapter$PoiTimeViewHolder_ViewBinding`(target: ViewMultiItineraryDayListAdapter.PoiTimeViewHolder, view: View) : Unbinder {
  private var target: ViewMultiItineraryDayListAdapter.PoiTimeViewHolder? = null

  init {
    this.target = target

    target.image = Utils.findRequiredViewAsType(view, R.id.travel_time_image, "field 'image'", ImageView::class.java)
    target.time = Utils.findRequiredViewAsType(view, R.id.travel_time, "field 'time'", TextView::class.java)
  }

  override fun unbind() {
    // A second unbind throws, because the first one sets target to null.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.image = null
    target.time = null
  }
}
