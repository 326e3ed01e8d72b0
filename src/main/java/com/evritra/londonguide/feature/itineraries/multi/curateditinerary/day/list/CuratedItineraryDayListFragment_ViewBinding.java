package com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.list;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds CuratedItineraryDayListFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class CuratedItineraryDayListFragment_ViewBinding implements Unbinder {
    private CuratedItineraryDayListFragment target;

    public CuratedItineraryDayListFragment_ViewBinding(final CuratedItineraryDayListFragment target, View source) {
        this.target = target;
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.pois_recycler_view, "field 'poisRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CuratedItineraryDayListFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.empty = null;
        target.poisRecyclerView = null;
    }
}
