package navigation;

import app.navigation.OrientationOnboardingDialog;
import preferences.AppPreferences;

/**
 * Sets the injected fields of OrientationOnboardingDialog, as DaggerAppComponent calls it.
 */
public final class NavigationOnboardingDialogFragment_MembersInjector {

  private NavigationOnboardingDialogFragment_MembersInjector() {
  }

  public static void injectPreferences(OrientationOnboardingDialog dialog, AppPreferences value) {
    dialog.sharedPreferences = value;
  }
}
