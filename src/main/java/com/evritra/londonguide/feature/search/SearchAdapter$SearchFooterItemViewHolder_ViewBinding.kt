/*
 * Assigns the footer holder's action text view from the row by id on construction and clears it in
 * unbind, which may run only once.
 */
package com.evritra.londonguide.feature.search

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.evritra.londonguide.R

class `SearchAdapter$SearchFooterItemViewHolder_ViewBinding`(
        target: SearchAdapter.SearchFooterItemViewHolder,
        view: View) : Unbinder {

    private var target: SearchAdapter.SearchFooterItemViewHolder? = target

    init {
        target.footerAction = Utils.findRequiredViewAsType(view, R.id.footer_action, "field 'footerAction'", TextView::class.java)
    }

    override fun unbind() {
        // A second call finds target null and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.footerAction = null
    }
}
