package com.evritra.londonguide.feature.itineraries.multi

import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R

/**
 * Looks up the less button in the item view. The lookup throws, naming the field, if the id is
 * missing.
 */
class `MultiItinerariesAdapter$Less_ViewBinding`(
    target: MultiItinerariesAdapter.Less, view: View
) : Unbinder {
    private var target: MultiItinerariesAdapter.Less? = target

    init {
        target.less = Utils.findRequiredView(view, R.id.less, "field 'less'")
    }

    override fun unbind() {
        // A second unbind throws, since target is cleared on the first.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties can't be set to null from Kotlin, so the public backing field is cleared
        target.javaClass.getField("less").set(target, null)
    }
}
