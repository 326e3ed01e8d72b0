package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics' client (play-services-analytics is not served whole): hits are
 * recorded in the log under the tag "GoogleAnalytics", not sent.
 */
public class GoogleAnalytics {

    static final String TAG = "GoogleAnalytics";

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker; the configuration resource is not read, as nothing is sent. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
