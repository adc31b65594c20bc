// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase hosted service, not served).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import androidx.annotation.NonNull;

/** Writes events and user properties to Android's log, tag "FirebaseAnalytics". */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    @NonNull
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "user property " + name + " = " + value);
    }

    public void setUserId(String id) {
        Log.d(TAG, "user id " + id);
    }

    /** Null clears the parameters added to every event. */
    public void setDefaultEventParameters(Bundle parameters) {
        Log.d(TAG, "default event parameters " + parameters);
    }
}
