/*
 * Fills the five view fields of a day row holder from its row view, and clears them again on
 * unbind. Each lookup throws, naming the field, when the id is missing or the view has another
 * type. content is looked up without a type check because its field is a plain View. unbind works
 * once, and a second call throws.
 */
package com.evritra.londonguide.feature.itineraries.multi.create

import android.view.View

import androidx.cardview.widget.CardView

import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R

class `CreateMultiItineraryAdapter$CreateMultiItineraryDayItemViewHolder_ViewBinding`(
    holder: CreateMultiItineraryAdapter.CreateMultiItineraryDayItemViewHolder, view: View?
) : Unbinder {
    private var holder: CreateMultiItineraryAdapter.CreateMultiItineraryDayItemViewHolder? = holder

    init {
        holder.cardView = Utils.findRequiredViewAsType(
            view,
            R.id.card_view,
            "field 'cardView'",
            CardView::class.java
        )
        holder.content = Utils.findRequiredView(view, R.id.content, "field 'content'")
        holder.deleteDay = Utils.findRequiredViewAsType(
            view,
            R.id.delete_day,
            "field 'deleteDay'",
            ImageView::class.java
        )
        holder.title = Utils.findRequiredViewAsType(
            view,
            R.id.title,
            "field 'title'",
            TextView::class.java
        )
        holder.subtitle = Utils.findRequiredViewAsType(
            view,
            R.id.subtitle,
            "field 'subtitle'",
            TextView::class.java
        )
    }

    override fun unbind() {
        // A null holder means the bindings are already cleared, so the second call fails here
        // before touching any field.
        val holder = this.holder ?: throw IllegalStateException("Bindings already cleared.")
        this.holder = null
        holder.cardView = null
        holder.content = null
        holder.deleteDay = null
        holder.title = null
        holder.subtitle = null
    }
}
