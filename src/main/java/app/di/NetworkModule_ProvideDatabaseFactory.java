/*
 * Gives Dagger a LocalDataStore on demand: each get() reads the Context provider again and calls
 * NetworkModule.provideDatabase, which constructs a new LocalDataStore every time, so separate
 * requests yield separate objects.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import guide.storage.LocalDataStore;
import javax.inject.Provider;

/** Hands {@link NetworkModule#provideDatabase} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideDatabaseFactory implements Factory<LocalDataStore> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideDatabaseFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDataStore get() {
    return module.provideDatabase(contextProvider.get());
  }

  public static NetworkModule_ProvideDatabaseFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideDatabaseFactory(module, contextProvider);
  }
}
