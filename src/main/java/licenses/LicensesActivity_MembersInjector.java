package licenses;

import app.licenses.LicensesPresenter;
import com.evritra.londonguide.feature.more.licenses.LicensesActivity;

/**
 * Sets the injected fields of LicensesActivity, as DaggerAppComponent calls it.
 */
public final class LicensesActivity_MembersInjector {

  private LicensesActivity_MembersInjector() {
  }

  public static void injectPresenter(LicensesActivity activity, LicensesPresenter value) {
    activity.licensesPresenter = value;
  }
}
