/*
 * Copies three views from the activity's layout into NavigationActivity fields after the base
 * binding has done its own lookups, and unbind nulls them before passing on to the base unbind so
 * the activity keeps no view references afterwards.
 */
package com.evritra.londonguide.feature.navigation;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

public final class NavigationActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NavigationActivity target;

  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager2.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.viewPager = null;
    target.navigation = null;

    super.unbind();
  }
}
