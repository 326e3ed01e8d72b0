/*
 * Fills a search result holder's card, thumbnail and title fields from the row's view by id when
 * constructed, and nulls them in unbind; each lookup fails, naming the field, if its view is
 * absent or of another type.
 */
package com.evritra.londonguide.feature.search

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `SearchAdapter$SearchContentItemViewHolder_ViewBinding`(
        target: SearchAdapter.SearchContentItemViewHolder,
        view: View) : Unbinder {

    private var target: SearchAdapter.SearchContentItemViewHolder? = target

    init {
        target.searchCardView = Utils.findRequiredViewAsType(view, R.id.search_card_view, "field 'searchCardView'", CardView::class.java)
        target.thumbnail = Utils.findRequiredViewAsType(view, R.id.thumbnail, "field 'thumbnail'", GifImageView::class.java)
        target.title = Utils.findRequiredViewAsType(view, R.id.search_title, "field 'title'", TextView::class.java)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        // Dropping the reference makes any later unbind call throw.
        this.target = null

        target.searchCardView = null
        target.thumbnail = null
        target.title = null
    }
}
