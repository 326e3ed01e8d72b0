package com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds PoiTimeViewHolder: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class CuratedItineraryDayListAdapter$PoiTimeViewHolder_ViewBinding implements Unbinder {
    private CuratedItineraryDayListAdapter.PoiTimeViewHolder target;

    public CuratedItineraryDayListAdapter$PoiTimeViewHolder_ViewBinding(final CuratedItineraryDayListAdapter.PoiTimeViewHolder target, View source) {
        this.target = target;
        target.image = Utils.findRequiredViewAsType(source, R.id.travel_time_image, "field 'image'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.travel_time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        CuratedItineraryDayListAdapter.PoiTimeViewHolder target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.image = null;
        target.time = null;
    }
}
