/*
 * Copies the activity's four layout views into its properties once the layout is inflated, and
 * lets go of them again on unbind. The constructor hands the target and root view to the base
 * binding before its own lookups, so the toolbar is already bound when these run. unbind undoes
 * this in reverse: it clears this class's fields and then calls the base unbind.
 */
package com.evritra.londonguide.feature.itineraries.multi.view;

import android.view.View;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evritra.londonguide.core.views.GifImageView;


import butterknife.internal.Utils;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

import com.evritra.londonguide.R;

/**
 * Binds ViewMultiItineraryActivity: each lookup throws, naming the field, when its id is missing or the view has another type.
 * The toolbar is bound by BaseToolbarActivity_ViewBinding first.
 */
public class ViewMultiItineraryActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Kept only so unbind can tell a repeated call and can reach the fields it must clear.
     */
    private ViewMultiItineraryActivity target;

    public ViewMultiItineraryActivity_ViewBinding(final ViewMultiItineraryActivity target, View source) {
        super(target, source);
        this.target = target;
        // The quoted text is the field name used in the exception message, for example field
        // 'coordinatorLayout' when that id is missing.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'backgroundImage'", GifImageView.class);
        target.itineraryList = Utils.findRequiredViewAsType(source, R.id.itineraryList, "field 'itineraryList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ViewMultiItineraryActivity target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // These are Kotlin lateinit properties, so reading one after unbind throws
        // UninitializedPropertyAccessException rather than giving null.
        target.coordinatorLayout = null;
        target.backgroundImage = null;
        target.itineraryList = null;
        target.progressBar = null;
        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
