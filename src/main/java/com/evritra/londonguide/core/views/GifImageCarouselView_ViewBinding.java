/*
 * Looks up the carousel pager and the circle indicator under the source view and stores them on
 * the target; unbind later sets both back to null. Each lookup throws an IllegalStateException
 * quoting its field description when the id is absent or the view has another type.
 */
package com.evritra.londonguide.core.views;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds the image pager and its page indicator.
 */
public class GifImageCarouselView_ViewBinding implements Unbinder {
  private GifImageCarouselView target;

  public GifImageCarouselView_ViewBinding(GifImageCarouselView target, View source) {
    this.target = target;
    target.carousel = Utils.findRequiredViewAsType(source, R.id.carousel, "field 'carousel'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    GifImageCarouselView target = this.target;
    // Because the constructor always stores a target, a null here can only mean unbind already
    // ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carousel = null;
    target.indicator = null;
  }
}
