/*
 * Provides location helpers: straight-line distance between coordinates, the most accurate cached
 * fix across enabled providers, a GPS check, and a Play services prompt to turn on high-accuracy
 * location. The prompt reports back to the calling activity under LOCATION_SETTING_REQUEST, so
 * that activity's result handling must check for this code.
 */
package com.elrifen.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng

object LocationUtil {

    /**
     * Request code passed to startResolutionForResult; the activity's onActivityResult receives it
     * when the settings dialog closes.
     */
    const val LOCATION_SETTING_REQUEST = 1000

    fun distance(lat_a: Double, lng_a: Double, lat_b: Double, lng_b: Double): Double {
        val result = FloatArray(1)
        // The distance in meters is written into the first slot of the array.
        Location.distanceBetween(lat_a, lng_a, lat_b, lng_b, result)
        return result[0].toDouble()
    }

    /**
     * Lint's permission check is turned off here, so the caller must already hold a location
     * permission; without it, getLastKnownLocation throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    fun getLastLocation(context: Context): Location? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val availableProviders = locationManager.getProviders(true)

        var bestLocation: Location? = null
        for (provider in availableProviders) {
            val location = locationManager.getLastKnownLocation(provider)
            // A smaller accuracy value means a tighter radius, so the smallest one wins. The
            // result is null when no enabled provider has a cached fix.
            if (location != null && (bestLocation == null || location.accuracy < bestLocation.accuracy)) {
                bestLocation = location
            }
        }
        return bestLocation
    }

    fun isGPSEnable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun showEnableLocationSetting(activity: Activity) {
        val request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder: LocationSettingsRequest.Builder =
            LocationSettingsRequest.Builder().addLocationRequest(request).setAlwaysShow(true)

        val task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())
        // Only failure is handled. A resolvable failure opens the system dialog, and every other
        // failure is dropped without notice.
        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    e.startResolutionForResult(activity, LOCATION_SETTING_REQUEST)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore
                }
            }
        }
    }

    /**
     * This extension is visible only where LocationUtil's members are in scope, for example
     * through an import.
     */
    fun Location.toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }
}
