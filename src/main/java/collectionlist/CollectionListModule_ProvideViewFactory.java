package collectionlist;

import app.collection.CollectionListModule;
import app.collection.CollectionListView;

/**
 * The view of CollectionListModule, as DaggerAppComponent asks for it.
 */
public final class CollectionListModule_ProvideViewFactory {

  private CollectionListModule_ProvideViewFactory() {
  }

  public static CollectionListView provideView(CollectionListModule module) {
    return module.provideView();
  }
}
