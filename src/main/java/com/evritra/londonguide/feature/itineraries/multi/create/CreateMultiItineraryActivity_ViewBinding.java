package com.evritra.londonguide.feature.itineraries.multi.create;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.internal.Utils;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

import com.evritra.londonguide.R;

/**
 * Binds CreateMultiItineraryActivity: each lookup throws, naming the field, when its id is missing or the view has another type.
 * The toolbar is bound by BaseToolbarActivity_ViewBinding first.
 */
public class CreateMultiItineraryActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private CreateMultiItineraryActivity target;

    public CreateMultiItineraryActivity_ViewBinding(final CreateMultiItineraryActivity target, View source) {
        super(target, source);
        this.target = target;
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.itinerary = Utils.findRequiredViewAsType(source, R.id.itinerary, "field 'itinerary'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CreateMultiItineraryActivity target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.empty = null;
        target.description = null;
        target.name = null;
        target.itinerary = null;
        super.unbind();
    }
}
