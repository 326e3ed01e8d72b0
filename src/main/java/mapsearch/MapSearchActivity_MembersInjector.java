/*
 * Static setters that write MapSearchActivity's injected dependencies directly into its fields,
 * one setter per field.
 */
package mapsearch;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.OnboardingFactory;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.map.search.MapSearchActivity;

/**
 * Sets the injected fields of MapSearchActivity, as DaggerAppComponent calls it.
 */
public final class MapSearchActivity_MembersInjector {

  private MapSearchActivity_MembersInjector() {
  }

  public static void injectPresenter(MapSearchActivity activity, MapSearchPresenter value) {
    activity.mapSearchPresenter = value;
  }

  /**
   * injectUiHelper stores the UiHelper in viewHelper.
   */
  public static void injectUiHelper(MapSearchActivity activity, UiHelper value) {
    activity.viewHelper = value;
  }

  /**
   * injectImageLoader stores the AndroidFrameworkHelper value in androidFrameworkHelper.
   */
  public static void injectImageLoader(MapSearchActivity activity, AndroidFrameworkHelper value) {
    activity.androidFrameworkHelper = value;
  }

  /**
   * injectLocationHelper stores the OnboardingFactory value in analyticsHelper; its name matches
   * neither the type nor the field.
   */
  public static void injectLocationHelper(MapSearchActivity activity, OnboardingFactory value) {
    activity.analyticsHelper = value;
  }
}
