/*
 * Wires the image view's caption controls: the constructor stores the image, the info icon and the
 * caption text on the target and gives both caption views a click listener that forwards to the
 * target's handlers. The binding keeps its own references to the two clickable views so unbind can
 * remove their listeners after clearing the target's fields.
 */
package com.evritra.londonguide.core.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds the image, the caption info icon and the caption; tapping the icon shows the caption and
 * tapping the caption hides it.
 */
public class GifImageView_ViewBinding implements Unbinder {
  private GifImageView target;

  /**
   * Kept because unbind must detach this view's listener after the target's field is already null.
   */
  private View captionInfoView;

  private View captionValueView;

  public GifImageView_ViewBinding(final GifImageView target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    // The description names both the field and the click method, so a missing view's error reports
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.caption_info, "field 'captionInfo' and method 'onCaptionInfoClicked$app_googlePlayStoreRelease'");
    // Found untyped first so the raw view can take the listener while the field receives the cast
    // ImageView.
    target.captionInfo = Utils.castView(view, R.id.caption_info, "field 'captionInfo'", ImageView.class);
    captionInfoView = view;
    // DebouncingOnClickListener drops further taps until the main thread re-enables it, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaptionInfoClicked$app_googlePlayStoreRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.caption_value, "field 'captionValue' and method 'onCaptionValueClicked$app_googlePlayStoreRelease'");
    target.captionValue = Utils.castView(view, R.id.caption_value, "field 'captionValue'", TextView.class);
    captionValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaptionValueClicked$app_googlePlayStoreRelease();
      }
    });
  }

  @Override
  public void unbind() {
    GifImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.captionInfo = null;
    target.captionValue = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer reach it after unbinding.
    captionInfoView.setOnClickListener(null);
    captionInfoView = null;
    captionValueView.setOnClickListener(null);
    captionValueView = null;
  }
}
