package com.evritra.londonguide.feature.itineraries.multi.alravel.day.list;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds AlraVelDayListFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class AlraVelDayListFragment_ViewBinding implements Unbinder {
    private AlraVelDayListFragment target;

    public AlraVelDayListFragment_ViewBinding(final AlraVelDayListFragment target, View source) {
        this.target = target;
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.pois_recycler_view, "field 'poisRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlraVelDayListFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.empty = null;
        target.poisRecyclerView = null;
    }
}
