package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (see GoogleAnalytics): each hit is recorded in the log
 * with the screen name set last, not sent.
 */
public class Tracker {

    private String screenName;
    private boolean advertisingIdCollection;

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> recorded = new LinkedHashMap<>(hit);
        recorded.put("screenName", screenName);
        recorded.put("advertisingIdCollection", String.valueOf(advertisingIdCollection));
        Log.i(GoogleAnalytics.TAG, recorded.toString());
    }
}
