/*
 * Static helpers that assign a local data store, preferences and two theme helpers straight into
 * fields of a BaseApplication, so code outside that class can fill them in.
 */
package com.evritra.londonguide.core.base;

import app.helpers.FileUtils;
import app.helpers.ThemePinPaths;
import preferences.AppPreferences;
import guide.storage.LocalDataStore;

public final class BaseApplicationSetter
{
    /**
     * Each setter writes the field directly with no check, so passing null clears the field.
     */
    public static void setDatabase(final BaseApplication application, final LocalDataStore database) {
        application.database = database;
    }
    
    public static void setSharedPreferences(final BaseApplication application, final AppPreferences sharedPreferences) {
        application.sharedPreferences = sharedPreferences;
    }
    
    public static void setThemeManager(final BaseApplication application, final FileUtils themeManager) {
        application.themeManager = themeManager;
    }
    
    public static void setThemeIconManager(final BaseApplication application, final ThemePinPaths themeIconManager) {
        application.themeIconManager = themeIconManager;
    }
}
