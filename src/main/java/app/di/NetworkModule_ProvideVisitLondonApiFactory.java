/*
 * Supplies a VisitLondonApi through Dagger's Factory interface, resolving a Retrofit from the
 * injected provider and handing it to the NetworkModule method that builds the API.
 */
package app.di;

import com.evritra.londonguide.core.api.VisitLondonApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Hands {@link NetworkModule#provideVisitLondonApi} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideVisitLondonApiFactory implements Factory<VisitLondonApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideVisitLondonApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VisitLondonApi get() {
    // Queried on every get, so each API is built from the Retrofit the provider supplies at that
    // moment.
    return module.provideVisitLondonApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideVisitLondonApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideVisitLondonApiFactory(module, retrofitProvider);
  }
}
