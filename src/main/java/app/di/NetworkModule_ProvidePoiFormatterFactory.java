/*
 * Supplies AnalyticsHelper objects for Dagger; get() depends on no other provider and calls
 * NetworkModule.providePoiFormatter each time, which returns a new AnalyticsHelper per call.
 */
package app.di;

import dagger.internal.Factory;
import helpers.AnalyticsHelper;

/** Hands {@link NetworkModule#providePoiFormatter} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvidePoiFormatterFactory implements Factory<AnalyticsHelper> {
  private final NetworkModule module;

  public NetworkModule_ProvidePoiFormatterFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsHelper get() {
    return module.providePoiFormatter();
  }

  public static NetworkModule_ProvidePoiFormatterFactory create(NetworkModule module) {
    return new NetworkModule_ProvidePoiFormatterFactory(module);
  }
}
