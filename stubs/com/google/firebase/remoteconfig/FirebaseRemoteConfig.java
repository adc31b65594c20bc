// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase hosted service, not served).
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Serves the app's own defaults: there is no server, so a fetch succeeds and activates nothing new.
 * The defaults come from the app's XML resource (a defaultsMap of entry/key/value).
 */
public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new HashMap<>();
    /** What the console has published (a run or a test publishes here); a fetch activates it over the defaults. */
    private static final Map<String, String> PUBLISHED = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Read from the running application's resources, which the real SDK reaches through FirebaseApp. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) tag = parser.getName();
                else if (event == XmlResourceParser.END_TAG) tag = null;
                else if (event == XmlResourceParser.TEXT && "key".equals(tag)) key = parser.getText();
                else if (event == XmlResourceParser.TEXT && "value".equals(tag)) defaults.put(key, parser.getText());
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (values) {
            values.clear();
            values.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        synchronized (values) {
            synchronized (PUBLISHED) {
                values.putAll(PUBLISHED);
                return Tasks.forResult(!PUBLISHED.isEmpty());
            }
        }
    }

    /** Publishes a value as the console does (null withdraws it); the app sees it from its next fetch. */
    public static void publish(String key, String value) {
        synchronized (PUBLISHED) {
            if (value == null) PUBLISHED.remove(key);
            else PUBLISHED.put(key, value);
        }
    }

    @NonNull
    public String getString(String key) {
        synchronized (values) {
            String value = values.get(key);
            return value != null ? value : "";
        }
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }
}
