package createmultiitinerary;

import fensario.CreateFensaRioModule;
import fensario.CreateFensaRioView;

/**
 * Hands DaggerAppComponent the view that CreateFensaRioModule holds.
 */
public final class CreateFensaRioModule_ProvideViewFactory {
    private CreateFensaRioModule_ProvideViewFactory() {}

    public static CreateFensaRioView provideView(CreateFensaRioModule module) {
        return module.getCreateFensaRioView();
    }
}
