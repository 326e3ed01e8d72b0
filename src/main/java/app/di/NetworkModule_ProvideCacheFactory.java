/*
 * Gives Dagger a Cache on demand: get() takes the current Context from its provider and calls
 * NetworkModule.provideCache, so every call builds a new Cache object over the same "http"
 * directory.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.Cache;

/** Hands {@link NetworkModule#provideCache} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideCacheFactory implements Factory<Cache> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideCacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // No result is kept here between calls.
    return module.provideCache(contextProvider.get());
  }

  public static NetworkModule_ProvideCacheFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideCacheFactory(module, contextProvider);
  }
}
