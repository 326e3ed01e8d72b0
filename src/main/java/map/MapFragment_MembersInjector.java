/*
 * Static setters that write each injected dependency straight into a MapFragment field. Several
 * method names differ from the field and type they fill, so match them by field rather than by
 * name.
 */
package map;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.FileUtils;
import app.helpers.ReviewPromptTracker;
import app.helpers.ThemePinPaths;
import app.helpers.UiHelper;
import app.map.MapPresenter;
import com.evritra.londonguide.feature.map.MapFragment;

/**
 * Sets the injected fields of MapFragment, as DaggerAppComponent calls it.
 */
public final class MapFragment_MembersInjector {

  /**
   * No instances; every member is static.
   */
  private MapFragment_MembersInjector() {
  }

  public static void injectPresenter(MapFragment fragment, MapPresenter value) {
    fragment.mapPresenter = value;
  }

  public static void injectUiHelper(MapFragment fragment, UiHelper value) {
    fragment.viewHelper = value;
  }

  /**
   * injectThemeManager stores the FileUtils value in storageHelper.
   */
  public static void injectThemeManager(MapFragment fragment, FileUtils value) {
    fragment.storageHelper = value;
  }

  /**
   * injectThemeIconManager stores the ThemePinPaths value in themesHelper.
   */
  public static void injectThemeIconManager(MapFragment fragment, ThemePinPaths value) {
    fragment.themesHelper = value;
  }

  public static void injectImageLoader(MapFragment fragment, AndroidFrameworkHelper value) {
    fragment.androidFrameworkHelper = value;
  }

  /**
   * injectReviewPromptTracker stores its value in appRatingHelper.
   */
  public static void injectReviewPromptTracker(MapFragment fragment, ReviewPromptTracker value) {
    fragment.appRatingHelper = value;
  }
}
