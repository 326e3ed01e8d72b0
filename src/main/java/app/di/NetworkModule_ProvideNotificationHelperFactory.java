/*
 * Gives Dagger a NotificationHelper on demand: get() reads the current Context from its provider
 * and calls NetworkModule.provideNotificationHelper, which builds a new helper per call.
 */
package app.di;

import android.content.Context;
import app.helpers.NotificationHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Hands {@link NetworkModule#provideNotificationHelper} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideNotificationHelperFactory implements Factory<NotificationHelper> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNotificationHelperFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationHelper get() {
    // The helper comes back with its injected members unset; they are filled only through
    // AppComponent.injectNotificationHelper.
    return module.provideNotificationHelper(contextProvider.get());
  }

  public static NetworkModule_ProvideNotificationHelperFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNotificationHelperFactory(module, contextProvider);
  }
}
