package saveto;

import app.saveto.SaveToPresenterFactory;
import app.saveto.SaveToView;

/**
 * Hands DaggerAppComponent the view that SaveToPresenterFactory holds.
 */
public final class SaveToModule_ProvideViewFactory {
    private SaveToModule_ProvideViewFactory() {}

    public static SaveToView provideView(SaveToPresenterFactory module) {
        return module.getView();
    }
}
