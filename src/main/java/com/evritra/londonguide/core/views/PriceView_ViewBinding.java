/*
 * Finds the price's type and value text views under the source view and stores them on the target,
 * throwing with the field description if either id is absent or not a TextView. unbind clears both
 * fields and may run only once.
 */
package com.evritra.londonguide.core.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds the price's type and value.
 */
public class PriceView_ViewBinding implements Unbinder {
  private PriceView target;

  public PriceView_ViewBinding(PriceView target, View source) {
    this.target = target;
    target.priceType = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'priceType'", TextView.class);
    target.priceValue = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's own reference first makes any later unbind throw rather than clear
    // again.
    this.target = null;

    target.priceType = null;
    target.priceValue = null;
  }
}
