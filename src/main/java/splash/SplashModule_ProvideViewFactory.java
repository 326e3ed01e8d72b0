package splash;

import app.splash.SplashView;
import app.splash.SplashViewHolder;

/**
 * The view of SplashModule, as DaggerAppComponent asks for it.
 */
public final class SplashModule_ProvideViewFactory {

  private SplashModule_ProvideViewFactory() {
  }

  public static SplashView provideView(SplashViewHolder module) {
    return module.getView();
  }
}
