/*
 * Supplies the TfLUnifiedApi through Dagger's Factory interface by delegating each get to the
 * NetworkModule passed to create or the constructor.
 */
package app.di;

import com.evritra.londonguide.core.api.TfLUnifiedApi;
import dagger.internal.Factory;

/** Hands {@link NetworkModule#provideTfLUnifiedApi} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideTfLUnifiedApiFactory implements Factory<TfLUnifiedApi> {
  private final NetworkModule module;

  public NetworkModule_ProvideTfLUnifiedApiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public TfLUnifiedApi get() {
    // Called on every get, so whether callers share one instance depends on the module method.
    return module.provideTfLUnifiedApi();
  }

  public static NetworkModule_ProvideTfLUnifiedApiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideTfLUnifiedApiFactory(module);
  }
}
