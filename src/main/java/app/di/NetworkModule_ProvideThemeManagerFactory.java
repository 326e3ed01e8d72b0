/*
 * Supplies a FileUtils instance through Dagger's Factory interface; get forwards to the
 * NetworkModule's provideThemeManager.
 */
package app.di;

import app.helpers.FileUtils;
import dagger.internal.Factory;

/** Hands {@link NetworkModule#provideThemeManager} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideThemeManagerFactory implements Factory<FileUtils> {
  private final NetworkModule module;

  public NetworkModule_ProvideThemeManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public FileUtils get() {
    return module.provideThemeManager();
  }

  /**
   * Same as calling the constructor; each call builds a separate factory around the given module.
   */
  public static NetworkModule_ProvideThemeManagerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideThemeManagerFactory(module);
  }
}
