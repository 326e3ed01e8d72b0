/*
 * Gives Dagger a ReviewPromptTracker on demand: get() asks the AppPreferences provider for a value
 * and passes it to NetworkModule.provideReviewPromptTracker, which builds a new tracker per call.
 */
package app.di;

import app.helpers.ReviewPromptTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import preferences.AppPreferences;

/** Hands {@link NetworkModule#provideReviewPromptTracker} to DaggerAppComponent's providers. */
public final class NetworkModule_ProvideReviewPromptTrackerFactory implements Factory<ReviewPromptTracker> {
  private final NetworkModule module;
  private final Provider<AppPreferences> preferencesProvider;

  public NetworkModule_ProvideReviewPromptTrackerFactory(NetworkModule module, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ReviewPromptTracker get() {
    // The AppPreferences is fetched anew on each call, not kept from an earlier one.
    return module.provideReviewPromptTracker(preferencesProvider.get());
  }

  public static NetworkModule_ProvideReviewPromptTrackerFactory create(NetworkModule module, Provider<AppPreferences> preferencesProvider) {
    return new NetworkModule_ProvideReviewPromptTrackerFactory(module, preferencesProvider);
  }
}
