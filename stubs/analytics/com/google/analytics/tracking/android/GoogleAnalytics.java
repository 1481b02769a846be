/*
 * Stand-in for Google Analytics for Android v2, which no registry serves: it hands out trackers
 * that only log what they are given.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
