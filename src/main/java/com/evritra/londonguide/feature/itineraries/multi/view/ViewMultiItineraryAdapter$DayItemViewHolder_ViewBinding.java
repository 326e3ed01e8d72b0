/*
 * Fills the five view properties of a day row holder from its item view, and clears them again on
 * unbind. The holder's init block calls ButterKnife.bind with itself and its item view, which
 * reaches this constructor. All lookups are required, so a row layout without any of these ids
 * fails when the holder is created rather than later when it is bound.
 */
package com.evritra.londonguide.feature.itineraries.multi.view;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds DayItemViewHolder: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class ViewMultiItineraryAdapter$DayItemViewHolder_ViewBinding implements Unbinder {
    private ViewMultiItineraryAdapter.DayItemViewHolder target;

    public ViewMultiItineraryAdapter$DayItemViewHolder_ViewBinding(final ViewMultiItineraryAdapter.DayItemViewHolder target, View source) {
        this.target = target;
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        // container and content are looked up as plain View, so only the id's presence is checked
        // and any view type passes.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewMultiItineraryAdapter.DayItemViewHolder target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The fields are Kotlin lateinit properties, so reading one after unbind throws
        // UninitializedPropertyAccessException.
        target.cardView = null;
        target.container = null;
        target.content = null;
        target.title = null;
        target.subtitle = null;
    }
}
