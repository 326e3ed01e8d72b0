/*
 * Connects TflFragment to its layout: a photo view is bound as a field, and seven views are each
 * bound both as a fragment field and as a click target. Each click target calls its matching
 * handler through a debounced listener. Each clickable view is held twice, in the fragment and in
 * a private field here, and unbind clears both and detaches every listener. The binding is single
 * use: the constructor sets the target, and unbind, callable once, nulls it.
 */
package com.evritra.londonguide.feature.tfl;

import android.view.View;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the views of TflFragment by id and hands their clicks to its handlers. Each lookup throws if the view is missing or of the wrong type.
 */
public final class TflFragment_ViewBinding implements Unbinder {
  /**
   * All seven listeners capture the target, so the fragment stays reachable from its views until
   * unbind removes them.
   */
  private TflFragment target;

  /**
   * This and the six fields below keep the clickable views. Unbind uses them to detach listeners
   * after it has already nulled the fragment's own view fields.
   */
  private View onFloatingActionButtonClickedView;

  private View onFloatingActionButtonMenuClickedView;

  private View onFloatingActionButtonBackgroundClickedView;

  private View onTubeClickedView;

  private View onNightTubeClickedView;

  private View onRailClickedView;

  private View onBusClickedView;

  public TflFragment_ViewBinding(final TflFragment target, View source) {
    this.target = target;

    View view;
    // Bound with a type check only. No listener is set on the photo view here.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    // The description names both the field and the handler, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.rail_container, "field 'railContainer' and method 'onRailClicked'");
    // Stored untyped as a View with no cast, unlike the floating action button and the menu below.
    target.railContainer = view;
    onRailClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRailClicked$app_googlePlayStoreRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.tube_container, "field 'tubeContainer' and method 'onTubeClicked'");
    target.tubeContainer = view;
    onTubeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTubeClicked$app_googlePlayStoreRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_container, "field 'busContainer' and method 'onBusClicked'");
    target.busContainer = view;
    onBusClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBusClicked$app_googlePlayStoreRelease();
      }
    });
    // The view under R.id.ring_container is bound to nightTubeContainer and onNightTubeClicked.
    // The id and the field names differ, so the layout must keep the id ring_container.
    view = Utils.findRequiredView(source, R.id.ring_container, "field 'nightTubeContainer' and method 'onNightTubeClicked'");
    target.nightTubeContainer = view;
    onNightTubeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNightTubeClicked$app_googlePlayStoreRelease();
      }
    });
    // Looked up untyped first, so the same view serves both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.floating_action_button, "field 'floatingActionButton' and method 'onFloatingActionButtonClicked'");
    // castView throws, naming floatingActionButton, if the view is not a FloatingActionButton. A
    // layout change to another type therefore fails here at bind time, before the listener is set.
    target.floatingActionButton = Utils.castView(view, R.id.floating_action_button, "field 'floatingActionButton'", FloatingActionButton.class);
    onFloatingActionButtonClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingActionButtonClicked$app_googlePlayStoreRelease();
      }
    });
    // The background view is clickable on its own and has a handler separate from the button and
    // the menu.
    view = Utils.findRequiredView(source, R.id.floating_action_button_background, "field 'floatingActionButtonBackground' and method 'onFloatingActionButtonBackgroundClicked'");
    target.floatingActionButtonBackground = view;
    onFloatingActionButtonBackgroundClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingActionButtonBackgroundClicked$app_googlePlayStoreRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_action_button_menu, "field 'floatingActionButtonMenu' and method 'onFloatingActionButtonMenuClicked'");
    // Cast to CardView. A view of another type under this id fails here, so its listener is never
    // set.
    target.floatingActionButtonMenu = Utils.castView(view, R.id.floating_action_button_menu, "field 'floatingActionButtonMenu'", CardView.class);
    onFloatingActionButtonMenuClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingActionButtonMenuClicked$app_googlePlayStoreRelease();
      }
    });
  }

  @Override
  public void unbind() {
    TflFragment target = this.target;
    // A null target means unbind already ran. The throw stops a second pass over listener fields
    // that are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled before listeners are removed. Because the listener views are held
    // in this class's own fields, that order does not matter.
    target.photoView = null;
    target.railContainer = null;
    target.tubeContainer = null;
    target.busContainer = null;
    target.nightTubeContainer = null;
    target.floatingActionButton = null;
    target.floatingActionButtonBackground = null;
    target.floatingActionButtonMenu = null;
    // Listeners are removed in a different order from binding. Each removal stands alone, so the
    // order has no effect.
    onFloatingActionButtonClickedView.setOnClickListener(null);
    onFloatingActionButtonClickedView = null;
    onFloatingActionButtonMenuClickedView.setOnClickListener(null);
    onFloatingActionButtonMenuClickedView = null;
    onFloatingActionButtonBackgroundClickedView.setOnClickListener(null);
    onFloatingActionButtonBackgroundClickedView = null;
    onTubeClickedView.setOnClickListener(null);
    onTubeClickedView = null;
    onNightTubeClickedView.setOnClickListener(null);
    onNightTubeClickedView = null;
    onRailClickedView.setOnClickListener(null);
    onRailClickedView = null;
    onBusClickedView.setOnClickListener(null);
    onBusClickedView = null;
  }
}
