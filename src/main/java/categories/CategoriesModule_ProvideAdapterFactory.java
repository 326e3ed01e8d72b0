package categories;

import android.content.Context;
import app.categories.CategoriesModule;
import com.evritra.londonguide.feature.categories.CategoriesAdapter;

/**
 * The categories adapter of CategoriesModule, as DaggerAppComponent asks for it.
 */
public final class CategoriesModule_ProvideAdapterFactory {

  private CategoriesModule_ProvideAdapterFactory() {
  }

  public static CategoriesAdapter provideAdapter(CategoriesModule module, Context context) {
    return module.createAdapter(context);
  }
}
