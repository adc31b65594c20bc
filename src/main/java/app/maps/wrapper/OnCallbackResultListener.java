/*
 * Single-method callback that receives one MapResults.MarkerResult through onResult.
 */
package app.maps.wrapper;

public interface OnCallbackResultListener {

    void onResult(MapResults.MarkerResult markerResult);
}
