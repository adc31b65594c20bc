/*
 * Bridges marker clicks from the internal stub to an OnMarkerClickListener. Each raw
 * MarkerDelegate is wrapped in a new MapMarker, and the listener's boolean is returned unchanged.
 */
package app.maps.wrapper;

import app.maps.internal.MarkerClickStub;
import app.maps.marker.MarkerDelegate;
import app.maps.model.MapMarker;

final class MarkerClickAdapter extends MarkerClickStub {
    final CameraAnimator.OnMarkerClickListener listener;

    MarkerClickAdapter(CameraAnimator map, CameraAnimator.OnMarkerClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public final boolean onMarkerClick(MarkerDelegate markerHandle) {
        // Each click builds a fresh MapMarker around the same delegate.
        return this.listener.onMarkerClick(new MapMarker(markerHandle));
    }
}
