/*
 * Fills the fragment's three view fields in the constructor, and unbind nulls them so the fragment
 * keeps no views once its layout is gone. The target is held only between construction and the
 * single allowed unbind.
 */
package com.evritra.londonguide.feature.itineraries.single.view.list;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evritra.londonguide.core.views.GifImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds ViewItineraryListFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class ViewItineraryListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. The null check in unbind relies on it.
     */
    private ViewItineraryListFragment target;

    public ViewItineraryListFragment_ViewBinding(final ViewItineraryListFragment target, View source) {
        this.target = target;
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", GifImageView.class);
        // Uses the snake-case coordinator_layout id, while the followed list binding uses
        // coordinatorLayout. Each layout must match its own binding.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // The recycler's id is R.id.pois. A missing view here throws after the first two fields
        // are already set.
        target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.pois, "field 'poisRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViewItineraryListFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.backgroundImage = null;
        target.coordinatorLayout = null;
        target.poisRecyclerView = null;
    }
}
