package developersettings;

/**
 * The view of DeveloperSettingsModule, as DaggerAppComponent asks for it.
 */
public final class DeveloperSettingsModule_ProvideViewFactory {

  private DeveloperSettingsModule_ProvideViewFactory() {
  }

  public static DeveloperSettingsView provideView(DeveloperSettingsViewHolder module) {
    return module.getView();
  }
}
