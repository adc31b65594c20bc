/*
 * Contract a map screen implements so its presenter can drive it: move and animate the camera,
 * lock or unlock touch, read the camera, bounds, zoom and device location, draw one marker set per
 * point type, open info windows and bottom sheets for a tapped point, manage favorites, traffic
 * and permissions, and show loading, toasts and dialogs.
 */
package com.elrifen.parkinglot;

import android.content.Context;

import com.elrifen.BaseView;
import com.elrifen.PermissionCallback;
import com.elrifen.model.ParkingOrder;
import com.elrifen.model.board.Board;
import com.elrifen.model.poi.GasStationPoi;
import com.elrifen.model.poi.Poi;
import com.elrifen.model.poi.ParkingLotPoi;
import com.elrifen.model.poi.PromotionPoi;
import com.elrifen.model.poi.ReservableParkingLotPoi;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import app.validation.AppUpdateChecker;

public interface BaseMapView extends BaseView {
    void resetDefaultLayout();

    void moveToMyLocation();

    void showCategoryPicker();

    void initBottomSheet(int bsl_layout);


    void unlockMapTouchEvent();

    void lockMapTouchEvent();

    void startAnimatingCamera();

    void stopAnimatingCamera();

    /**
     * The animateCameraPosition overloads differ only in whether a zoom and a
     * GoogleMap.CancelableCallback are passed; the callback form lets the caller act when the
     * animation finishes or is cancelled.
     */
    void animateCameraPosition(LatLng latLng);

    void animateCameraPosition(LatLng latLng, float zoom);

    void animateCameraPosition(LatLng latLng, float zoom, GoogleMap.CancelableCallback cameraCallback);

    void animateCameraPosition(LatLng latLng, GoogleMap.CancelableCallback cameraCallback);

    void animateCameraBounds(LatLngBounds latLngBounds);

    String getCollectionParam();

    void clearMap();

    CameraPosition getCameraPosition();

    LatLng getCameraLatLng();

    LatLng getLastDeviceLocation();

    float getZoom();

    String getBoundingBox();

    String getLimitHeight();


    void showParkingLotInfoBottomSheet(ParkingLotPoi parkingLotPoi);

    void showInParkingBottomSheet(ParkingOrder parkingOrder);

    /**
     * Each marker method takes one list of the point types PoiListResponse also carries: parking
     * lots, gas stations, reservable lots and promotion points.
     */
    void addParkingLotMarker(List<ParkingLotPoi> parkingLots);

    void addGasStationMarker(List<GasStationPoi> gasStations);

    void addReservableParkingLotMarker(List<ReservableParkingLotPoi> reservableParkingLots);

    void addMcdonaldsParkingLotMarker(List<PromotionPoi> mcdonalds);

    void hideBottomSheet();

    void showInfoWindow(ParkingLotPoi parkingLotPoi);

    void showGasStationInfoWindow(GasStationPoi gasStationPoi);

    void showUparkBottomSheet(ReservableParkingLotPoi reservableParkingLotPoi);

    void showStreetParkingInfoBottomSheet(streetparking.ParkingSpace parkingSpace, streetparking.ParkingSection parkingSection, LatLng latLng);

    void showMcdonaldsBottomSheet(PromotionPoi promotionPoi);

    void updateFavoriteIconView(Boolean isFavorite);

    void addFavoriteMarker(Poi poi);

    void showMyLocation();

    void removeFavoriteMarker(Poi data);

    boolean isTrafficEnabled();

    void toggleTraffic(boolean isTrafficEnabled);

    /**
     * requestPermission reports its outcome through the PermissionCallback, while checkPermission
     * returns a boolean at once for the given permission list.
     */
    void requestPermission(List<String> requestPermissions, PermissionCallback permissionCallback);

    boolean checkPermission(List<String> permissions);

    void toggleLayerBottomSheet();

    /**
     * These overrides redeclare BaseView methods with the same signatures, so one implementation
     * satisfies both interfaces.
     */
    @Override
    boolean isActive();

    void showGasTypeSettingDialog();

    LatLngBounds getBounds();

    void showPromoAD(String code, List<Board> banners);

    @Override
    Context context();

    @Override
    void hideLoading();

    @Override
    void showLoading();

    @Override
    void showLoginDialog(Object data);

    void showSuccessToast(String message);

    @Override
    void showToast(int messageRes);

    @Override
    void showToast(String message);

    @Override
    void showVersionDialog(AppUpdateChecker.CheckPoint checkPoint);
}
