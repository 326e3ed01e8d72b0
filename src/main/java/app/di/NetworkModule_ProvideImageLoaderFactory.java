/*
 * Yields an AndroidFrameworkHelper whenever Dagger asks; get() takes nothing from other providers
 * and calls NetworkModule.provideImageLoader, which constructs a new one on each call.
 */
package app.di;

import app.helpers.AndroidFrameworkHelper;
import dagger.internal.Factory;

/** Hands {@link NetworkModule#provideImageLoader} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideImageLoaderFactory implements Factory<AndroidFrameworkHelper> {
  private final NetworkModule module;

  public NetworkModule_ProvideImageLoaderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AndroidFrameworkHelper get() {
    return module.provideImageLoader();
  }

  public static NetworkModule_ProvideImageLoaderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideImageLoaderFactory(module);
  }
}
