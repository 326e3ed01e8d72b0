/*
 * Static helper that writes an AppPreferences instance into the sharedPreferences field of an
 * ItineraryReorderingOnboardingDialogFragment.
 */
package itineraries;

import com.evritra.londonguide.feature.itineraries.ItineraryReorderingOnboardingDialogFragment;
import preferences.AppPreferences;

/**
 * Sets the injected fields of ItineraryReorderingOnboardingDialogFragment, as DaggerAppComponent calls them.
 */
public final class ItineraryReorderingOnboardingDialogFragment_MembersInjector {
    private ItineraryReorderingOnboardingDialogFragment_MembersInjector() {}

    public static void injectPreferences(ItineraryReorderingOnboardingDialogFragment instance, AppPreferences sharedPreferences) {
        // The field is assigned directly from another package, so it must stay public, and a
        // repeat call replaces the earlier value.
        instance.sharedPreferences = sharedPreferences;
    }
}
