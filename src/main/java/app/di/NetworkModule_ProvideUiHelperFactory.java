/*
 * Supplies a UiHelper through Dagger's Factory interface by forwarding each get to the
 * NetworkModule held since construction.
 */
package app.di;

import app.helpers.UiHelper;
import dagger.internal.Factory;

/** Hands {@link NetworkModule#provideUiHelper} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideUiHelperFactory implements Factory<UiHelper> {
  private final NetworkModule module;

  public NetworkModule_ProvideUiHelperFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public UiHelper get() {
    // No result is stored, so each get yields what the module returns on that call.
    return module.provideUiHelper();
  }

  public static NetworkModule_ProvideUiHelperFactory create(NetworkModule module) {
    return new NetworkModule_ProvideUiHelperFactory(module);
  }
}
