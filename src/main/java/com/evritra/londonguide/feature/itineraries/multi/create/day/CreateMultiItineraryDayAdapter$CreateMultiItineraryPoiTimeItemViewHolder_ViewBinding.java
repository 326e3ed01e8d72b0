package com.evritra.londonguide.feature.itineraries.multi.create.day;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds CreateMultiItineraryPoiTimeItemViewHolder: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class CreateMultiItineraryDayAdapter$CreateMultiItineraryPoiTimeItemViewHolder_ViewBinding implements Unbinder {
    private CreateMultiItineraryDayAdapter.CreateMultiItineraryPoiTimeItemViewHolder target;

    public CreateMultiItineraryDayAdapter$CreateMultiItineraryPoiTimeItemViewHolder_ViewBinding(final CreateMultiItineraryDayAdapter.CreateMultiItineraryPoiTimeItemViewHolder target, View source) {
        this.target = target;
        target.image = Utils.findRequiredViewAsType(source, R.id.travel_time_image, "field 'image'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.travel_time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateMultiItineraryDayAdapter.CreateMultiItineraryPoiTimeItemViewHolder target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.image = null;
        target.time = null;
    }
}
