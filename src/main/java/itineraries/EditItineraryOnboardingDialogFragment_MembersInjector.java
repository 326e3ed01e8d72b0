/*
 * Static helper that writes an AppPreferences instance into the sharedPreferences field of an
 * EditItineraryOnboardingDialogFragment.
 */
package itineraries;

import com.evritra.londonguide.feature.itineraries.EditItineraryOnboardingDialogFragment;
import preferences.AppPreferences;

/**
 * Sets the injected fields of EditItineraryOnboardingDialogFragment, as DaggerAppComponent calls them.
 */
public final class EditItineraryOnboardingDialogFragment_MembersInjector {
    /**
     * The constructor is private and the class holds static methods, so it is never instantiated.
     */
    private EditItineraryOnboardingDialogFragment_MembersInjector() {}

    public static void injectPreferences(EditItineraryOnboardingDialogFragment instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
