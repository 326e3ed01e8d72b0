/*
 * Five static setters fill SavedFragment's fields directly, one field per method, with no null
 * checks. Go by the bodies: injectImageLoader stores an AndroidFrameworkHelper in analyticsHelper,
 * injectLocationHelper stores an OnboardingFactory in onboardingHelper, and
 * injectReviewPromptTracker fills appRatingHelper.
 */
package saved;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.OnboardingFactory;
import app.helpers.ReviewPromptTracker;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.saved.SavedFragment;

/**
 * Sets the injected fields of SavedFragment, as DaggerAppComponent calls them.
 */
public final class SavedFragment_MembersInjector {
    /**
     * Not instantiable outside the class; all five methods are static.
     */
    private SavedFragment_MembersInjector() {}

    /**
     * Calling again replaces the presenter already stored.
     */
    public static void injectPresenter(SavedFragment instance, SavedPresenter savedPresenter) {
        instance.savedPresenter = savedPresenter;
    }

    public static void injectUiHelper(SavedFragment instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }

    public static void injectImageLoader(SavedFragment instance, AndroidFrameworkHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }

    public static void injectLocationHelper(SavedFragment instance, OnboardingFactory onboardingHelper) {
        instance.onboardingHelper = onboardingHelper;
    }

    public static void injectReviewPromptTracker(SavedFragment instance, ReviewPromptTracker appRatingHelper) {
        instance.appRatingHelper = appRatingHelper;
    }
}
