/*
 * Gives Dagger an AppPreferences on demand: get() reads the current Context from its provider and
 * calls NetworkModule.providePreferences, which constructs a new AppPreferences on every call
 * rather than sharing one.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import preferences.AppPreferences;

/** Hands {@link NetworkModule#providePreferences} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvidePreferencesFactory implements Factory<AppPreferences> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidePreferencesFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return module.providePreferences(contextProvider.get());
  }

  public static NetworkModule_ProvidePreferencesFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvidePreferencesFactory(module, contextProvider);
  }
}
