package com.evritra.londonguide.feature.itineraries.multi.view.day;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;


import butterknife.internal.Utils;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

import com.evritra.londonguide.R;

/**
 * Binds ViewMultiItineraryDayActivity: each lookup throws, naming the field, when its id is missing or the view has another type.
 * The toolbar is bound by BaseToolbarActivity_ViewBinding first.
 */
public class ViewMultiItineraryDayActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private ViewMultiItineraryDayActivity target;

    public ViewMultiItineraryDayActivity_ViewBinding(final ViewMultiItineraryDayActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        ViewMultiItineraryDayActivity target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabs = null;
        target.viewPager = null;
        super.unbind();
    }
}
