/*
 * Supplies the Context held by a NetworkModule; get() needs no other provider and returns the same
 * object on every call, because provideContext returns the module's field.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;

/** Hands {@link NetworkModule#provideContext} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideContextFactory implements Factory<Context> {
  private final NetworkModule module;

  public NetworkModule_ProvideContextFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return module.provideContext();
  }

  public static NetworkModule_ProvideContextFactory create(NetworkModule module) {
    return new NetworkModule_ProvideContextFactory(module);
  }
}
