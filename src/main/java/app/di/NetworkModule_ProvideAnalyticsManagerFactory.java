/*
 * Lets Dagger obtain an AnalyticsTracker on demand: get() asks the Context provider for its
 * current value and passes it to NetworkModule.provideAnalyticsManager. Nothing is cached, so each
 * call returns a new tracker, and this class sets none of its injected members.
 */
package app.di;

import analytics.AnalyticsTracker;
import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Hands {@link NetworkModule#provideAnalyticsManager} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsTracker> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideAnalyticsManagerFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return module.provideAnalyticsManager(contextProvider.get());
  }

  public static NetworkModule_ProvideAnalyticsManagerFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideAnalyticsManagerFactory(module, contextProvider);
  }
}
