/*
 * Single-method callback that is handed a CameraAnimator through onMapReady.
 */
package app.maps.wrapper;

public interface OnMapReadyListener {
    void onMapReady(CameraAnimator map);
}
