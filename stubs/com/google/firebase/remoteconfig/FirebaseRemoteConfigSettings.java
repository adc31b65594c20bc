// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (Firebase hosted service, not served).
package com.google.firebase.remoteconfig;

/** Nothing is fetched, so the fetch interval is accepted and dropped. */
public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder() {
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
