package com.evritra.londonguide.feature.itineraries.multi.curateditinerary;

import android.view.View;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evritra.londonguide.core.views.GifImageView;


import butterknife.internal.Utils;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

import com.evritra.londonguide.R;

/**
 * Binds CuratedItineraryActivity: each lookup throws, naming the field, when its id is missing or the view has another type.
 * The toolbar is bound by BaseToolbarActivity_ViewBinding first.
 */
public class CuratedItineraryActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private CuratedItineraryActivity target;

    public CuratedItineraryActivity_ViewBinding(final CuratedItineraryActivity target, View source) {
        super(target, source);
        this.target = target;
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.itineraryList = Utils.findRequiredViewAsType(source, R.id.itineraryList, "field 'itineraryList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background, "field 'backgroundImage'", GifImageView.class);
    }

    @Override
    public void unbind() {
        CuratedItineraryActivity target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.coordinatorLayout = null;
        target.itineraryList = null;
        target.progressBar = null;
        target.backgroundImage = null;
        super.unbind();
    }
}
