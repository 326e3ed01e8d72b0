/*
 * Fills a category tile's holder with its card, content area, background image, icon and label,
 * all found under the item view. Any absent id or mismatched type throws with the quoted field
 * description; unbind clears the five fields and may run only once.
 */
package com.evritra.londonguide.feature.categories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;

/**
 * Binds a category tile's views by id.
 */
public final class CategoriesAdapter$CategoriesItemViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.CategoriesItemViewHolder target;

  public CategoriesAdapter$CategoriesItemViewHolder_ViewBinding(final CategoriesAdapter.CategoriesItemViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    // Content is fetched as a plain View, so only its presence is checked, not its type.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.CategoriesItemViewHolder target = this.target;
    // Seeing null means a previous unbind already cleared the holder, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.content = null;
    target.backgroundImage = null;
    target.image = null;
    target.text = null;
  }
}
