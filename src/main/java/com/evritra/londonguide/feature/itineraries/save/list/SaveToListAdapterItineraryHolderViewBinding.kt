/*
 * Ties an ItineraryHolder to its row view and releases it again. The constructor looks up the
 * name, number and checkbox views by id in the row view and assigns them to the holder, failing if
 * a view is missing or of another type. unbind clears the holder reference first, so a second call
 * throws, then nulls the holder's three fields through reflection.
 */
package com.evritra.londonguide.feature.itineraries.save.list

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R

class `SaveToListAdapter$ItineraryHolder_ViewBinding`(
        target: SaveToListAdapter.ItineraryHolder,
        source: View
) :
        Unbinder {
    private var target: SaveToListAdapter.ItineraryHolder? = target

    init {
        // The description string names the field in the error raised when the view cannot be
        // found.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView::class.java)
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView::class.java)
        target.checkbox =
                Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox::class.java)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties accept no null from Kotlin, so their backing fields are cleared directly
        SaveToListAdapter.ItineraryHolder::class.java.getField("name").set(target, null)
        SaveToListAdapter.ItineraryHolder::class.java.getField("number").set(target, null)
        SaveToListAdapter.ItineraryHolder::class.java.getField("checkbox").set(target, null)
    }
}
