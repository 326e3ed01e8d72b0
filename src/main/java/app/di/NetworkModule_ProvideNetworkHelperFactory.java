/*
 * Yields the BeaconTrackingUploader that provideOkHttpClient uses for its connectivity check;
 * get() calls NetworkModule.provideNetworkHelper with no other input, and that builds a new object
 * each time.
 */
package app.di;

import app.helpers.BeaconTrackingUploader;
import dagger.internal.Factory;

/** Hands {@link NetworkModule#provideNetworkHelper} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideNetworkHelperFactory implements Factory<BeaconTrackingUploader> {
  private final NetworkModule module;

  public NetworkModule_ProvideNetworkHelperFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public BeaconTrackingUploader get() {
    return module.provideNetworkHelper();
  }

  public static NetworkModule_ProvideNetworkHelperFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNetworkHelperFactory(module);
  }
}
