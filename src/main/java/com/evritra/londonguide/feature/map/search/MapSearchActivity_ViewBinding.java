/*
 * Extends the toolbar base binding: super binds its views first, then this class adds the
 * coordinator and the progress bar. Unbind clears its own two fields before calling super.unbind.
 */
package com.evritra.londonguide.feature.map.search;

import android.view.View;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

/**
 * Binds the search map screen's coordinator and progress bar; the toolbar is bound by the base binding.
 */
public final class MapSearchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MapSearchActivity target;

  public MapSearchActivity_ViewBinding(final MapSearchActivity target, View source) {
    // Runs first so the base class's views are bound before this class's. If it throws, neither of
    // this class's fields is set.
    super(target, source);

    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coord_layout_activity_map_search, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_activity_map_search, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MapSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.progressBar = null;
    // Runs last, so the base binding does its own cleanup after this class's fields are gone.
    super.unbind();
  }
}
