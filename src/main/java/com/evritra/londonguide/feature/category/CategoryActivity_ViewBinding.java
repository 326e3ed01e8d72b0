/*
 * Binds the tab layout and the ViewPager2 pager after the base binding has bound its own fields,
 * and on unbind clears them before handing over to the base unbind. Every lookup throws with the
 * quoted field description when the id is absent or of the wrong type.
 */
package com.evritra.londonguide.feature.category;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the category screen's tabs and pager; the toolbar is bound by the base binding.
 */
public final class CategoryActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held separately from the base binding's reference, so each level checks and clears its own.
   */
  private CategoryActivity target;

  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    // Runs the base lookups first, so a missing base view throws before these.
    super(target, source);

    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.appbartabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    // Called last, after this level's fields are cleared; a second unbind throws above and never
    // reaches it.
    super.unbind();
  }
}
