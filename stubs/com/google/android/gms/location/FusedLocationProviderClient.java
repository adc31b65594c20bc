// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location: needs the Play services app).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands on to Android's LocationManager: each request listens to the GPS and network providers,
 * and each fix they report comes back as a LocationResult. Under Robolectric a fix is given with
 * ShadowLocationManager.simulateLocation.
 */
public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Calls back on the looper given, or the calling thread's when it is null. The callback first
     * hears whether any provider is on, then gets the fixes; the same callback again replaces its
     * earlier request.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.myLooper();
        int[] left = {request.numUpdates};
        LocationListener listener = location -> {
            if (left[0] <= 0) return;
            left[0]--;
            if (left[0] == 0) removeLocationUpdates(callback);
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        };
        boolean available = false;
        for (String provider : PROVIDERS) {
            if (!manager.getAllProviders().contains(provider)) continue;
            manager.requestLocationUpdates(provider, request.fastestInterval, request.smallestDisplacement, listener, target);
            available |= manager.isProviderEnabled(provider);
        }
        listeners.put(callback, listener);
        LocationAvailability availability = new LocationAvailability(available);
        new Handler(target).post(() -> callback.onLocationAvailability(availability));
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
