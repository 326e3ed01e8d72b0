/*
 * Connects SaveToListFragment to its inflated layout. The constructor fills the itineraries and
 * empty fields and sends clicks on the create-new-itinerary button to onNewListClicked, and unbind
 * clears the fields and the listener again. The button is kept in a field only so that unbind can
 * reach it.
 */
package com.evritra.londonguide.feature.itineraries.save.list;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds SaveToListFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class SaveToListFragment_ViewBinding implements Unbinder {
    private SaveToListFragment target;
    private View viewBtnCreateNewItinerary;

    public SaveToListFragment_ViewBinding(final SaveToListFragment target, View source) {
        this.target = target;
        View view;
        // The itineraries field is filled from the saved_itineraries id, not from an id named
        // itineraries, so a layout change must keep that id.
        target.itineraries = Utils.findRequiredViewAsType(source, R.id.saved_itineraries, "field 'itineraries'", RecyclerView.class);
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        // This lookup only attaches a handler, so the error label names the method
        // onNewListClicked.
        view = Utils.findRequiredView(source, R.id.btn_create_new_itinerary, "method 'onNewListClicked'");
        viewBtnCreateNewItinerary = view;
        // Debouncing drops further clicks until the first click's reset has run on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewListClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SaveToListFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.itineraries = null;
        target.empty = null;
        // Detaching the listener drops the button's path back to the fragment through the
        // anonymous listener.
        viewBtnCreateNewItinerary.setOnClickListener(null);
        viewBtnCreateNewItinerary = null;
    }
}
