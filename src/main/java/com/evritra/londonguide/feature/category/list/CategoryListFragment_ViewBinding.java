/*
 * Finds the category list's progress bar, list and coordinator layout under the fragment's view,
 * each by its own fragment_category_list id, and stores them on the fragment. Any absent id or
 * mismatched type throws, quoting the field description. unbind nulls the three fields and allows
 * a single call only.
 */
package com.evritra.londonguide.feature.category.list;

import android.view.View;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;

/**
 * Binds the category list's progress bar, list and coordinator by id.
 */
public final class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  public CategoryListFragment_ViewBinding(final CategoryListFragment target, View source) {
    this.target = target;

    // The three ids are checked in this order, so the first missing one is the one reported.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_category_list_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_category_list_recycler_view, "field 'poisRecyclerView'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.fragment_category_list_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    CategoryListFragment target = this.target;
    // The constructor always sets target, so null means the bindings were cleared and the call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.poisRecyclerView = null;
    target.coordinatorLayout = null;
  }
}
