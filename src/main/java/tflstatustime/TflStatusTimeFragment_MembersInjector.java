/*
 * Three static setters each assign one value into a field of the given fragment without checks;
 * setter names and field names differ, so follow each assignment.
 */
package tflstatustime;

import app.helpers.DateFormatter;
import app.helpers.UiHelper;
import app.tflstatus.TflStatusTimePresenter;
import com.evritra.londonguide.feature.tfl.status.time.TflStatusTimeFragment;

/**
 * Sets the injected fields of TflStatusTimeFragment, as DaggerAppComponent calls it.
 */
public final class TflStatusTimeFragment_MembersInjector {

  private TflStatusTimeFragment_MembersInjector() {
  }

  public static void injectPresenter(TflStatusTimeFragment fragment, TflStatusTimePresenter value) {
    fragment.tflStatusTimePresenter = value;
  }

  public static void injectUiHelper(TflStatusTimeFragment fragment, UiHelper value) {
    // injectUiHelper fills viewHelper.
    fragment.viewHelper = value;
  }

  public static void injectDateFormatter(TflStatusTimeFragment fragment, DateFormatter value) {
    // injectDateFormatter fills dateHelper.
    fragment.dateHelper = value;
  }
}
