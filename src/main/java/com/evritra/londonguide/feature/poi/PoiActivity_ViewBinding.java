/*
 * Connects a PoiActivity to its detail layout: the constructor first lets the base binding run,
 * then looks up each view by id and stores it on the activity, and for nine views also installs a
 * debounced click listener that forwards to an activity handler. Those nine views are kept in
 * private fields of this binding as well, so unbind can still detach their listeners after the
 * activity's fields are nulled. Four image views are optional and may stay null; every other
 * lookup throws when the id is missing or the type is wrong. unbind may run once, clears every
 * field, then calls the base unbind.
 */
package com.evritra.londonguide.feature.poi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;
import com.evritra.londonguide.core.views.ExpandableTextView;
import com.evritra.londonguide.core.views.GifImageCarouselView;
import com.evritra.londonguide.core.views.GifImageHorizontalRecyclerView;
import com.evritra.londonguide.core.views.GifImageView;
import com.evritra.londonguide.core.views.VisitLondonButton;

public final class PoiActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PoiActivity target;

  /**
   * Each of these View fields holds the same object as a clickable field on the activity, kept
   * here so its listener can be removed in unbind.
   */
  private View playView;

  private View videoView;

  private View saveToggleView;

  private View nearbyContainerView;

  private View directionsContainerView;

  private View websiteContainerView;

  private View shareContainerView;

  private View getDirectionsButtonView;

  private View accessibilityView;

  /**
   * All lookups search within source, the root view passed in.
   */
  public PoiActivity_ViewBinding(final PoiActivity target, View source) {
    super(target, source);

    this.target = target;

    // view is reused for every clickable lookup: found untyped for the listener, then cast for the
    // activity field.
    View view;
    // Stored as a plain View because no narrower type is requested; only its presence is checked.
    target.coordinatorLayout = Utils.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    // Optional lookups return null instead of throwing when the id is absent, so code reading
    // these four fields must handle null.
    target.backgroundImage = Utils.findOptionalViewAsType(source, R.id.background_image, "field 'backgroundImage'", GifImageView.class);
    target.images = Utils.findOptionalViewAsType(source, R.id.images, "field 'images'", GifImageCarouselView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", GifImageView.class);
    target.imagesRecyclerView = Utils.findOptionalViewAsType(source, R.id.images_recycler_view, "field 'imagesRecyclerView'", GifImageHorizontalRecyclerView.class);
    // The lookup message names both the field and the handler, so a missing id reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onPlayClicked$app_googlePlayStoreRelease'");
    // castView throws if the view at R.id.play is not an ImageView; the listener is attached only
    // after the cast succeeds.
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    // Each tap reaches the handler at most once per main-thread pass, since the debouncing
    // listener ignores clicks while it is disabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked$app_googlePlayStoreRelease();
      }
    });
    // The video container is bound without a listener; only the VideoView found next gets a click
    // handler.
    target.videoContainer = Utils.findRequiredView(source, R.id.video_container, "field 'videoContainer'");
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onVideoClicked$app_googlePlayStoreRelease'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", VideoView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClicked$app_googlePlayStoreRelease();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    // Title, dates, bullet divider, the travel time parts and address are required and typed, and
    // none of them has a listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.dates = Utils.findRequiredViewAsType(source, R.id.dates, "field 'dates'", TextView.class);
    target.bulletDivider = Utils.findRequiredViewAsType(source, R.id.bullet_divider, "field 'bulletDivider'", TextView.class);
    target.travelTimeContainer = Utils.findRequiredView(source, R.id.travel_time_container, "field 'travelTimeContainer'");
    target.travelTimeImage = Utils.findRequiredViewAsType(source, R.id.travel_time_image, "field 'travelTimeImage'", ImageView.class);
    target.travelTime = Utils.findRequiredViewAsType(source, R.id.travel_time, "field 'travelTime'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // The save toggle is an ImageView whose clicks go to the activity; this binding does not
    // change its state itself.
    view = Utils.findRequiredView(source, R.id.save_toggle, "field 'saveToggle' and method 'onSaveToggledClicked$app_googlePlayStoreRelease'");
    target.saveToggle = Utils.castView(view, R.id.save_toggle, "field 'saveToggle'", ImageView.class);
    saveToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveToggledClicked$app_googlePlayStoreRelease();
      }
    });
    // Each of the four action containers (nearby, directions, website, share) is bound as a
    // LinearLayout with a click handler, followed by its image as a plain field without one.
    view = Utils.findRequiredView(source, R.id.nearby_container, "field 'nearbyContainer' and method 'onNearbyClicked$app_googlePlayStoreRelease'");
    target.nearbyContainer = Utils.castView(view, R.id.nearby_container, "field 'nearbyContainer'", LinearLayout.class);
    nearbyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNearbyClicked$app_googlePlayStoreRelease();
      }
    });
    target.nearbyImage = Utils.findRequiredViewAsType(source, R.id.nearby_image, "field 'nearbyImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.directions_container, "field 'directionsContainer' and method 'onDirectionsClicked$app_googlePlayStoreRelease'");
    target.directionsContainer = Utils.castView(view, R.id.directions_container, "field 'directionsContainer'", LinearLayout.class);
    directionsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDirectionsClicked$app_googlePlayStoreRelease();
      }
    });
    target.directionsImage = Utils.findRequiredViewAsType(source, R.id.directions_image, "field 'directionsImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.website_container, "field 'websiteContainer' and method 'onWebsiteClicked$app_googlePlayStoreRelease'");
    target.websiteContainer = Utils.castView(view, R.id.website_container, "field 'websiteContainer'", LinearLayout.class);
    websiteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebsiteClicked$app_googlePlayStoreRelease();
      }
    });
    target.websiteImage = Utils.findRequiredViewAsType(source, R.id.website_image, "field 'websiteImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_container, "field 'shareContainer' and method 'onShareClicked$app_googlePlayStoreRelease'");
    target.shareContainer = Utils.castView(view, R.id.share_container, "field 'shareContainer'", LinearLayout.class);
    shareContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked$app_googlePlayStoreRelease();
      }
    });
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageView.class);
    // description must be an ExpandableTextView from the app's own views package, or the typed
    // lookup throws.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", ExpandableTextView.class);
    // Bound by R.id.important_information_card_view but typed as View, so any view class at that
    // id passes.
    target.importantInformation = Utils.findRequiredView(source, R.id.important_information_card_view, "field 'importantInformation'");
    target.importantInformationTitle = Utils.findRequiredViewAsType(source, R.id.important_information_title, "field 'importantInformationTitle'", TextView.class);
    target.importantInformationDescription = Utils.findRequiredViewAsType(source, R.id.important_information_description, "field 'importantInformationDescription'", TextView.class);
    target.prices = Utils.findRequiredViewAsType(source, R.id.prices, "field 'prices'", LinearLayout.class);
    target.pricesTitle = Utils.findRequiredViewAsType(source, R.id.prices_title, "field 'pricesTitle'", TextView.class);
    target.buttons = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'buttons'", LinearLayout.class);
    // Field getDirectionsButton maps to R.id.directions, distinct from R.id.directions_container
    // above; each has its own handler.
    view = Utils.findRequiredView(source, R.id.directions, "field 'getDirectionsButton' and method 'onGetDirectionsClicked$app_googlePlayStoreRelease'");
    target.getDirectionsButton = Utils.castView(view, R.id.directions, "field 'getDirectionsButton'", VisitLondonButton.class);
    getDirectionsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetDirectionsClicked$app_googlePlayStoreRelease();
      }
    });
    // Both buttons here are VisitLondonButton; castView fails if either id resolves to another
    // class.
    view = Utils.findRequiredView(source, R.id.accessibility, "field 'accessibility' and method 'onAccessibilityClicked$app_googlePlayStoreRelease'");
    target.accessibility = Utils.castView(view, R.id.accessibility, "field 'accessibility'", VisitLondonButton.class);
    accessibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccessibilityClicked$app_googlePlayStoreRelease();
      }
    });
    // Each divider is required, so listFilteringNull never drops an entry here and dividers holds
    // three views in id order 1, 2, 3 whenever the constructor completes.
    target.dividers = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.divider_1, "field 'dividers'"), Utils.findRequiredView(source, R.id.divider_2, "field 'dividers'"), Utils.findRequiredView(source, R.id.divider_3, "field 'dividers'"));
  }

  @Override
  public void unbind() {
    PoiActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the activity with no view references once unbound; code
    // using them after unbind sees null.
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.progressBar = null;
    target.content = null;
    target.backgroundImage = null;
    target.images = null;
    target.image = null;
    target.imagesRecyclerView = null;
    target.play = null;
    target.videoContainer = null;
    target.video = null;
    target.nestedScrollView = null;
    target.title = null;
    target.dates = null;
    target.bulletDivider = null;
    target.travelTimeContainer = null;
    target.travelTimeImage = null;
    target.travelTime = null;
    target.address = null;
    target.saveToggle = null;
    target.nearbyContainer = null;
    target.nearbyImage = null;
    target.directionsContainer = null;
    target.directionsImage = null;
    target.websiteContainer = null;
    target.websiteImage = null;
    target.shareContainer = null;
    target.shareImage = null;
    target.description = null;
    target.importantInformation = null;
    target.importantInformationTitle = null;
    target.importantInformationDescription = null;
    target.prices = null;
    target.pricesTitle = null;
    target.buttons = null;
    target.getDirectionsButton = null;
    target.accessibility = null;
    // Drops the list built from the three dividers; the divider views themselves are not changed.
    target.dividers = null;

    // Detaching listeners removes the views' references back to the activity through the anonymous
    // handlers; these private fields are the only handle left because the activity fields are
    // already null.
    playView.setOnClickListener(null);
    playView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    saveToggleView.setOnClickListener(null);
    saveToggleView = null;
    nearbyContainerView.setOnClickListener(null);
    nearbyContainerView = null;
    directionsContainerView.setOnClickListener(null);
    directionsContainerView = null;
    websiteContainerView.setOnClickListener(null);
    websiteContainerView = null;
    shareContainerView.setOnClickListener(null);
    shareContainerView = null;
    getDirectionsButtonView.setOnClickListener(null);
    getDirectionsButtonView = null;
    accessibilityView.setOnClickListener(null);
    accessibilityView = null;

    // Base fields are released last, mirroring the constructor, where the base binding ran first.
    super.unbind();
  }
}
