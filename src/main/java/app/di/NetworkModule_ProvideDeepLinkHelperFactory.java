/*
 * Supplies DeepLinkHelper objects for Dagger; get() needs only the module and calls
 * NetworkModule.provideDeepLinkHelper every time, so each caller receives its own new
 * DeepLinkHelper.
 */
package app.di;

import dagger.internal.Factory;
import helpers.DeepLinkHelper;

/** Hands {@link NetworkModule#provideDeepLinkHelper} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideDeepLinkHelperFactory implements Factory<DeepLinkHelper> {
  private final NetworkModule module;

  public NetworkModule_ProvideDeepLinkHelperFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkHelper get() {
    return module.provideDeepLinkHelper();
  }

  public static NetworkModule_ProvideDeepLinkHelperFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDeepLinkHelperFactory(module);
  }
}
