/*
 * Connects a POI card view holder in the category list to the views of an inflated item layout. At
 * construction it looks up the card, content area, save toggle, image and title by id and stores
 * them on the holder. A missing view or a view of the wrong type makes the lookup throw. This
 * differs from the collection binding only by the extra save toggle.
 */
package com.evritra.londonguide.feature.category.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R
import com.evritra.londonguide.core.views.GifImageView

class `CategoryListAdapter$CategoryListPoiItemViewHolder_ViewBinding`(target: CategoryListAdapter.CategoryListPoiItemViewHolder, view: View) : Unbinder {
    private var target: CategoryListAdapter.CategoryListPoiItemViewHolder? = target

    init {
        target.cardView = Utils.findRequiredViewAsType<CardView>(view, R.id.card_view, "field 'cardView'", CardView::class.java)
        target.content = Utils.findRequiredView(view, R.id.content, "field 'content'")
        target.saveToggle = Utils.findRequiredViewAsType<ImageView>(view, R.id.save_toggle, "field 'saveToggle'", ImageView::class.java)
        target.image = Utils.findRequiredViewAsType<GifImageView>(view, R.id.image, "field 'image'", GifImageView::class.java)
        target.title = Utils.findRequiredViewAsType<TextView>(view, R.id.title, "field 'title'", TextView::class.java)
    }

    /**
     * This can run only once: it drops the holder reference and then nulls all five view fields,
     * and a second call throws.
     */
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.cardView = null
        target.content = null
        target.saveToggle = null
        target.image = null
        target.title = null
    }
}
