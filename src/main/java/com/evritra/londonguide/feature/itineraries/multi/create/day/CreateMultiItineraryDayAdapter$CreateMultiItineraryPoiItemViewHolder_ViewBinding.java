/*
 * Wires the four views of a POI card row into the holder's fields when the holder is built, and
 * unbind nulls those fields and the stored holder.
 */
package com.evritra.londonguide.feature.itineraries.multi.create.day;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.evritra.londonguide.core.views.GifImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds CreateMultiItineraryPoiItemViewHolder: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class CreateMultiItineraryDayAdapter$CreateMultiItineraryPoiItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private CreateMultiItineraryDayAdapter.CreateMultiItineraryPoiItemViewHolder target;

    /**
     * Runs when the holder's init calls ButterKnife.bind, so these fields are set before the
     * adapter's onCreateViewHolder attaches the click listener to saveToggle.
     */
    public CreateMultiItineraryDayAdapter$CreateMultiItineraryPoiItemViewHolder_ViewBinding(final CreateMultiItineraryDayAdapter.CreateMultiItineraryPoiItemViewHolder target, View source) {
        this.target = target;
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.saveToggle = Utils.findRequiredViewAsType(source, R.id.save_toggle, "field 'saveToggle'", ImageView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", GifImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateMultiItineraryDayAdapter.CreateMultiItineraryPoiItemViewHolder target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The holder declares these as lateinit, so reading one after unbind throws instead of
        // touching a released view.
        target.cardView = null;
        target.saveToggle = null;
        target.image = null;
        target.title = null;
    }
}
