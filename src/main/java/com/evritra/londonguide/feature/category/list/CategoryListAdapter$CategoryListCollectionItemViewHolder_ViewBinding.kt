/*
 * Connects a collection card view holder in the category list to the views of an inflated item
 * layout. At construction it looks up the card, content area, image and title by id and stores
 * them on the holder. A missing view or a view of the wrong type makes the lookup throw. unbind
 * later clears those references.
 */
package com.evritra.londonguide.feature.category.list

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `CategoryListAdapter$CategoryListCollectionItemViewHolder_ViewBinding`(target: CategoryListAdapter.CategoryListCollectionItemViewHolder, view: View) : Unbinder {
    private var target: CategoryListAdapter.CategoryListCollectionItemViewHolder? = target

    init {
        target.cardView = Utils.findRequiredViewAsType<CardView>(view, R.id.card_view, "field 'cardView'", CardView::class.java)
        target.content = Utils.findRequiredView(view, R.id.content, "field 'content'")
        target.image = Utils.findRequiredViewAsType<GifImageView>(view, R.id.image, "field 'image'", GifImageView::class.java)
        target.title = Utils.findRequiredViewAsType<TextView>(view, R.id.title, "field 'title'", TextView::class.java)
    }

    /**
     * This can run only once: it drops the holder reference and then nulls each view field, and a
     * second call throws because the reference is already gone.
     */
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.cardView = null
        target.content = null
        target.image = null
        target.title = null
    }
}
