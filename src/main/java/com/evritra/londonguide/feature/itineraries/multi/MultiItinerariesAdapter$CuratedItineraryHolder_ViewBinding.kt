/*
 * Binds the views of one curated itinerary row into the holder's fields by id. The init block
 * fills the fields in declaration order and throws, naming the field, if an id is missing or the
 * view has another type. unbind clears them once and throws on any later call.
 */
package com.evritra.londonguide.feature.itineraries.multi

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `MultiItinerariesAdapter$CuratedItineraryHolder_ViewBinding`(
    target: MultiItinerariesAdapter.CuratedItineraryHolder, view: View
) : Unbinder {
    /**
     * Kept nullable so unbind can mark the bindings as cleared.
     */
    private var target: MultiItinerariesAdapter.CuratedItineraryHolder? = target

    init {
        // Bound as a plain View with no type check, unlike the other four fields.
        target.container = Utils.findRequiredView(view, R.id.curated_itinerary_container,
            "field 'container'")
        target.image = Utils.findRequiredViewAsType(view, R.id.image,
            "field 'image'", GifImageView::class.java)
        target.name = Utils.findRequiredViewAsType(view, R.id.name,
            "field 'name'", TextView::class.java)
        target.number = Utils.findRequiredViewAsType(view, R.id.number,
            "field 'number'", TextView::class.java)
        target.more = Utils.findRequiredViewAsType(view, R.id.curated_itinerary_more,
            "field 'more'", ImageView::class.java)
    }

    override fun unbind() {
        // A second unbind finds null here and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties can't be set to null from Kotlin, so their public backing fields are cleared
        target.javaClass.getField("container").set(target, null)
        target.javaClass.getField("image").set(target, null)
        target.javaClass.getField("name").set(target, null)
        target.javaClass.getField("number").set(target, null)
        target.javaClass.getField("more").set(target, null)
    }
}
