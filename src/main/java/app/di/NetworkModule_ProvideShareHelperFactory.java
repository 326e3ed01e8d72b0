/*
 * Supplies a ShareLinkBuilder through Dagger's Factory interface, keeping the NetworkModule it was
 * built with and delegating each get to it.
 */
package app.di;

import app.helpers.ShareLinkBuilder;
import dagger.internal.Factory;

/** Hands {@link NetworkModule#provideShareHelper} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideShareHelperFactory implements Factory<ShareLinkBuilder> {
  private final NetworkModule module;

  public NetworkModule_ProvideShareHelperFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ShareLinkBuilder get() {
    // Each get calls the module anew; this class keeps no instance.
    return module.provideShareHelper();
  }

  public static NetworkModule_ProvideShareHelperFactory create(NetworkModule module) {
    return new NetworkModule_ProvideShareHelperFactory(module);
  }
}
