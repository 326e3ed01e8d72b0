/*
 * Supplies a SchedulerProvider through Dagger's Factory interface: create or the constructor
 * stores a NetworkModule, and each get delegates to it.
 */
package app.di;

import dagger.internal.Factory;
import scheduling.SchedulerProvider;

/** Hands {@link NetworkModule#provideSchedulerProvider} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final NetworkModule module;

  public NetworkModule_ProvideSchedulerProviderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    // Nothing is cached here; every get calls the module method again.
    return module.provideSchedulerProvider();
  }

  public static NetworkModule_ProvideSchedulerProviderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSchedulerProviderFactory(module);
  }
}
