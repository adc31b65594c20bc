/*
 * Declares the calls the map presenter makes on its screen. They draw and update parking lot,
 * reservable lot and gas station markers, move and animate the camera, lock and unlock map touch,
 * and show toasts, dialogs and info windows. They also read back the camera position, zoom and
 * visible bounds.
 */
package app.map;

import com.elrifen.BaseView;
import com.elrifen.model.poi.GasStationPoi;
import com.elrifen.model.poi.ParkingLotPoi;
import com.elrifen.model.poi.Poi;
import com.elrifen.model.poi.ReservableParkingLotPoi;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

interface MapView extends BaseView {

    void updateMarker(Poi poi, boolean isFavorite, boolean isSaved);

    void showSuccessToast(String message);

    void startAnimatingCamera();

    void addParkingLotMarker(List<ParkingLotPoi> lots);

    void addReservableParkingLotMarker(List<ReservableParkingLotPoi> lots);

    String getCollectionParam();

    void moveToMyLocation();

    void showMyLocation();

    void updateMarkerSelection(Poi poi, boolean isFavorite);

    void updateFavoriteIconView(Boolean showIcon);

    LatLng getCameraLatLng();

    String getBoundingBox();

    void showCategoryPicker();

    void addGasStationMarker(List<GasStationPoi> lots);

    void showGasStationInfoWindow(GasStationPoi gas);

    void showGasTypeSettingDialog();

    void animateCameraBounds(LatLngBounds bounds);

    /**
     * The presenter calls this before each camera animation to a POI and calls unlockMapTouchEvent
     * from both the finish and cancel callbacks, so the two always come as a pair.
     */
    void lockMapTouchEvent();

    LatLngBounds getBounds();

    void animateCameraPosition(LatLng latLng, float zoom, GoogleMap.CancelableCallback callback);

    void unlockMapTouchEvent();

    float getZoom();

    CameraPosition getCameraPosition();
}
