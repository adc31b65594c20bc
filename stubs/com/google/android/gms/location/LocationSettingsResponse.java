// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location: needs the Play services app).
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
