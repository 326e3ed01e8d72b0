package com.evritra.londonguide.feature.itineraries.single;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds More: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class SingleItinerariesAdapter$More_ViewBinding implements Unbinder {
    private SingleItinerariesAdapter.More target;

    public SingleItinerariesAdapter$More_ViewBinding(final SingleItinerariesAdapter.More target, View source) {
        this.target = target;
        target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
    }

    @Override
    public void unbind() {
        SingleItinerariesAdapter.More target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.more = null;
    }
}
