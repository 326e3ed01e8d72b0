/*
 * Binds the travel-time icon and travel-time text of a row to the holder as soon as the binder is
 * built, and fails there if either id is absent from the row view. Unbinding releases only the
 * binder's own reference to the holder and throws if it is repeated.
 */
package com.evritra.londonguide.feature.itineraries.multi.edit.day

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R

/**
 * Provides view binding for [EditMultiItineraryDayAdapter.EditMultiItineraryPoiTimeItemViewHolder].
 */
class `EditMultiItineraryDayAdapter$EditMultiItineraryPoiTimeItemViewHolder_ViewBinding`(
        target: EditMultiItineraryDayAdapter.EditMultiItineraryPoiTimeItemViewHolder,
        source: View
) : Unbinder {
    private var target: EditMultiItineraryDayAdapter.EditMultiItineraryPoiTimeItemViewHolder? = null

    init {
        this.target = target

        target.image = Utils.findRequiredViewAsType(source, R.id.travel_time_image, "field 'image'",
                ImageView::class.java)
        target.time = Utils.findRequiredViewAsType(source, R.id.travel_time, "field 'time'",
                TextView::class.java)
    }

    override fun unbind() {
        this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null
    }
}
