/*
 * Fills five view fields of an EditMultiItineraryActivity from a root view and later clears them.
 * The constructor calls the parent binding before its own lookups, and unbind reverses that order:
 * it drops its target, nulls its five fields, then hands off to the parent's unbind. All lookups
 * happen at construction, so a layout lacking any of the ids fails there rather than at first use.
 */
package com.evritra.londonguide.feature.itineraries.multi.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.internal.Utils;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

import com.evritra.londonguide.R;

/**
 * Binds EditMultiItineraryActivity: each lookup throws, naming the field, when its id is missing or the view has another type.
 * The toolbar is bound by BaseToolbarActivity_ViewBinding first.
 */
public class EditMultiItineraryActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Kept only for unbind; it is set to null there, which is the state the once-only check reads.
     */
    private EditMultiItineraryActivity target;

    public EditMultiItineraryActivity_ViewBinding(final EditMultiItineraryActivity target, View source) {
        super(target, source);
        this.target = target;
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coodinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.itinerary = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'itinerary'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'empty'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.itin_name, "field 'name'", EditText.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.itin_description, "field 'description'", EditText.class);
    }

    @Override
    public void unbind() {
        EditMultiItineraryActivity target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeat call throws instead of nulling again.
        this.target = null;
        target.coordinatorLayout = null;
        target.itinerary = null;
        target.empty = null;
        target.name = null;
        target.description = null;
        // The parent runs last, reversing the constructor's order.
        super.unbind();
    }
}
