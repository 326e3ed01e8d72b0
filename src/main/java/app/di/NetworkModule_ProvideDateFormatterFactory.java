/*
 * Supplies DateFormatter objects for Dagger; get() depends on no other provider and calls
 * NetworkModule.provideDateFormatter each time, which returns a new DateFormatter per call.
 */
package app.di;

import app.helpers.DateFormatter;
import dagger.internal.Factory;

/** Hands {@link NetworkModule#provideDateFormatter} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideDateFormatterFactory implements Factory<DateFormatter> {
  private final NetworkModule module;

  public NetworkModule_ProvideDateFormatterFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DateFormatter get() {
    return module.provideDateFormatter();
  }

  public static NetworkModule_ProvideDateFormatterFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDateFormatterFactory(module);
  }
}
