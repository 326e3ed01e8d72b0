package com.evritra.londonguide.core.base;

import app.helpers.FileUtils;
import app.helpers.ThemePinPaths;
import preferences.AppPreferences;
import guide.storage.LocalDataStore;

/**
 * Each setter stores its argument in one BaseApplication field and does nothing else. Null is
 * stored as given, and calling a setter again overwrites the earlier value.
 */
public final class BaseApplicationSetter
{
    public static void setMainComponent(final BaseApplication application, final LocalDataStore crashReporter) {
        application.crashReporter = crashReporter;
    }
    
    public static void setSecondaryComponent(final BaseApplication application, final AppPreferences sharedPreferences) {
        application.sharedPreferences = sharedPreferences;
    }
    
    public static void setThirdComponent(final BaseApplication application, final FileUtils locationTracker) {
        application.locationTracker = locationTracker;
    }
    
    public static void setFourthComponent(final BaseApplication application, final ThemePinPaths userSession) {
        application.userSession = userSession;
    }
}
