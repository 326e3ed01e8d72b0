/*
 * Fills the progress bar, tab layout and ViewPager2 fields of a NearMeActivity from its layout
 * once the base binding has bound its part, and clears them again in unbind.
 */
package com.evritra.londonguide.feature.nearme;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

public final class NearMeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NearMeActivity target;

  public NearMeActivity_ViewBinding(NearMeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    NearMeActivity target = this.target;
    // A binding unbinds once; a second call finds target already null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tabs = null;
    target.viewPager = null;

    // The base unbind runs last, so its own fields are cleared after this class's.
    super.unbind();
  }
}
