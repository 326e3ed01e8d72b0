/*
 * Static helper that writes an AppPreferences instance into the sharedPreferences field of a
 * DayReorderingOnboardingDialogFragment.
 */
package multiitineraries;

import com.evritra.londonguide.feature.itineraries.multi.DayReorderingOnboardingDialogFragment;
import preferences.AppPreferences;

/**
 * Sets the injected fields of DayReorderingOnboardingDialogFragment, as DaggerAppComponent calls them.
 */
public final class DayReorderingOnboardingDialogFragment_MembersInjector {
    private DayReorderingOnboardingDialogFragment_MembersInjector() {}

    public static void injectPreferences(DayReorderingOnboardingDialogFragment instance, AppPreferences sharedPreferences) {
        // A null argument is stored as it is, and a repeat call replaces the earlier value.
        instance.sharedPreferences = sharedPreferences;
    }
}
