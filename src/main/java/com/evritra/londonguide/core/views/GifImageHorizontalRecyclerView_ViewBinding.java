/*
 * Finds the strip's recycler view under the source view and stores it on the target, throwing with
 * the quoted field description if it is missing or not a RecyclerView. unbind clears it and may be
 * called only once.
 */
package com.evritra.londonguide.core.views;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds the strip's recycler view.
 */
public class GifImageHorizontalRecyclerView_ViewBinding implements Unbinder {
  private GifImageHorizontalRecyclerView target;

  public GifImageHorizontalRecyclerView_ViewBinding(GifImageHorizontalRecyclerView target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GifImageHorizontalRecyclerView target = this.target;
    // A second unbind reaches this line with a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
