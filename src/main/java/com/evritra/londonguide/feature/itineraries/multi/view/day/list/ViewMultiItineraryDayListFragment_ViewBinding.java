package com.evritra.londonguide.feature.itineraries.multi.view.day.list;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds ViewMultiItineraryDayListFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class ViewMultiItineraryDayListFragment_ViewBinding implements Unbinder {
    private ViewMultiItineraryDayListFragment target;

    public ViewMultiItineraryDayListFragment_ViewBinding(final ViewMultiItineraryDayListFragment target, View source) {
        this.target = target;
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.poisRecyclerView, "field 'poisRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViewMultiItineraryDayListFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.empty = null;
        target.coordinatorLayout = null;
        target.poisRecyclerView = null;
    }
}
