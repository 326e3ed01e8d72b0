/*
 * Fills the five view fields of a FollowedListHolder from its item view and nulls them again in
 * unbind. No listener is attached here, so unbind only has to drop references. The image view must
 * be a GifImageView, and more, name and number must have the types given in each lookup.
 */
package com.evritra.londonguide.feature.itineraries.single;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.evritra.londonguide.core.views.GifImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds FollowedListHolder: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class SingleItinerariesAdapter$FollowedListHolder_ViewBinding implements Unbinder {
    private SingleItinerariesAdapter.FollowedListHolder target;

    public SingleItinerariesAdapter$FollowedListHolder_ViewBinding(final SingleItinerariesAdapter.FollowedListHolder target, View source) {
        this.target = target;
        // container is looked up as a plain View, so any view type with the
        // followed_list_container id is accepted.
        target.container = Utils.findRequiredView(source, R.id.followed_list_container, "field 'container'");
        target.more = Utils.findRequiredViewAsType(source, R.id.followed_list_more, "field 'more'", ImageView.class);
        // The image, name and number ids are also used by ItineraryHolder. Each lookup searches
        // only this holder's own item view, so the shared ids do not collide.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", GifImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    }

    @Override
    public void unbind() {
        SingleItinerariesAdapter.FollowedListHolder target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After unbind the holder's view fields are null, so the holder must not be bound to data
        // again without a new binding.
        target.container = null;
        target.more = null;
        target.image = null;
        target.name = null;
        target.number = null;
    }
}
