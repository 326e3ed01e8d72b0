package com.evritra.londonguide.feature.itineraries.save.itinerary;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds ItineraryHolder: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class SaveToItineraryAdapter$ItineraryHolder_ViewBinding implements Unbinder {
    private SaveToItineraryAdapter.ItineraryHolder target;

    public SaveToItineraryAdapter$ItineraryHolder_ViewBinding(final SaveToItineraryAdapter.ItineraryHolder target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SaveToItineraryAdapter.ItineraryHolder target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.name = null;
        target.number = null;
        target.checkbox = null;
    }
}
