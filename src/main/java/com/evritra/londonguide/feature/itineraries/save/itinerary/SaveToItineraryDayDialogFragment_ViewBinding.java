package com.evritra.londonguide.feature.itineraries.save.itinerary;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds SaveToItineraryDayDialogFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class SaveToItineraryDayDialogFragment_ViewBinding implements Unbinder {
    private SaveToItineraryDayDialogFragment target;

    public SaveToItineraryDayDialogFragment_ViewBinding(final SaveToItineraryDayDialogFragment target, View source) {
        this.target = target;
        target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    }

    @Override
    public void unbind() {
        SaveToItineraryDayDialogFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.days = null;
        target.toolbar = null;
        target.empty = null;
    }
}
