/*
 * Binds the filler holder's single container view by id at construction and clears it on unbind. A
 * second unbind throws because the target has already been nulled.
 */
package com.evritra.londonguide.feature.collection.list

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R

class `CollectionListAdapter$CollectionListContentItemFillerViewHolder_ViewBinding`(target: CollectionListAdapter.CollectionListContentItemFillerViewHolder, source: View) : Unbinder {

    /**
     * This is null once unbind has run.
     */
    private var target: CollectionListAdapter.CollectionListContentItemFillerViewHolder? = target

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.container = null
    }

    init {
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'")
    }
}
