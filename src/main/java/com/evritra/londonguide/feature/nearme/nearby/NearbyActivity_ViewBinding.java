/*
 * Binds the tab layout and ViewPager2 of a NearbyActivity on construction and releases them in
 * unbind, chaining to the base binding on both ends.
 */
package com.evritra.londonguide.feature.nearme.nearby;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

public final class NearbyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NearbyActivity target;

  public NearbyActivity_ViewBinding(NearbyActivity target, View source) {
    // Base-class views are looked up first, so if one of them is missing the constructor fails
    // before these two are searched.
    super(target, source);

    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    // Reading into a local lets the field be cleared before the views are released.
    NearbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;

    super.unbind();
  }
}
