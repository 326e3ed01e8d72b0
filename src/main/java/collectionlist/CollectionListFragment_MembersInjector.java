/*
 * Writes CollectionListFragment's presenter, UI helper and framework helper into its public
 * fields, one static method per field. Each only assigns, so the order of calls is free and a
 * repeat overwrites.
 */
package collectionlist;

import app.collection.CollectionListPresenter;
import app.helpers.AndroidFrameworkHelper;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.collection.list.CollectionListFragment;

/**
 * Sets the injected fields of CollectionListFragment, as DaggerAppComponent calls it.
 */
public final class CollectionListFragment_MembersInjector {

  private CollectionListFragment_MembersInjector() {
  }

  public static void injectPresenter(CollectionListFragment fragment, CollectionListPresenter value) {
    fragment.collectionListPresenter = value;
  }

  public static void injectUiHelper(CollectionListFragment fragment, UiHelper value) {
    fragment.viewHelper = value;
  }

  /**
   * The AndroidFrameworkHelper goes to the androidFrameworkHelper field.
   */
  public static void injectImageLoader(CollectionListFragment fragment, AndroidFrameworkHelper value) {
    fragment.androidFrameworkHelper = value;
  }
}
