package saved;


/**
 * Hands DaggerAppComponent the view that SavedPresenterProvider holds.
 */
public final class SavedModule_ProvideViewFactory {
    private SavedModule_ProvideViewFactory() {}

    public static SavedView provideView(SavedPresenterProvider module) {
        return module.getView();
    }
}
