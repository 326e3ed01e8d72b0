/*
 * Three static setters write the presenter, UI helper and collections adapter into the explore
 * fragment's fields; each writes one field without reading any, so call order is free and a repeat
 * overwrites the earlier value.
 */
package explore;

import app.helpers.UiHelper;
import com.evritra.londonguide.feature.explore.ExploreCollectionsAdapter;
import com.evritra.londonguide.feature.explore.ExploreFragment;

/**
 * Sets the injected fields of ExploreFragment, as DaggerAppComponent calls it.
 */
public final class ExploreFragment_MembersInjector {

  private ExploreFragment_MembersInjector() {
  }

  public static void injectPresenter(ExploreFragment fragment, ExplorePresenter value) {
    fragment.explorePresenter = value;
  }

  public static void injectUiHelper(ExploreFragment fragment, UiHelper value) {
    fragment.viewHelper = value;
  }

  public static void injectAdapter(ExploreFragment fragment, ExploreCollectionsAdapter value) {
    fragment.exploreCollectionsAdapter = value;
  }
}
