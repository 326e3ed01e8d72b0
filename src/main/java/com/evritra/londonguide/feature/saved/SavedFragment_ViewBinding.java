package com.evritra.londonguide.feature.saved;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds SavedFragment: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class SavedFragment_ViewBinding implements Unbinder {
    private SavedFragment target;

    public SavedFragment_ViewBinding(final SavedFragment target, View source) {
        this.target = target;
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.fragment_saved_tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_saved_pager2, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        SavedFragment target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.coordinatorLayout = null;
        target.tabs = null;
        target.viewPager = null;
    }
}
