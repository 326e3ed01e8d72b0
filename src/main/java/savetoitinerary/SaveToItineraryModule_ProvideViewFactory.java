package savetoitinerary;


/**
 * Hands DaggerAppComponent the view that SaveToItineraryModule holds.
 */
public final class SaveToItineraryModule_ProvideViewFactory {
    private SaveToItineraryModule_ProvideViewFactory() {}

    public static SaveToItineraryView provideView(SaveToItineraryModule module) {
        return module.getView();
    }
}
