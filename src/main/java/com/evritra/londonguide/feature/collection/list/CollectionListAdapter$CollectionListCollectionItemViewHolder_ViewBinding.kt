/*
 * Finds each view of the collection card in the inflated item view by resource id and stores it in
 * the matching field of the holder. findRequiredView throws if an id is missing, and the AsType
 * variants also cast the view. unbind then nulls those fields, and it may run only once, because a
 * second call finds the target already cleared and throws.
 */
package com.evritra.londonguide.feature.collection.list

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `CollectionListAdapter$CollectionListCollectionItemViewHolder_ViewBinding`(target: CollectionListAdapter.CollectionListCollectionItemViewHolder, source: View) : Unbinder {

    /**
     * unbind nulls this to mark the bindings as cleared.
     */
    private var target: CollectionListAdapter.CollectionListCollectionItemViewHolder? = target

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.container = null
        target.cardView = null
        target.content = null
        target.image = null
        target.title = null
    }

    init {
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'")
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView::class.java)
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'")
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", GifImageView::class.java)
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
    }
}
