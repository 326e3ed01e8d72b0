/*
 * Supplies a ThemePinPaths through Dagger's Factory interface, forwarding each get to the stored
 * NetworkModule.
 */
package app.di;

import app.helpers.ThemePinPaths;
import dagger.internal.Factory;

/** Hands {@link NetworkModule#provideThemeIconManager} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideThemeIconManagerFactory implements Factory<ThemePinPaths> {
  private final NetworkModule module;

  public NetworkModule_ProvideThemeIconManagerFactory(NetworkModule module) {
    // The module is kept as given; a null module would only fail later, when get is called.
    this.module = module;
  }

  @Override
  public ThemePinPaths get() {
    return module.provideThemeIconManager();
  }

  public static NetworkModule_ProvideThemeIconManagerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideThemeIconManagerFactory(module);
  }
}
