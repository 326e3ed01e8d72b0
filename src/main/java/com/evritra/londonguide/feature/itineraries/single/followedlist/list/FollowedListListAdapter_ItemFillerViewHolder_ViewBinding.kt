/*
 * Connects the filler holder's container field to its view by id, failing at construction if the
 * view is missing. unbind can then be called only once.
 */
package com.evritra.londonguide.feature.itineraries.single.followedlist.list

import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evritra.londonguide.R

class `FollowedListListAdapter$ItemFillerViewHolder_ViewBinding`(target: FollowedListListAdapter.ItemFillerViewHolder, view: View) : Unbinder {
    private var target: FollowedListListAdapter.ItemFillerViewHolder? = null

    init {
        this.target = target
        target.container = Utils.findRequiredView(view, R.id.container, "field 'container'")
    }

    /**
     * A second call finds the target already cleared and throws IllegalStateException.
     */
    override fun unbind() {
        val target = this.target
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.target = null
    }
}
