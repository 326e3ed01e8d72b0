/*
 * Binds one item of the horizontal image strip: the constructor takes the holder and its item
 * view, finds the container and the image under that view and writes them into the holder. The
 * holder's fields stay set until unbind clears them, and unbind may run only once.
 */
package com.evritra.londonguide.core.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds an item's container and its image.
 */
public class GifImageHorizontalRecyclerView$GifImageHorizontalRecyclerViewAdapter$GifImageHorizontalItemViewHolder_ViewBinding implements Unbinder {
  private GifImageHorizontalRecyclerView.GifImageHorizontalRecyclerViewAdapter.GifImageHorizontalItemViewHolder target;

  public GifImageHorizontalRecyclerView$GifImageHorizontalRecyclerViewAdapter$GifImageHorizontalItemViewHolder_ViewBinding(GifImageHorizontalRecyclerView.GifImageHorizontalRecyclerViewAdapter.GifImageHorizontalItemViewHolder target, View source) {
    this.target = target;
    // The container is looked up without a type check, so any kind of view under this id satisfies
    // it; only its absence throws.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", GifImageView.class);
  }

  @Override
  public void unbind() {
    GifImageHorizontalRecyclerView.GifImageHorizontalRecyclerViewAdapter.GifImageHorizontalItemViewHolder target = this.target;
    // Reading the target into a local before nulling the field lets the remaining lines clear the
    // holder while a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.image = null;
  }
}
