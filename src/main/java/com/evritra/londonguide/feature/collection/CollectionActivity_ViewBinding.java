/*
 * Binds the collection screen's coordinator layout, ViewPager2, tab layout and progress bar on top
 * of the base binding, and unbinds them before the base does. Each lookup throws with the quoted
 * field description when its id is absent or the view has another type. unbind works only once:
 * the subclass's own null check throws before the base unbind is reached.
 */
package com.evritra.londonguide.feature.collection;

import android.view.View;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the collection screen's coordinator, pager, tabs and progress bar; the toolbar is bound by the base binding.
 */
public final class CollectionActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Kept apart from the base binding's target so both levels track their own cleared state.
   */
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    // The base binding's lookups run before these, so its required views must exist too.
    super(target, source);

    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabs'", TabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.viewPager = null;
    target.tabs = null;
    target.progressBar = null;
    // The base level clears its fields last, after this level's four are nulled.
    super.unbind();
  }
}
