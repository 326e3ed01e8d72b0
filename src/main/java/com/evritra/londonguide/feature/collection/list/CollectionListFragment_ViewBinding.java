/*
 * Finds the collection list, its coordinator layout and its background GifImageView under the
 * fragment's view and writes them into the fragment. Any lookup throws, quoting the field
 * description, if its id is absent or the view has another type; unbind clears all three once.
 */
package com.evritra.londonguide.feature.collection.list;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.views.GifImageView;

/**
 * Binds the collection list, its coordinator and background image by id.
 */
public final class CollectionListFragment_ViewBinding implements Unbinder {
  private CollectionListFragment target;

  public CollectionListFragment_ViewBinding(final CollectionListFragment target, View source) {
    this.target = target;

    target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvCollectionItems, "field 'poisRecyclerView'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.clCoordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The view under this id must be a GifImageView, not just any ImageView, or the typed lookup
    // throws.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.ivCollectionBackground, "field 'backgroundImage'", GifImageView.class);
  }

  @Override
  public void unbind() {
    CollectionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target here means unbind already ran, so the repeated call throws.
    this.target = null;

    target.poisRecyclerView = null;
    target.coordinatorLayout = null;
    target.backgroundImage = null;
  }
}
