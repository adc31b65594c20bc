// Stand-in for com.google.android.gms.location.LocationServices (play-services-location: needs the Play services app).
package com.google.android.gms.location;

import android.content.Context;
import androidx.annotation.NonNull;

public final class LocationServices {
    private LocationServices() {
    }

    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // Here the client reads LocationManager directly, not Play services.
        return new FusedLocationProviderClient(context);
    }

    @NonNull
    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
