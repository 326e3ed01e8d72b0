/*
 * Wires a DirectionsBottomSheetDialog to three tap targets: each view is found by id, kept in a
 * private field and given a debounced click listener that calls the matching dialog handler, and
 * only the journey-planner view is also stored on the dialog as a TextView. unbind clears that
 * field and detaches all three listeners, and it may run only once per binding.
 */
package com.evritra.londonguide.feature.poi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

public final class DirectionsBottomSheetDialog_ViewBinding implements Unbinder {
  private DirectionsBottomSheetDialog target;

  private View tflJourneyPlannerView;

  private View googleMapsView;

  private View cityMapperView;

  public DirectionsBottomSheetDialog_ViewBinding(final DirectionsBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tfl_journey_planners, "field 'tflJourneyPlanner' and method 'onTflJourneyPlannerClicked'");
    target.tflJourneyPlanner = Utils.castView(view, R.id.tfl_journey_planners, "field 'tflJourneyPlanner'", TextView.class);
    tflJourneyPlannerView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs on the main thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTflJourneyPlannerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_maps_directions, "method 'onGoogleMapsClicked'");
    googleMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoogleMapsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_mapper_directions, "method 'onCityMapperClicked'");
    cityMapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCityMapperClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DirectionsBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tflJourneyPlanner = null;

    // The anonymous listeners hold the dialog, so detaching them stops these views from
    // referencing it after unbind.
    tflJourneyPlannerView.setOnClickListener(null);
    tflJourneyPlannerView = null;
    googleMapsView.setOnClickListener(null);
    googleMapsView = null;
    cityMapperView.setOnClickListener(null);
    cityMapperView = null;
  }
}
