/*
 * A single static setter writes the AppPreferences argument into the dialog fragment's
 * sharedPreferences field without a check, so a null is stored and a later call replaces the
 * value.
 */
package itineraries;

import com.evritra.londonguide.feature.itineraries.AddToItinerariesDialogFragment;
import preferences.AppPreferences;

/**
 * Sets the injected fields of AddToItinerariesDialogFragment, as DaggerAppComponent calls them.
 */
public final class AddToItinerariesDialogFragment_MembersInjector {
    private AddToItinerariesDialogFragment_MembersInjector() {}

    public static void injectPreferences(AddToItinerariesDialogFragment instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
