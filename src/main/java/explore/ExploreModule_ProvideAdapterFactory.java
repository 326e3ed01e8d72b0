package explore;

import android.content.Context;
import com.evritra.londonguide.feature.explore.ExploreCollectionsAdapter;

/**
 * The collections adapter of ExploreModule, as DaggerAppComponent asks for it.
 */
public final class ExploreModule_ProvideAdapterFactory {

  private ExploreModule_ProvideAdapterFactory() {
  }

  public static ExploreCollectionsAdapter provideAdapter(ExploreModule module, Context context) {
    return module.createCollectionsAdapter(context);
  }
}
