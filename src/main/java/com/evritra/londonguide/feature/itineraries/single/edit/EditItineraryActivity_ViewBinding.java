/*
 * Binds EditItineraryActivity. The constructor first runs the base toolbar binder, then fills five
 * fields from the layout. unbind clears those fields before handing off to the base unbind. Unlike
 * the create screen's binder, it also takes a coordinatorLayout, filled from the coordinatorLayout
 * id.
 */
package com.evritra.londonguide.feature.itineraries.single.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.internal.Utils;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

import com.evritra.londonguide.R;

/**
 * Binds EditItineraryActivity: each lookup throws, naming the field, when its id is missing or the view has another type.
 * The toolbar is bound by BaseToolbarActivity_ViewBinding first.
 */
public class EditItineraryActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * This class's own reference to the activity, used to clear the fields it filled and to detect
     * a second unbind.
     */
    private EditItineraryActivity target;

    public EditItineraryActivity_ViewBinding(final EditItineraryActivity target, View source) {
        // The base binder must run before the fields below are filled.
        super(target, source);
        this.target = target;
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // empty must be a TextView here, while the fragment binders accept any View for empty.
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        // name and description must both be EditText views, or the typed lookups throw.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
        target.itinerary = Utils.findRequiredViewAsType(source, R.id.itinerary, "field 'itinerary'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditItineraryActivity target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.coordinatorLayout = null;
        target.empty = null;
        target.name = null;
        target.description = null;
        target.itinerary = null;
        // The base binder is unbound last, after this class's fields are cleared, and only when
        // the check above has passed.
        super.unbind();
    }
}
