/*
 * Fills the five view properties of the list header holder from its item view, and clears them
 * again on unbind. The holder's init block runs this through ButterKnife.bind, so every id must
 * exist in the header layout before the first header is created. Only the hero image must be a
 * GifImageView; the other four must be TextView instances.
 */
package com.evritra.londonguide.feature.itineraries.multi.view;

import android.view.View;
import android.widget.TextView;
import com.evritra.londonguide.core.views.GifImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds HeaderViewHolder: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class ViewMultiItineraryAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private ViewMultiItineraryAdapter.HeaderViewHolder target;

    public ViewMultiItineraryAdapter$HeaderViewHolder_ViewBinding(final ViewMultiItineraryAdapter.HeaderViewHolder target, View source) {
        this.target = target;
        // The layout id hero_image differs from the field name image; the exception message names
        // the field.
        target.image = Utils.findRequiredViewAsType(source, R.id.hero_image, "field 'image'", GifImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewMultiItineraryAdapter.HeaderViewHolder target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The fields are Kotlin lateinit properties, so reading one after unbind throws
        // UninitializedPropertyAccessException.
        target.image = null;
        target.title = null;
        target.description = null;
        target.number = null;
        target.empty = null;
    }
}
