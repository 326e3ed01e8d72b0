/*
 * Both static methods assign one value to a field of the given activity without checks, and
 * neither depends on the other having run.
 */
package splash;

import app.helpers.AndroidFrameworkHelper;
import app.splash.SplashPresenter;
import com.evritra.londonguide.feature.splash.SplashActivity;

/**
 * Sets the injected fields of SplashActivity, as DaggerAppComponent calls it.
 */
public final class SplashActivity_MembersInjector {

  private SplashActivity_MembersInjector() {
  }

  public static void injectPresenter(SplashActivity activity, SplashPresenter value) {
    activity.splashPresenter = value;
  }

  public static void injectImageLoader(SplashActivity activity, AndroidFrameworkHelper value) {
    // injectImageLoader fills androidFrameworkHelper.
    activity.androidFrameworkHelper = value;
  }
}
