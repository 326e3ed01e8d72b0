/*
 * Finds the categories tab's coordinator layout and grid under the fragment's view and writes them
 * into the fragment. A missing id or wrong type throws with the field description; unbind clears
 * both fields and throws when repeated.
 */
package com.evritra.londonguide.feature.categories;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;

/**
 * Binds the categories tab's grid and coordinator by id.
 */
public final class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  public CategoriesFragment_ViewBinding(final CategoriesFragment target, View source) {
    this.target = target;

    // Both lookups must succeed before the fragment uses these fields, because any failure throws
    // out of the constructor.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categories_recyclerview, "field 'categoriesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference first makes a repeated unbind throw instead of nulling
    // again.
    this.target = null;

    target.coordinatorLayout = null;
    target.categoriesRecyclerView = null;
  }
}
