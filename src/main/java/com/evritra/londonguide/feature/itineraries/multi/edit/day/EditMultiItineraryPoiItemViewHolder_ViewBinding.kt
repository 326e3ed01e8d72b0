/*
 * Finds the card, save toggle, optional image and title views of an itinerary day POI row inside
 * the given row view, and assigns them to the holder's properties while the binder is being built.
 * A required lookup fails at construction if its id is missing from the row view. The holder
 * reference is kept only so that unbind can release it once.
 */
package com.evritra.londonguide.feature.itineraries.multi.edit.day

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

/**
 * Provides view binding for [EditMultiItineraryDayAdapter.EditMultiItineraryPoiItemViewHolder].
 */
class `EditMultiItineraryDayAdapter$EditMultiItineraryPoiItemViewHolder_ViewBinding`(
        target: EditMultiItineraryDayAdapter.EditMultiItineraryPoiItemViewHolder,
        source: View
) : Unbinder {
    private var target: EditMultiItineraryDayAdapter.EditMultiItineraryPoiItemViewHolder? = null

    init {
        this.target = target

        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'",
                CardView::class.java)
        target.saveToggle = Utils.findRequiredViewAsType(source, R.id.save_toggle, "field 'saveToggle'",
                ImageView::class.java)
        // The image view is optional; when absent the property stays uninitialized
        Utils.findOptionalViewAsType(source, R.id.image, "field 'image'",
                GifImageView::class.java)?.let { target.image = it }
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'",
                TextView::class.java)
    }

    override fun unbind() {
        // A second unbind finds the reference already gone and throws. Only this binder's own
        // reference is dropped; the views already assigned to the holder stay set.
        this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null
    }
}
