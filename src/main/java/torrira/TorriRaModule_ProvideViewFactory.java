package torrira;

/**
 * The view of TorriRaModule, as DaggerAppComponent asks for it.
 */
public final class TorriRaModule_ProvideViewFactory {

  private TorriRaModule_ProvideViewFactory() {
  }

  public static TorriRaView provideView(TorriRaModule module) {
    return module.getView();
  }
}
