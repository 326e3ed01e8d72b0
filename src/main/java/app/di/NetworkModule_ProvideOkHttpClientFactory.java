/*
 * Builds the app's OkHttpClient for Dagger: get() pulls AppPreferences, Cache,
 * BeaconTrackingUploader and Context from their providers, in that order, and hands them to
 * NetworkModule.provideOkHttpClient. Nothing is cached in this class, so each get() builds a new
 * client with its own offline interceptor.
 */
package app.di;

import android.content.Context;
import app.helpers.BeaconTrackingUploader;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import preferences.AppPreferences;

/** Hands {@link NetworkModule#provideOkHttpClient} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<Cache> cacheProvider;
  private final Provider<BeaconTrackingUploader> networkHelperProvider;
  private final Provider<Context> contextProvider;

  /**
   * Holds providers rather than values, so each dependency is resolved afresh at every get().
   */
  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<AppPreferences> preferencesProvider, Provider<Cache> cacheProvider, Provider<BeaconTrackingUploader> networkHelperProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The arguments must stay in the order of provideOkHttpClient's parameters: preferences,
    // cache, network helper, context.
    return module.provideOkHttpClient(preferencesProvider.get(), cacheProvider.get(), networkHelperProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module, Provider<AppPreferences> preferencesProvider, Provider<Cache> cacheProvider, Provider<BeaconTrackingUploader> networkHelperProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, preferencesProvider, cacheProvider, networkHelperProvider, contextProvider);
  }
}
