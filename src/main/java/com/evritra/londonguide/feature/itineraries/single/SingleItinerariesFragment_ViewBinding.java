/*
 * Connects SingleItinerariesFragment to its layout. The constructor fills the coordinatorLayout,
 * itineraries and empty fields and sends clicks on the new-list button to the fragment's handler.
 * unbind clears the fields, detaches the listener and forgets the button. The button is kept in a
 * field only so that unbind can reach it.
 */
package com.evritra.londonguide.feature.itineraries.single;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds SingleItinerariesFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class SingleItinerariesFragment_ViewBinding implements Unbinder {
    private SingleItinerariesFragment target;
    private View viewNewListButton;

    public SingleItinerariesFragment_ViewBinding(final SingleItinerariesFragment target, View source) {
        this.target = target;
        View view;
        // coordinatorLayout is filled from the _coordinator id and must be a CoordinatorLayout, or
        // the typed lookup throws.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id._coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.itineraries = Utils.findRequiredViewAsType(source, R.id.itineraries, "field 'itineraries'", RecyclerView.class);
        // empty is taken as a plain View, so any view type with the empty id works.
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        view = Utils.findRequiredView(source, R.id.new_list_button, "method 'onNewListPressed'");
        viewNewListButton = view;
        // Debouncing drops further clicks until the first click's reset runs on the main thread,
        // so one tap leads to one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler is called under the name it has when seen from Java. Changing that
                // method's name or visibility on the fragment changes this call.
                target.onNewListPressed$app_googlePlayStoreRelease();
            }
        });
    }

    @Override
    public void unbind() {
        SingleItinerariesFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.coordinatorLayout = null;
        target.itineraries = null;
        target.empty = null;
        // Detaching the listener drops the button's reference to the anonymous listener, which
        // holds the fragment.
        viewNewListButton.setOnClickListener(null);
        viewNewListButton = null;
    }
}
