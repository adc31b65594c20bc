// Stand-in for com.google.android.gms.maps.Projection (Google Maps SDK, not served).
package com.google.android.gms.maps;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Screen and world positions for one camera and view size, in Web Mercator with 256 dp tiles.
 * Bearing and tilt are not applied: the stand-in map is always north-up and flat.
 */
public final class Projection {
    private final double centerX;
    private final double centerY;
    private final double scale;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height, float density) {
        centerX = worldX(camera.target.longitude);
        centerY = worldY(camera.target.latitude);
        scale = worldSize(camera.zoom, density);
        this.width = width;
        this.height = height;
    }

    @NonNull
    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - centerX;
        if (dx > 0.5) dx -= 1.0;
        if (dx < -0.5) dx += 1.0;
        return new Point((int) Math.round(dx * scale + width / 2.0),
                (int) Math.round((worldY(location.latitude) - centerY) * scale + height / 2.0));
    }

    @NonNull
    public LatLng fromScreenLocation(Point point) {
        return toLatLng(centerX + (point.x - width / 2.0) / scale, centerY + (point.y - height / 2.0) / scale);
    }

    @NonNull
    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                new LatLngBounds(nearLeft, farRight));
    }

    /** Pixels across the whole world at this zoom. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** 0 at longitude -180, 1 at +180. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 at the top of the Mercator square, 1 at the bottom. */
    static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    static LatLng toLatLng(double x, double y) {
        double latitude = Math.toDegrees(2.0 * Math.atan(Math.exp((0.5 - y) * 2.0 * Math.PI)) - Math.PI / 2.0);
        return new LatLng(latitude, x * 360.0 - 180.0);
    }
}
