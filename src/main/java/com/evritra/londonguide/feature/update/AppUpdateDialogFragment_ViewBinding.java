package com.evritra.londonguide.feature.update;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;

/**
 * Binds the views of AppUpdateDialogFragment by id. Each lookup throws if the view is missing or of the wrong type.
 */
public final class AppUpdateDialogFragment_ViewBinding implements Unbinder {
  private AppUpdateDialogFragment target;

  public AppUpdateDialogFragment_ViewBinding(final AppUpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.message = Utils.findRequiredViewAsType(source, R.id.textViewPoiDetailsPhone, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    AppUpdateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
