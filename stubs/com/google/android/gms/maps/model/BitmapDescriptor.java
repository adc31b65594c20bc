// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK, not served).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** An icon for a marker: a bitmap, or a drawable resource id (0 when it is a bitmap). */
public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
