package editmultiitineraryday;

import app.itinerary.journey.EditFensaRioDayModule;
import app.itinerary.journey.EditFensaRioDayView;

/**
 * Hands DaggerAppComponent the view that EditFensaRioDayModule holds.
 */
public final class EditFensaRioDayModule_ProvideViewFactory {
    private EditFensaRioDayModule_ProvideViewFactory() {}

    public static EditFensaRioDayView provideView(EditFensaRioDayModule module) {
        return module.getView();
    }
}
