/*
 * Fills three public fields of CollectionListAdapter by plain assignment, with no null check, so
 * each field holds whatever the component last passed.
 */
package collectionlist;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.collection.list.CollectionListAdapter;
import preferences.AppPreferences;

/**
 * Sets the injected fields of CollectionListAdapter, as DaggerAppComponent calls it.
 */
public final class CollectionListAdapter_MembersInjector {

  private CollectionListAdapter_MembersInjector() {
  }

  /**
   * The UiHelper is stored in the field named presenter.
   */
  public static void injectUiHelper(CollectionListAdapter adapter, UiHelper value) {
    adapter.presenter = value;
  }

  /**
   * The AndroidFrameworkHelper is stored in androidFrameworkHelper.
   */
  public static void injectImageLoader(CollectionListAdapter adapter, AndroidFrameworkHelper value) {
    adapter.androidFrameworkHelper = value;
  }

  public static void injectPreferences(CollectionListAdapter adapter, AppPreferences value) {
    adapter.sharedPreferences = value;
  }
}
