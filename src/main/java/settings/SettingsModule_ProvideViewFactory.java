package settings;

/**
 * The view of SettingsModule, as DaggerAppComponent asks for it.
 */
public final class SettingsModule_ProvideViewFactory {

  private SettingsModule_ProvideViewFactory() {
  }

  public static SettingsView provideView(SettingsPresenterFactory module) {
    return module.getView();
  }
}
