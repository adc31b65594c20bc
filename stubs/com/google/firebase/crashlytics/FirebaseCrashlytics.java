// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase hosted service, not served).
package com.google.firebase.crashlytics;

import android.util.Log;
import androidx.annotation.NonNull;

/** Writes what would go to the crash-reporting service to Android's log, tag "FirebaseCrashlytics". */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, "key " + key + " = " + value);
    }

    public void setCustomKey(String key, int value) {
        Log.d(TAG, "key " + key + " = " + value);
    }

    public void setUserId(String identifier) {
        Log.d(TAG, "user " + identifier);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }
}
