/*
 * Returns whatever SaveToListModule.provideView gives back; this class holds no state of its own.
 */
package savetolist;

import itinerary.savelist.SaveToListModule;
import itinerary.savelist.SaveToListView;

/**
 * Hands DaggerAppComponent the view that SaveToListModule holds.
 */
public final class SaveToListModule_ProvideViewFactory {
    /**
     * Not instantiable outside the class.
     */
    private SaveToListModule_ProvideViewFactory() {}

    public static SaveToListView provideView(SaveToListModule module) {
        return module.provideView();
    }
}
