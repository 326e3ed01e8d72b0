package com.evritra.londonguide.feature.bridges;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;

/**
 * Binds the views of BridgesDialogFragment by id. Each lookup throws if the view is missing or of the wrong type.
 */
public final class BridgesDialogFragment_ViewBinding implements Unbinder {
  private BridgesDialogFragment target;

  public BridgesDialogFragment_ViewBinding(final BridgesDialogFragment target, View source) {
    this.target = target;

    View view;
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    BridgesDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
