/*
 * Binds the status screen's ViewPager2 and TabLayout into TflStatusActivity's fields after the
 * superclass constructor has bound the toolbar views, and nulls them again on unbind. The binding
 * keeps the activity only from construction until unbind, and unbind can run once per binding
 * because a second call throws.
 */
package com.evritra.londonguide.feature.tfl.status;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views of TflStatusActivity by id. Each lookup throws if the view is missing or of the wrong type.
 */
public final class TflStatusActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which checks for null to detect a repeat call.
   */
  private TflStatusActivity target;

  public TflStatusActivity_ViewBinding(final TflStatusActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TflStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
    super.unbind();
  }
}
