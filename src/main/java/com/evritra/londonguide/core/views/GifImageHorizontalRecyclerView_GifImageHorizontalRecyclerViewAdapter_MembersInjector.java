/*
 * Holds static setters that write already-built dependencies straight into the adapter's fields.
 * Instances are never needed, so a caller only ever uses the two static methods.
 */
package com.evritra.londonguide.core.views;

import app.helpers.AndroidFrameworkHelper;
import preferences.AppPreferences;

/**
 * Sets the injected fields of GifImageHorizontalRecyclerViewAdapter, as DaggerAppComponent calls it.
 */
public final class GifImageHorizontalRecyclerView_GifImageHorizontalRecyclerViewAdapter_MembersInjector {

  /**
   * Private so the class is used only through its static methods.
   */
  private GifImageHorizontalRecyclerView_GifImageHorizontalRecyclerViewAdapter_MembersInjector() {
  }

  public static void injectPreferences(GifImageHorizontalRecyclerView.GifImageHorizontalRecyclerViewAdapter adapter, AppPreferences value) {
    adapter.sharedPreferences = value;
  }

  /**
   * Writes the helper into androidFrameworkHelper, with no null check.
   */
  public static void injectImageLoader(GifImageHorizontalRecyclerView.GifImageHorizontalRecyclerViewAdapter adapter, AndroidFrameworkHelper value) {
    adapter.androidFrameworkHelper = value;
  }
}
