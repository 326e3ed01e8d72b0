package nearby;

import app.nearby.NearbyModule;
import app.nearby.NearbyView;

/**
 * The view of NearbyModule, as DaggerAppComponent asks for it.
 */
public final class NearbyModule_ProvideViewFactory {

  private NearbyModule_ProvideViewFactory() {
  }

  public static NearbyView provideView(NearbyModule module) {
    return module.getNearbyView();
  }
}
