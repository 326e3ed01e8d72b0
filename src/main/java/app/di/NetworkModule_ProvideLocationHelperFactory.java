/*
 * Yields an OnboardingFactory whenever Dagger asks; get() takes nothing from other providers and
 * calls NetworkModule.provideLocationHelper, which constructs a new one on each call.
 */
package app.di;

import app.helpers.OnboardingFactory;
import dagger.internal.Factory;

/** Hands {@link NetworkModule#provideLocationHelper} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideLocationHelperFactory implements Factory<OnboardingFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideLocationHelperFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OnboardingFactory get() {
    return module.provideLocationHelper();
  }

  public static NetworkModule_ProvideLocationHelperFactory create(NetworkModule module) {
    return new NetworkModule_ProvideLocationHelperFactory(module);
  }
}
