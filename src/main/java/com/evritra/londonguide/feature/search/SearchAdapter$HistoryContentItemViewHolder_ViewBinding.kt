/*
 * Connects a history row's holder to its views: the init block looks up the card, content and
 * title by id and assigns them to the holder's fields, failing with the quoted field name if one
 * is missing, and unbind sets them back to null.
 */
package com.evritra.londonguide.feature.search

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R

class `SearchAdapter$HistoryContentItemViewHolder_ViewBinding`(
        target: SearchAdapter.HistoryContentItemViewHolder,
        view: View) : Unbinder {

    private var target: SearchAdapter.HistoryContentItemViewHolder? = target

    init {
        target.cardView = Utils.findRequiredViewAsType(view, R.id.history_card_view, "field 'cardView'", CardView::class.java)
        target.content = Utils.findRequiredView(view, R.id.history_content, "field 'content'")
        target.title = Utils.findRequiredViewAsType(view, R.id.history_title, "field 'title'", TextView::class.java)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        // Cleared before the fields so that a second unbind throws above instead of running again.
        this.target = null

        target.cardView = null
        target.content = null
        target.title = null
    }
}
