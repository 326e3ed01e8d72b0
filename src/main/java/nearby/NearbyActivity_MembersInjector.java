package nearby;

import app.nearby.NearbyPresenter;
import com.evritra.londonguide.feature.nearme.nearby.NearbyActivity;

/**
 * Sets the injected fields of NearbyActivity, as DaggerAppComponent calls it.
 */
public final class NearbyActivity_MembersInjector {

  private NearbyActivity_MembersInjector() {
  }

  public static void injectPresenter(NearbyActivity activity, NearbyPresenter value) {
    activity.nearbyPresenter = value;
  }
}
