package navigation;

import app.navigation.NavigationPresenterFactory;
import app.navigation.NavigationView;

/**
 * The view of NavigationModule, as DaggerAppComponent asks for it.
 */
public final class NavigationModule_ProvideViewFactory {

  private NavigationModule_ProvideViewFactory() {
  }

  public static NavigationView provideView(NavigationPresenterFactory module) {
    return module.getNavigationView();
  }
}
