/*
 * Finds the explore tab's collections list, coordinator layout and progress bar under the
 * fragment's view and stores them on the fragment. A missing id or wrong type throws with the
 * field description. unbind nulls all three fields and throws if called again.
 */
package com.evritra.londonguide.feature.explore;

import android.view.View;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;

/**
 * Binds the explore tab's list, progress bar and coordinator by id.
 */
public final class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  public ExploreFragment_ViewBinding(final ExploreFragment target, View source) {
    this.target = target;

    // Lookups run in order, so the first missing view is the one reported and the later ones are
    // not checked.
    target.collectionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.collections_recycler_view, "field 'collectionsRecyclerView'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes a later unbind throw here.
    this.target = null;

    target.collectionsRecyclerView = null;
    target.coordinatorLayout = null;
    target.progressBar = null;
  }
}
