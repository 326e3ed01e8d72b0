package com.evritra.londonguide.feature.itineraries.single;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds Less: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class SingleItinerariesAdapter$Less_ViewBinding implements Unbinder {
    private SingleItinerariesAdapter.Less target;

    public SingleItinerariesAdapter$Less_ViewBinding(final SingleItinerariesAdapter.Less target, View source) {
        this.target = target;
        target.less = Utils.findRequiredView(source, R.id.less, "field 'less'");
    }

    @Override
    public void unbind() {
        SingleItinerariesAdapter.Less target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.less = null;
    }
}
