package com.evritra.londonguide.core.views;

import preferences.AppPreferences;

/**
 * Sets the injected fields of GifImageView, as DaggerAppComponent calls it.
 */
public final class GifImageView_MembersInjector {

  private GifImageView_MembersInjector() {
  }

  public static void injectPreferences(GifImageView view, AppPreferences value) {
    view.sharedPreferences = value;
  }
}
