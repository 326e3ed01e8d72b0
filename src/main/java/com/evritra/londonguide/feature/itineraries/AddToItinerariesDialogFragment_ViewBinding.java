package com.evritra.londonguide.feature.itineraries;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds AddToItinerariesDialogFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class AddToItinerariesDialogFragment_ViewBinding implements Unbinder {
    private AddToItinerariesDialogFragment target;

    public AddToItinerariesDialogFragment_ViewBinding(final AddToItinerariesDialogFragment target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.dialog_message_tv, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
        AddToItinerariesDialogFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.message = null;
    }
}
