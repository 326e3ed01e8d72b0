/*
 * Fills a featured collection card's holder with its card, content area, GIF image and title, all
 * found under the item view. Absent ids or wrong view types throw with the quoted field
 * description. unbind clears the four fields and allows one call only.
 */
package com.evritra.londonguide.feature.explore;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.views.GifImageView;

/**
 * Binds a featured collection card's views by id.
 */
public final class ExploreCollectionsAdapter$ExploreCollectionItemViewHolder_ViewBinding implements Unbinder {
  private ExploreCollectionsAdapter.ExploreCollectionItemViewHolder target;

  public ExploreCollectionsAdapter$ExploreCollectionItemViewHolder_ViewBinding(final ExploreCollectionsAdapter.ExploreCollectionItemViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    // Looked up without a type, so any view under this id is accepted as content.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", GifImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreCollectionsAdapter.ExploreCollectionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only one unbind is allowed: the null check above throws on the second.
    this.target = null;

    target.cardView = null;
    target.content = null;
    target.image = null;
    target.title = null;
  }
}
