/*
 * Connects SaveToItineraryFragment to its inflated layout. The constructor fills the fragment's
 * empty and itineraries fields and sends clicks on the new itinerary view to
 * onNewItineraryClicked, and unbind undoes each of those steps. The clicked view is kept in a
 * field only so that unbind can detach its listener.
 */
package com.evritra.londonguide.feature.itineraries.save.itinerary;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds SaveToItineraryFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class SaveToItineraryFragment_ViewBinding implements Unbinder {
    private SaveToItineraryFragment target;
    /**
     * Held so that unbind can remove the click listener set in the constructor.
     */
    private View viewNewItinerary;

    public SaveToItineraryFragment_ViewBinding(final SaveToItineraryFragment target, View source) {
        this.target = target;
        View view;
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.itineraries = Utils.findRequiredViewAsType(source, R.id.itineraries, "field 'itineraries'", RecyclerView.class);
        // The error label names the handler method rather than a field, because this view is
        // looked up only to attach a click listener.
        view = Utils.findRequiredView(source, R.id.new_itinerary, "method 'onNewItineraryClicked'");
        viewNewItinerary = view;
        // Debouncing drops further clicks that arrive before the first click's reset runs on the
        // main thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewItineraryClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SaveToItineraryFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.empty = null;
        target.itineraries = null;
        // Removing the listener drops the view's reference to the anonymous listener, which still
        // holds the fragment.
        viewNewItinerary.setOnClickListener(null);
        viewNewItinerary = null;
    }
}
