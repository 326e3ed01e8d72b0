package editmultiitinerary;

import app.itinerary.edit2.EditFensaRioModule;
import app.itinerary.edit2.EditFensaRioView;

/**
 * Hands DaggerAppComponent the view that EditFensaRioModule holds.
 */
public final class EditFensaRioModule_ProvideViewFactory {
    private EditFensaRioModule_ProvideViewFactory() {}

    public static EditFensaRioView provideView(EditFensaRioModule module) {
        return module.getEditFensaRioView();
    }
}
