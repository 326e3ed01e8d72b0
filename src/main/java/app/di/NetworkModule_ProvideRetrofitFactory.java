/*
 * Gives Dagger a Retrofit on demand: get() takes AppPreferences and an OkHttpClient from their
 * providers and passes them to NetworkModule.provideRetrofit, which reads the server preference as
 * base URL. Nothing is cached here, so each call builds a new Retrofit.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import preferences.AppPreferences;
import retrofit2.Retrofit;

/** Hands {@link NetworkModule#provideRetrofit} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<AppPreferences> preferencesProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // A null server preference makes provideRetrofit throw from its !!, so get() fails instead of
    // returning a Retrofit.
    return module.provideRetrofit(preferencesProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module, Provider<AppPreferences> preferencesProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, preferencesProvider, okHttpClientProvider);
  }
}
