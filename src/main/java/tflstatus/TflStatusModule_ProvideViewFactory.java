package tflstatus;

/**
 * The view of TflStatusModule, as DaggerAppComponent asks for it.
 */
public final class TflStatusModule_ProvideViewFactory {

  private TflStatusModule_ProvideViewFactory() {
  }

  public static TflStatusView provideView(TflStatusModule module) {
    return module.getView();
  }
}
