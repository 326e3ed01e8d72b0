/*
 * Three static setters each write one value into the fragment; their names differ from the fields
 * they fill, so trace each one by its assignment.
 */
package tfl;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.OnboardingFactory;
import app.tfl.TflPresenter;
import com.evritra.londonguide.feature.tfl.TflFragment;

/**
 * Sets the injected fields of TflFragment, as DaggerAppComponent calls it.
 */
public final class TflFragment_MembersInjector {

  private TflFragment_MembersInjector() {
  }

  public static void injectPresenter(TflFragment fragment, TflPresenter value) {
    fragment.tflPresenter = value;
  }

  public static void injectImageLoader(TflFragment fragment, AndroidFrameworkHelper value) {
    // Sets androidFrameworkHelper.
    fragment.androidFrameworkHelper = value;
  }

  public static void injectLocationHelper(TflFragment fragment, OnboardingFactory value) {
    // injectLocationHelper stores the OnboardingFactory in onboardingHelper.
    fragment.onboardingHelper = value;
  }
}
