/*
 * Stand-in for Google Analytics for Android v2's Tracker: it logs the tracking id and each view.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void trackView(String appScreen) {
        Log.i("GoogleAnalytics", trackingId + " view: " + appScreen);
    }
}
