/*
 * Fills the six view fields of a TflLineItemViewHolder by looking up each id under source, and
 * clears them again in unbind. The find calls fail when a view is missing or of the wrong type, so
 * the item layout must contain every id.
 */
package com.evritra.londonguide.feature.tfl.status.time

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R

class `TflStatusTimeAdapter$TflLineItemViewHolder_ViewBinding`(
    target: TflStatusTimeAdapter.TflLineItemViewHolder, source: View?
) : Unbinder {
    private var target: TflStatusTimeAdapter.TflLineItemViewHolder? = target

    init {
        target.lineCardView = Utils.findRequiredViewAsType(source, R.id.line_card_view, "field 'lineCardView'", CardView::class.java)
        target.lineColour = Utils.findRequiredView(source, R.id.tfl_line_colour, "field 'lineColour'")
        target.lineName = Utils.findRequiredViewAsType(source, R.id.tfl_line, "field 'lineName'", TextView::class.java)
        target.lineStatus = Utils.findRequiredViewAsType(source, R.id.tfl_line_status, "field 'lineStatus'", TextView::class.java)
        target.moreInformation = Utils.findRequiredViewAsType(source, R.id.more_information, "field 'moreInformation'", ImageView::class.java)
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView::class.java)
    }

    override fun unbind() {
        // Because target is set to null after the first unbind, any later call fails the check
        // with "Bindings already cleared."
        val target = target
        checkNotNull(target) { "Bindings already cleared." }
        this.target = null
        target.lineCardView = null
        target.lineColour = null
        target.lineName = null
        target.lineStatus = null
        target.moreInformation = null
        target.reason = null
    }
}
