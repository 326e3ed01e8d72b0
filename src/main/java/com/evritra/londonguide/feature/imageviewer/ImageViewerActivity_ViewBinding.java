/*
 * Binds the image pager and the circle indicator after the base binding has done its lookups, and
 * unbinds in the opposite order: this level first, then the base. Each lookup throws, quoting the
 * field description, when its id is absent or the view has another type.
 */
package com.evritra.londonguide.feature.imageviewer;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;
import com.evritra.londonguide.core.views.CircleIndicator;

/**
 * Binds the image pager and its indicator; the toolbar is bound by the base binding.
 */
public final class ImageViewerActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ImageViewerActivity target;

  public ImageViewerActivity_ViewBinding(final ImageViewerActivity target, View source) {
    // The base binding's lookups run first, so one of its views missing throws before these
    // lookups.
    super(target, source);

    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ImageViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    // Reached only on the first unbind, because a repeat throws at the null check above.
    super.unbind();
  }
}
