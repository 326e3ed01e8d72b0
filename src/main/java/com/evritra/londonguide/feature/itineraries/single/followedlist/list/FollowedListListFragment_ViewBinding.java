/*
 * Fills the fragment's three view fields from the inflated layout in the constructor, and unbind
 * nulls them so the fragment holds no views after its layout is gone. The binding holds the target
 * only between those two calls, and unbind may run once.
 */
package com.evritra.londonguide.feature.itineraries.single.followedlist.list;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evritra.londonguide.core.views.GifImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds FollowedListListFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class FollowedListListFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value here is what marks the bindings
     * as cleared.
     */
    private FollowedListListFragment target;

    public FollowedListListFragment_ViewBinding(final FollowedListListFragment target, View source) {
        this.target = target;
        // The recycler is looked up under R.id.contentView rather than an id named after the
        // field, so the layout must keep that id.
        target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'poisRecyclerView'", RecyclerView.class);
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", GifImageView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        FollowedListListFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.poisRecyclerView = null;
        target.backgroundImage = null;
        target.coordinatorLayout = null;
    }
}
