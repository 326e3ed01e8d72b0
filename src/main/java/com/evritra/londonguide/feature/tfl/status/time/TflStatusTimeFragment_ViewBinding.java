/*
 * Looks up the fragment's list, swipe-refresh layout, progress bar and coordinator view in the
 * inflated layout and assigns them to its fields, then nulls all four on unbind. Between this
 * constructor and unbind, the fragment's view fields point at the current layout's views. A second
 * unbind throws because target is cleared on the first.
 */
package com.evritra.londonguide.feature.tfl.status.time;

import android.view.View;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;

/**
 * Binds the views of TflStatusTimeFragment by id. Each lookup throws if the view is missing or of the wrong type.
 */
public final class TflStatusTimeFragment_ViewBinding implements Unbinder {
  private TflStatusTimeFragment target;

  public TflStatusTimeFragment_ViewBinding(final TflStatusTimeFragment target, View source) {
    this.target = target;

    View view;
    target.lines = Utils.findRequiredViewAsType(source, R.id.android_brands_list, "field 'lines'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.android_brands_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.android_brands_progress_container, "field 'progressBar'", ProgressBar.class);
    // coordinatorLayout is declared as a plain View, so this lookup has no type check. The
    // fragment passes it to the styled snackbar it builds in showError.
    target.coordinatorLayout = Utils.findRequiredView(source, R.id.android_brands_coordinator_layout, "field 'coordinatorLayout'");
  }

  @Override
  public void unbind() {
    TflStatusTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lines = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.coordinatorLayout = null;
  }
}
