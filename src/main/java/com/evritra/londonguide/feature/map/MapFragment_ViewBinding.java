/*
 * Connects MapFragment to its layout: the constructor writes five view fields from the source
 * view, and unbind nulls the same five. Unbind also drops the target, so a second call throws.
 * Calls must come in that order, with one unbind per binding.
 */
package com.evritra.londonguide.feature.map;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.mapbox.mapboxsdk.maps.MapView;

/**
 * Binds the map, the card list, the progress bar, the empty text and the coordinator by id.
 */
public final class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.poisRecyclerView, "field 'poisRecyclerView'", RecyclerView.class);
    // A missing view, or one that is not a MapView, under R.id.mapView throws here. The progress
    // bar, empty text and coordinator fields are then left unassigned.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A null target means unbind already ran. The exception stops a second clearing pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poisRecyclerView = null;
    target.mapView = null;
    target.progressBar = null;
    target.empty = null;
    target.coordinatorLayout = null;
  }
}
