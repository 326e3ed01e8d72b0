package com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;


import butterknife.internal.Utils;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

import com.evritra.londonguide.R;

/**
 * Binds CuratedItineraryDayActivity: each lookup throws, naming the field, when its id is missing or the view has another type.
 * The toolbar is bound by BaseToolbarActivity_ViewBinding first.
 */
public class CuratedItineraryDayActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private CuratedItineraryDayActivity target;

    public CuratedItineraryDayActivity_ViewBinding(final CuratedItineraryDayActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_v2, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        CuratedItineraryDayActivity target = this.target;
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
