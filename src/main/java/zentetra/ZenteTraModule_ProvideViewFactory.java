package zentetra;


/**
 * Hands DaggerAppComponent the view that ZenteTraModule holds.
 */
public final class ZenteTraModule_ProvideViewFactory {
    private ZenteTraModule_ProvideViewFactory() {}

    public static ZenteTraView provideView(ZenteTraModule module) {
        return module.getView();
    }
}
