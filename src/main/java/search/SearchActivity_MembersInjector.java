/*
 * Five static setters fill SearchActivity's fields, each writing its argument directly with no
 * null check. The target comes from the body: injectImageLoader fills androidFrameworkHelper,
 * injectUiHelper fills viewHelper, and injectReviewPromptTracker stores its ReviewPromptTracker in
 * locationHelper.
 */
package search;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.ReviewPromptTracker;
import app.helpers.UiHelper;
import app.search.SearchPresenter;
import com.evritra.londonguide.feature.search.SearchActivity;
import com.evritra.londonguide.feature.search.SearchAdapter;

/**
 * Sets the injected fields of SearchActivity, as DaggerAppComponent calls it.
 */
public final class SearchActivity_MembersInjector {

  /**
   * Not instantiable outside the class.
   */
  private SearchActivity_MembersInjector() {
  }

  public static void injectPresenter(SearchActivity activity, SearchPresenter value) {
    activity.searchPresenter = value;
  }

  /**
   * Stores the SearchAdapter as passed; a second call replaces it.
   */
  public static void injectAdapter(SearchActivity activity, SearchAdapter value) {
    activity.searchAdapter = value;
  }

  public static void injectImageLoader(SearchActivity activity, AndroidFrameworkHelper value) {
    activity.androidFrameworkHelper = value;
  }

  public static void injectReviewPromptTracker(SearchActivity activity, ReviewPromptTracker value) {
    activity.locationHelper = value;
  }

  public static void injectUiHelper(SearchActivity activity, UiHelper value) {
    activity.viewHelper = value;
  }
}
