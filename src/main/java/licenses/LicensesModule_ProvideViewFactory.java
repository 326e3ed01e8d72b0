package licenses;

import app.licenses.LicensesView;
import app.licenses.LicensesViewWrapper;

/**
 * The view of LicensesModule, as DaggerAppComponent asks for it.
 */
public final class LicensesModule_ProvideViewFactory {

  private LicensesModule_ProvideViewFactory() {
  }

  public static LicensesView provideView(LicensesViewWrapper module) {
    return module.getView();
  }
}
