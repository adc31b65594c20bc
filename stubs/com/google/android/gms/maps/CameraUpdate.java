// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK, not served).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move made by CameraUpdateFactory; GoogleMap works out the new position from the current one. */
public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition applyTo(CameraPosition current, int width, int height, float density) {
        if (position != null) return position;
        if (target != null) return new CameraPosition(target, zoom, current.tilt, current.bearing);
        // Bounds: centre them and take the largest zoom at which they fit inside the padded view.
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        if (east < west) east += 1.0;
        double top = Projection.worldY(bounds.northeast.latitude);
        double bottom = Projection.worldY(bounds.southwest.latitude);
        double unit = Projection.worldSize(0f, density);
        double fit = Math.min(Math.max(1, width - 2 * padding) / ((east - west) * unit),
                Math.max(1, height - 2 * padding) / ((bottom - top) * unit));
        float fitZoom = (float) Math.max(2.0, Math.min(21.0, Math.log(fit) / Math.log(2.0)));
        return new CameraPosition(Projection.toLatLng((west + east) / 2.0, (top + bottom) / 2.0), fitZoom, 0f, 0f);
    }
}
