/*
 * Binds the fragment's coordinator layout, empty-state view and itineraries list from its root
 * view, and sends get-started button taps to the fragment's new-itinerary handler. After unbind,
 * these fields are null and the button no longer calls the fragment, so the fragment must not use
 * them.
 */
package com.evritra.londonguide.feature.itineraries.multi;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds MultiItinerariesFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class MultiItinerariesFragment_ViewBinding implements Unbinder {
    private MultiItinerariesFragment target;
    /**
     * Kept only so unbind can remove the click listener from the button.
     */
    private View viewBtngetstarted;

    public MultiItinerariesFragment_ViewBinding(final MultiItinerariesFragment target, View source) {
        this.target = target;
        View view;
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.empty = Utils.findRequiredView(source, R.id.empty_state, "field 'empty'");
        target.itineraries = Utils.findRequiredViewAsType(source, R.id.rvItineraries, "field 'itineraries'", RecyclerView.class);
        // The error text names the method because the button is looked up only to attach its click
        // handler, not to fill a field.
        view = Utils.findRequiredView(source, R.id.btnGetStarted, "method 'onNewItineraryPressed'");
        viewBtngetstarted = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewItineraryPressed$app_googlePlayStoreRelease();
            }
        });
    }

    @Override
    public void unbind() {
        MultiItinerariesFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.coordinatorLayout = null;
        target.empty = null;
        target.itineraries = null;
        // Removing the listener drops the captured fragment reference, so later taps on the button
        // no longer reach it.
        viewBtngetstarted.setOnClickListener(null);
        viewBtngetstarted = null;
    }
}
