/*
 * Two static setters write the SaveToListPresenter and AppPreferences straight into
 * SaveToListFragment's saveToListPresenter and sharedPreferences fields. Neither checks for null,
 * and a repeated call replaces the stored value.
 */
package savetolist;

import com.evritra.londonguide.feature.itineraries.save.list.SaveToListFragment;
import itinerary.savelist.SaveToListPresenter;
import preferences.AppPreferences;

/**
 * Sets the injected fields of SaveToListFragment, as DaggerAppComponent calls them.
 */
public final class SaveToListFragment_MembersInjector {
    /**
     * Not instantiable outside the class.
     */
    private SaveToListFragment_MembersInjector() {}

    public static void injectPresenter(SaveToListFragment instance, SaveToListPresenter saveToListPresenter) {
        instance.saveToListPresenter = saveToListPresenter;
    }

    public static void injectPreferences(SaveToListFragment instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
