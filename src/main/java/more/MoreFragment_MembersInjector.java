/*
 * Static setters that write MoreFragment's presenter and AndroidFrameworkHelper into its fields.
 */
package more;

import app.helpers.AndroidFrameworkHelper;
import com.evritra.londonguide.feature.more.MoreFragment;

/**
 * Sets the injected fields of MoreFragment, as DaggerAppComponent calls it.
 */
public final class MoreFragment_MembersInjector {

  private MoreFragment_MembersInjector() {
  }

  public static void injectPresenter(MoreFragment fragment, MorePresenter value) {
    fragment.morePresenter = value;
  }

  /**
   * injectImageLoader stores its value in androidFrameworkHelper, and a repeat call replaces it.
   */
  public static void injectImageLoader(MoreFragment fragment, AndroidFrameworkHelper value) {
    fragment.androidFrameworkHelper = value;
  }
}
