/*
 * One static setter assigns the presenter into the activity's presenter field with no check, and a
 * second call replaces the earlier value.
 */
package viewmultiitineraryday;

import multiitineraryday.ViewMultiItineraryDayPresenter;
import com.evritra.londonguide.feature.itineraries.multi.view.day.ViewMultiItineraryDayActivity;

/**
 * Sets the injected fields of ViewMultiItineraryDayActivity, as DaggerAppComponent calls them.
 */
public final class ViewMultiItineraryDayActivity_MembersInjector {
    private ViewMultiItineraryDayActivity_MembersInjector() {}

    public static void injectPresenter(ViewMultiItineraryDayActivity instance, ViewMultiItineraryDayPresenter presenter) {
        instance.presenter = presenter;
    }
}
