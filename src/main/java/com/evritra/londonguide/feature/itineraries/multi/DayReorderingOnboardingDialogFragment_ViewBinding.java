package com.evritra.londonguide.feature.itineraries.multi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds DayReorderingOnboardingDialogFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class DayReorderingOnboardingDialogFragment_ViewBinding implements Unbinder {
    private DayReorderingOnboardingDialogFragment target;

    public DayReorderingOnboardingDialogFragment_ViewBinding(final DayReorderingOnboardingDialogFragment target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
        DayReorderingOnboardingDialogFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.message = null;
    }
}
