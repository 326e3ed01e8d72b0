package collection;



/**
 * The view of the collection module (CollectionPresenterFactory), as DaggerAppComponent asks for it.
 */
public final class CollectionModule_ProvideViewFactory {

  private CollectionModule_ProvideViewFactory() {
  }

  public static CollectionView provideView(CollectionPresenterFactory module) {
    return module.getView();
  }
}
