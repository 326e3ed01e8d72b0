package com.evritra.londonguide.feature.itineraries.multi.edit.day;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.internal.Utils;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

import com.evritra.londonguide.R;

/**
 * Binds EditMultiItineraryDayActivity: each lookup throws, naming the field, when its id is missing or the view has another type.
 * The toolbar is bound by BaseToolbarActivity_ViewBinding first.
 */
public class EditMultiItineraryDayActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private EditMultiItineraryDayActivity target;

    public EditMultiItineraryDayActivity_ViewBinding(final EditMultiItineraryDayActivity target, View source) {
        super(target, source);
        this.target = target;
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'empty'", TextView.class);
        target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.pois_recycler_view, "field 'poisRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditMultiItineraryDayActivity target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.empty = null;
        target.poisRecyclerView = null;
        super.unbind();
    }
}
