package more;

/**
 * The view of MoreModule, as DaggerAppComponent asks for it.
 */
public final class MoreModule_ProvideViewFactory {

  private MoreModule_ProvideViewFactory() {
  }

  public static MoreView provideView(MoreViewWrapper module) {
    return module.getView();
  }
}
