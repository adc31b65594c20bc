/*
 * Abstract map screen that connects a Google map to a presenter supplied by a subclass, along with
 * the layout id. Once the map is ready it registers this fragment for clicks, camera events and
 * marker taps, then applies the presenter's map style. Gas station, parking lot and reservable lot
 * markers are built on an io thread, added to the map on the main thread, and each added marker is
 * handed to the presenter's cache. Fused location updates started in onCreate keep lastLocation
 * current. Each rotation request samples an orientation sensor into bearing, which the locate
 * button uses to switch between a north-up view and a bearing view. A map snapshot in blurMask
 * sits behind the gas type dialog.
 */
package app.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.CameraUpdate;

import app.map.infowindow.GasStationInfoWindow;

import app.map.overlay.CacheMarker;
import app.map.overlay.GasStationMarker;
import app.map.overlay.ParkingLotMarker;
import app.map.overlay.ParkingLotOverlay;
import app.map.overlay.MarkerInfo;

import app.mappin.PinBitmapFactory;

import app.dialogs.GasStationInfoDialog;
import app.dialogs.GasTypeDialog;
import app.dialogs.ReportSuccessToastDialog;

import app.parkinglot.ui.MarkerInfoWindowAdapter;

import com.elrifen.BaseFragment;
import com.elrifen.PermissionCallback;
import com.elrifen.custom_view.DarkerEffectView;
import com.elrifen.model.poi.GasStationPoi;
import com.elrifen.model.poi.ParkingLotPoi;
import com.elrifen.model.poi.Poi;
import com.elrifen.model.poi.ReservableParkingLotPoi;
import com.elrifen.page.my_favorites.FavoriteCategoryActivity;
import com.elrifen.parkinglot.R;
import com.elrifen.util.DeviceUtil;
import com.elrifen.util.LayoutUtil;
import com.elrifen.util.LocationUtil;
import com.elrifen.util.RxView;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;


import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MapStyleOptions;


import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;



import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * Implements MapView for the presenter and the map listeners it registers in initMapSetting;
 * subclasses supply the presenter and the layout.
 */
public abstract class ParkingMapFragment
        extends BaseFragment<ParkingMapPresenter>
        implements MapView,
        OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMapLoadedCallback {

    protected SupportMapFragment mapFragment;
    protected GoogleMap map;
    private Marker selectedMarker;
    private PinBitmapFactory markerStyles;
    protected GasStationInfoWindow infoWindow;
    private DarkerEffectView locationButton;
    /**
     * Image view that shows the map snapshot from loadSnapshot as a mask behind dialogs;
     * hideMapMask hides it again.
     */
    private ImageView blurMask;
    /**
     * Kept so the gas type dialog's dismiss action can also close the dialog opened from the info
     * window.
     */
    private GasStationInfoDialog parkingLotDialog;
    /**
     * Cached map snapshot, reused by loadSnapshot until recycleSnapshot frees it.
     */
    private Bitmap snapshot;

    /**
     * Rx subscriptions of this fragment, disposed in {@link #onDestroy()}.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by startAnimatingCamera and cleared by stopAnimatingCamera, which also runs when the
     * first step of a two-step camera animation is cancelled; onConfigurationChanged reads it.
     */
    protected boolean cameraAnimating = false;
    /**
     * Set by moveToMyLocation. The next animateCameraPosition at an unchanged zoom clears it and
     * toggles the bearing view.
     */
    protected boolean movingToMyLocation = false;
    /**
     * Highest z-index given to a selected marker so far. It starts at the z-index of gas station
     * and reservable markers, so each selection rises above them and above every earlier
     * selection.
     */
    private float zIndexCounter = 100000;
    /**
     * True while the camera follows the compass bearing; the location button's selected state is
     * always set to its inverse.
     */
    protected boolean headingEnabled;
    /**
     * Counts sensor events since setMapRotation reset it to 0, not degrees.
     */
    private float heading;
    /**
     * Degrees taken from the 30th sensor event after each setMapRotation; it stays 0 until a
     * sampling run completes.
     */
    protected float bearing = 0;
    /**
     * True until the first onMapLoaded, when the presenter reports that the map is not turned to
     * north.
     */
    protected boolean pendingInitialCamera = false;
    private SensorManager sensorManager;
    private SensorEventListener orientationListener;

    @Override
    protected ParkingMapPresenter createPresenter() {
        // The base class asks for the presenter here; the concrete type comes from the subclass.
        return createMapPresenter();
    }

    protected abstract ParkingMapPresenter createMapPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass layout must contain buttonLocation, imageBlurMask and a SupportMapFragment
        // with id map, because onViewCreated looks them up.
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        locationButton = view.findViewById(R.id.buttonLocation);
        blurMask = view.findViewById(R.id.imageBlurMask);
        // Worked out before the map exists, so the first onMapLoaded can apply the bearing view.
        pendingInitialCamera = !presenter.isMapTurnedToNorth();
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        sensorManager = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        // Each event rounds values[0] and increments heading. On the 30th event the listener
        // unregisters itself and keeps that reading as bearing, so earlier readings are discarded.
        // Because heading rises by exactly 1 per event, the float comparison with 30 is reached.
        orientationListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                float degree = Math.round(sensorEvent.values[0]);
                heading++;
                if (heading == 30) {
                    sensorManager.unregisterListener(orientationListener);
                    bearing = degree;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the Play services resolution dialog (request code 2404) when the error is
        // user-resolvable; other failures are not reported and setup goes on.
        checkGooglePlayServicesAvailable(getActivity());

        markerStyles = new PinBitmapFactory(context());

        infoWindow = new GasStationInfoWindow(getActivity(), infoWindowListener);
        // Closing the gas station info window restores the default layout.
        infoWindow.setDismissCallback(this::onInfoWindowClosed);

        // Starts updates only when location permission is already held at creation. Otherwise
        // lastLocation stays null and moveToMyLocation shows the cannot-detect toast.
        connectToLocationService();
    }

    protected abstract int layoutId();

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so onMapReady, and with it initMapSetting and initAction,
        // runs again after each resume.
        mapFragment.getMapAsync(this);
        // The button's tag chooses the starting mode; "HEADING" starts in the bearing view.
        headingEnabled = locationButton.getTag().equals("HEADING");
        locationButton.setSelected(!headingEnabled);
    }

    @Override
    public void onMapReady(GoogleMap cameraAnimator) {
        this.map = cameraAnimator;

        // Listeners and the click subscription must be set before the style, which only changes
        // the look.
        initMapSetting();
        initAction();

        int resourceId = presenter.getMapStyleRes();
        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(context(), resourceId);
        cameraAnimator.setMapStyle(style);
    }

    private void checkGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int statusCode = availability.isGooglePlayServicesAvailable(activity);
        if (statusCode != ConnectionResult.SUCCESS) {
            if (availability.isUserResolvableError(statusCode)) {
                availability.getErrorDialog(activity, statusCode, 2404).show();
            }
        }
    }

    /**
     * Panning is turned off while rotation gestures and the zoom buttons stay on; every map
     * listener points back at this fragment.
     */
    protected void initMapSetting() {
        enableMyLocation();
        map.setOnInfoWindowClickListener(this);
        map.setTrafficEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(false);
        map.setOnMapClickListener(this);
        map.setOnCameraIdleListener(this);
        map.setOnCameraMoveStartedListener(this);
        map.getUiSettings().setRotateGesturesEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setOnMarkerClickListener(this);
        map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(context()));
        map.setOnMapLoadedCallback(this);
    }

    private void initAction() {
        // throttleFirst lets the first tap through and drops further taps within the next 1000 ms,
        // so a quick double tap cannot start two locate requests.
        RxView.INSTANCE.clicks(locationButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onLocationButtonClicked);
    }

    private void onLocationButtonClicked(View view) {
        // A locate request needs GPS or network location switched on; otherwise the user is sent
        // to the location settings prompt.
        if (isLocationProviderEnabled()) {
            presenter.onLocateClicked();
        } else {
            LocationUtil.INSTANCE.showEnableLocationSetting(getActivity());
        }
    }

    /**
     * Returns false when there is no LocationManager. If checking a provider throws, the exception
     * is logged and that provider counts as disabled.
     */
    private boolean isLocationProviderEnabled() {
        LocationManager locationManager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }

        boolean gpsProviderEnabled = false;
        boolean networkProviderEnabled = false;

        try {
            gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            networkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return gpsProviderEnabled || networkProviderEnabled;
    }

    @Override
    public void onCameraIdle() {
        // Camera positions are saved only at zoom 14 or closer; idle positions further out are not
        // persisted.
        if (map.getCameraPosition().zoom >= 14.0F) {
            presenter.saveMapSetting();
        }
    }

    @Override
    public void moveToMyLocation() {
        // No fix has arrived yet from the location callback, so nothing moves.
        if (getLastDeviceLocation() == null) {
            showToast(R.string.common_can_not_detected_your_location);
            return;
        }

        // Marks this request as coming from the locate path, so animateCameraPosition may toggle
        // the bearing view.
        movingToMyLocation = true;
        presenter.setLastDevicePosition(getLastDeviceLocation());
        animateCameraPosition(getLastDeviceLocation());
    }

    public void animateCameraPosition(LatLng position) {
        // Keeps the zoom reported by getZoom(), so only the target changes.
        animateCameraPosition(position, getZoom());
    }

    public void animateCameraPosition(LatLng position, float zoom) {
        animateCameraPosition(position, zoom, null);
    }

    @Override
    public void animateCameraPosition(LatLng position, float zoom, GoogleMap.CancelableCallback callback) {
        // Ignored while the fragment is detached, because the map and the location button belong
        // to its view.
        if (!isAdded()) {
            return;
        }

        // Starts a new sensor sampling run. bearing changes only after 30 events, so this
        // animation uses the bearing from an earlier run.
        setMapRotation();

        // A toggle happens when the locate path asks again at the current zoom. Example:
        // headingEnabled false and bearing 90 moves the camera to bearing 90 with tilt 0 and turns
        // headingEnabled on; the next such tap returns to bearing 0.
        if (zoom == map.getCameraPosition().zoom && movingToMyLocation) {
            movingToMyLocation = false;
            CameraPosition cameraPosition;
            if (headingEnabled) {
                cameraPosition = new CameraPosition(position, zoom, 0, 0);
                headingEnabled = false; // toggle off
                locationButton.setSelected(!headingEnabled); // opposite
            } else {
                cameraPosition = new CameraPosition(position, zoom, 0, bearing);
                headingEnabled = true; // toggle on
                locationButton.setSelected(!headingEnabled); // opposite
            }

            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 300, callback);

        } else {

            // Otherwise the camera animates in two steps to the same target, 300 ms then 250 ms,
            // and only the second step reports to the caller's callback. movingToMyLocation is
            // left set here, so a later call at the now-matching zoom takes the toggle branch.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom),
                    300, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom),
                                    250, callback);
                        }

                        @Override
                        public void onCancel() {
                            // If the first step is cancelled the second never runs and the
                            // caller's callback is not called; only cameraAnimating is cleared.
                            stopAnimatingCamera();
                        }
                    });
        }
    }

    @Override
    public void animateCameraBounds(LatLngBounds latLngBounds) {
        // Padding of 50 dp is converted to pixels. moveCamera jumps at once rather than animating.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(latLngBounds, (int) LayoutUtil.INSTANCE.dp2px(50));
        map.moveCamera(update);
    }

    @Override
    public void startAnimatingCamera() {
        // Only sets a flag; onConfigurationChanged reads it to decide whether to rebuild markers.
        cameraAnimating = true;
    }

    public void stopAnimatingCamera() {
        cameraAnimating = false;
    }

    @Override
    public void onMapClick(LatLng point) {
        resetDefaultLayout();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The previously selected marker is made visible again before the new one replaces it.
        // Returning true consumes the click, so the map does not center on the marker or open its
        // own info window.
        highlightSelectedMarker();
        selectMarker(marker);
        return true;
    }

    @Override
    public void onMapLoaded() {
        // Starts a sampling run, but the bearing applied below is whatever the last completed run
        // left, which is 0 on a first load.
        setMapRotation();
        if (locationButton.getTag().equals("HEADING")) {
            LatLng cameraLatlng = null;
            if (map != null) {
                cameraLatlng = map.getCameraPosition().target;
            }
            // The bearing view is applied on the first load when pending, or when the camera
            // target equals the device location exactly.
            if (pendingInitialCamera || (getLastDeviceLocation() != null && cameraLatlng != null && getLastDeviceLocation().equals(cameraLatlng))) {
                headingEnabled = true;
                updateCameraBearing(bearing);
            } else {
                headingEnabled = false;
            }
        } else {
            headingEnabled = false;
            updateCameraBearing(0);
        }
        locationButton.setSelected(!headingEnabled);
        // Cleared so that only the first load can force the bearing view.
        pendingInitialCamera = false;
    }

    public void resetDefaultLayout() {
        closeInfoWindowIfShown();
        locationButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void lockMapTouchEvent() {
        // Turns off every gesture, such as while a dialog or animation needs the map still;
        // unlockMapTouchEvent turns them back on.
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(false);
    }

    @Override
    public void unlockMapTouchEvent() {
        map.getUiSettings().setAllGesturesEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);
    }

    @Override
    public void showCategoryPicker() {
        Intent intent = new Intent();
        intent.putExtra("pick_mode", "pick");
        intent.setClass(context(), FavoriteCategoryActivity.class);
        // Request code 89 is matched in onActivityResult to read back the chosen category.
        startActivityForResult(intent, 89);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result with extras is used. A missing category_id reaches the presenter
            // as null.
            if (requestCode == 89 && data != null && data.getExtras() != null) {
                String categoryId = data.getExtras().getString("category_id");
                presenter.onSaveFavorite(categoryId);
            }
        }
    }

    /**
     * Tapping the gas station info window opens a detail dialog for its poi, whose change-gas-type
     * action opens the gas type dialog over a map snapshot.
     */
    private GasStationInfoWindow.InfoWindowListener infoWindowListener = poi -> {
        parkingLotDialog = new GasStationInfoDialog(poi);
        parkingLotDialog.showDialog(getFragmentManager());
        parkingLotDialog.setChangeGasTypeAction(() -> {
            showGasTypeSettingDialog();
            return null;
        });
    };

    /**
     * Returns Unit to match the Kotlin callback type; null stands in for it from Java.
     */
    private Unit onInfoWindowClosed() {
        resetDefaultLayout();
        return null;
    }

    /**
     * Delete previous marker if exists.
     */
    private void removeSelectedMarker() {
        if (selectedMarker != null) {
            selectedMarker.remove();
            selectedMarker = null;
        }
    }

    /**
     * Only the marker's info window is hidden on pause; the marker itself stays on the map.
     */
    private void hideSelectedMarker() {
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
    }

    private void highlightSelectedMarker() {
        if (selectedMarker != null) {
            selectedMarker.setVisible(true);
        }
    }

    /**
     * Stores the marker and tells the presenter, then lifts it above all others. Example: a marker
     * at 100 when the counter is 100000 gets max(101, 100001) = 100001, and the next selection
     * gets at least 100002.
     */
    public void selectMarker(Marker newMarker) {
        selectedMarker = newMarker;
        presenter.onMarkerClicked(newMarker);

        float updateZIndex = selectedMarker.getZIndex() + 1;
        zIndexCounter = Math.max(updateZIndex, zIndexCounter + 1);
        selectedMarker.setZIndex(zIndexCounter);
    }

    /**
     * Returns whether a popup was showing, so callers can tell if a tap only closed it.
     */
    public boolean closeInfoWindowIfShown() {
        if (infoWindow.isPopupShowing()) {
            infoWindow.dismiss2();
            return true;
        }
        return false;
    }

    public void dismissInfoWindow() {
        infoWindow.dismiss2();
    }

    /**
     * Sets the marker's z-index from its tag type or from the parking lot's state.
     */
    private void updateMarkerZIndex(Marker targetMarker, com.elrifen.model.poi.Poi poi) {
        // Tag types decide first: type 1 gets 10000, and types 10 and 2 get 100. Otherwise a
        // ParkingLotPoi is ranked by state: authorized 1000, no free spaces or closed 1, unknown
        // availability (-1) 10, and 100 for the rest. Example: a closed lot reporting -1 gets 1,
        // because the closed check comes first. Any other poi keeps its z-index.
        CacheMarker cacheMarker = (CacheMarker) targetMarker.getTag();
        if (null != cacheMarker && cacheMarker.type == 1) {
            targetMarker.setZIndex(10000f);
            return;
        } else if (null != cacheMarker && cacheMarker.type == 10) {
            targetMarker.setZIndex(100f);
            return;
        } else if (null != cacheMarker && cacheMarker.type == 2) {
            targetMarker.setZIndex(100f);
            return;
        } else if (poi instanceof ParkingLotPoi) {
            ParkingLotPoi parkingLot = (ParkingLotPoi) poi;
            if (presenter.isParkingLotAuthorized(parkingLot)) {
                targetMarker.setZIndex(1000f);
            } else if (parkingLot.availableLots == 0 || !parkingLot.isOpening) {
                targetMarker.setZIndex(1f);
            } else if (parkingLot.availableLots == -1) {
                targetMarker.setZIndex(10f);
            } else {
                targetMarker.setZIndex(100f);
            }
        }
    }

    /**
     * Moves the camera to the given bearing.
     */
    private void updateCameraBearing(float bearing) {
        // Before onMapReady there is no map, and the bearing request is dropped.
        if (map == null) {
            return;
        }

        // Copies the current target, zoom and tilt and replaces only the bearing; moveCamera
        // applies it without animation.
        CameraPosition camPos = CameraPosition
                .builder(map.getCameraPosition())
                .bearing(bearing)
                .build();

        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(camPos);
        map.moveCamera(cameraUpdate);

    }

    @Override
    public LatLng getCameraLatLng() {
        return map.getCameraPosition().target;
    }

    @Override
    public CameraPosition getCameraPosition() {
        return map.getCameraPosition();
    }

    @Override
    public LatLngBounds getBounds() {
        return map.getProjection().getVisibleRegion().latLngBounds;
    }

    @Override
    public String getBoundingBox() {
        // Formatted as southwest longitude, southwest latitude, northeast longitude, northeast
        // latitude. Example: southwest (25.0, 121.5) and northeast (25.1, 121.6) give
        // "121.5,25.0,121.6,25.1".
        LatLngBounds latLngBounds = map.getProjection().getVisibleRegion().latLngBounds;

        final LatLng northEastLatLng = latLngBounds.northeast;
        final LatLng southWestLatLng = latLngBounds.southwest;
        return String.format("%s,%s,%s,%s",
                southWestLatLng.longitude,
                southWestLatLng.latitude,
                northEastLatLng.longitude,
                northEastLatLng.latitude);
    }

    public LatLng getLastDeviceLocation() {
        // A new LatLng built from the latest fix each call; null until the location callback has
        // stored one.
        if (lastLocation != null) {
            return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }

        return null;
    }

    public void hideMapMask() {
        blurMask.setVisibility(View.GONE);
    }

    private void enableMyLocation() {
        // The my-location layer is turned on only when permission is held; otherwise the call does
        // nothing.
        if (checkLocationPermission()) {
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public void showMyLocation() {
        // Asks for fine location. If it is granted, the layer is turned on and the presenter moves
        // the camera; if it is denied, a toast explains why.
        ArrayList<String> permissionRequests = new ArrayList<>();
        permissionRequests.add(Manifest.permission.ACCESS_FINE_LOCATION);

        requestPermission(permissionRequests, new PermissionCallback() {
            @Override
            public void onDenied(boolean neverAskAgain) {
                showToast(R.string.Permission_Location_Alert_Title);
            }

            @Override
            public void onGranted() {
                ParkingMapFragment.this.goMyLocation();
            }
        });
    }

    private void goMyLocation() {
        enableMyLocation();
        presenter.moveToMyLocation();
    }

    /**
     * Builds the gas station markers off the main thread and adds them to the map.
     */
    @Override
    public void addGasStationMarker(List<com.elrifen.model.poi.GasStationPoi> gasStations) {
        // A list arriving while the fragment is detached is dropped.
        if (!isAdded()) {
            return;
        }

        // Bitmaps and options are built on the io thread, and markers are added on the main
        // thread, where the map must be touched. Disposing the disposables in onDestroy stops
        // pending items.
        disposables.add(Observable.fromIterable(gasStations)
                .map(this::createGasStationItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindGasStationMarker));
    }

    /**
     * Gas stations always take the non-favorite style; the style's anchor Y is stored in the
     * holder and read back later as its height.
     */
    private GasStationMarker createGasStationItem(com.elrifen.model.poi.GasStationPoi gasStation) {
        final PinBitmapFactory.MarkerInfo marker = markerStyles.getMarkerInfo(gasStation, false);

        final MarkerOptions options = new MarkerOptions()
                .position(gasStation.getLocation())
                .icon(marker.getDescriptor());

        return new GasStationMarker(gasStation, options, marker.getAnchorY());
    }

    private void bindGasStationMarker(GasStationMarker markerHolder) {
        Marker marker = map.addMarker(markerHolder.getMarkerOptions());
        // Type 10 marks a gas station tag. Z-index 100000 keeps these markers above every parking
        // lot z-index from updateMarkerZIndex.
        marker.setTag(new CacheMarker(10, markerHolder.getHeight()));
        marker.setZIndex(100000f);
        presenter.cacheGasStation(marker, markerHolder.getGasStation());
    }

    /**
     * Adds markers for the parking lots the presenter does not hold yet.
     */
    @Override
    public void addParkingLotMarker(List<com.elrifen.model.poi.ParkingLotPoi> parkingLots) {
        if (!isAdded()) {
            return;
        }

        // The filter keeps only lots the presenter does not already contain, so a repeated list
        // does not add the same lot twice.
        disposables.add(Observable.fromIterable(parkingLots)
                .filter(this::isParkingLotHidden)
                .map(this::createParkingLotItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindParkingLotMarker));
    }

    private boolean isParkingLotHidden(ParkingLotPoi poi) {
        return !presenter.containsParkingLot(poi);
    }

    private ParkingLotMarker createParkingLotItem(ParkingLotPoi parkingLot) {
        // Favorite styling only applies when logged in; short-circuiting skips the favorite lookup
        // for logged-out users.
        final boolean favorite = presenter.isLoggedIn() && presenter.isParkingLotFavorite(parkingLot);
        final PinBitmapFactory.MarkerInfo marker = markerStyles.getMarkerInfo(parkingLot, favorite);

        final MarkerOptions options = new MarkerOptions()
                .position(parkingLot.getLocation())
                .icon(marker.getDescriptor());

        return new ParkingLotMarker(parkingLot, options, marker.getAnchorY());
    }

    private void bindParkingLotMarker(ParkingLotMarker markerHolder) {
        Marker marker = map.addMarker(markerHolder.getMarkerOptions());
        // The tag's favorite flag comes from presenter.findFavorite, a separate lookup from the
        // one that picked the icon.
        boolean favorite = presenter.findFavorite(markerHolder.getParkingLot()) != null;
        // Type 0 marks an ordinary parking lot tag; updateMarkerZIndex then ranks the marker by
        // the lot's state.
        marker.setTag(new MarkerInfo(
                0,
                markerHolder.getHeight(),
                markerHolder.getParkingLot().id,
                markerHolder.getParkingLot().address,
                markerHolder.getParkingLot().name, favorite));
        // The z-index is set after the tag so updateMarkerZIndex sees this marker's tag.
        updateMarkerZIndex(marker, markerHolder.getParkingLot());
        presenter.cacheParkingPoi(marker, markerHolder.getParkingLot());
    }

    @Override
    public void addReservableParkingLotMarker(List<ReservableParkingLotPoi> parkingLots) {
        if (!isAdded()) {
            return;
        }

        // Same io-to-main pipeline as for parking lots, filtered by the presenter's reservable
        // cache.
        disposables.add(Observable.fromIterable(parkingLots)
                .filter(this::isReservableHidden)
                .map(this::createReservableItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindReservableMarker));
    }

    private boolean isReservableHidden(ReservableParkingLotPoi poi) {
        return !presenter.containsReservable(poi);
    }

    private ParkingLotOverlay createReservableItem(ReservableParkingLotPoi parkingLot) {
        // Reservable lots are checked for favorite by id rather than by the poi.
        final boolean favorite = presenter.isLoggedIn() && presenter.isFavoriteId(parkingLot.id);
        final PinBitmapFactory.MarkerInfo marker = markerStyles.getMarkerInfo(parkingLot, favorite);

        final MarkerOptions options = new MarkerOptions()
                .position(parkingLot.getLocation())
                .icon(marker.getDescriptor());

        return new ParkingLotOverlay(parkingLot, options, marker.getAnchorY());
    }

    private void bindReservableMarker(ParkingLotOverlay markerHolder) {
        Marker marker = map.addMarker(markerHolder.getMarkerOptions());
        // Type 2 marks a reservable tag, and its z-index is fixed at 100000 here rather than
        // ranked.
        marker.setTag(new CacheMarker(2, markerHolder.getHeight()));
        marker.setZIndex(100000f);
        presenter.cacheReservable(marker, markerHolder.getParkingLot());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only when an info window is open or the camera is animating: the window is dismissed and
        // every marker cleared. After 300 ms the presenter reloads them. delay runs that refresh
        // on RxJava's computation scheduler.
        if (infoWindow.isPopupShowing() || cameraAnimating) {
            dismissInfoWindow();
            map.clear();
            Observable.just("").delay(300, TimeUnit.MILLISECONDS)
                    .subscribe(this::refreshAfterConfigChange, Throwable::printStackTrace);
        }
    }

    private void refreshAfterConfigChange(String str) {
        presenter.refreshOnStart();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Any camera move, whether a gesture or an animation started in code, closes the info
        // window.
        resetDefaultLayout();
    }

    @Override
    public void onDestroy() {
        // Popup, snapshot and pending marker jobs are released before super.onDestroy. Location
        // updates stop afterwards, and the selected marker is removed last.
        infoWindow.dismiss2();
        recycleSnapshot();
        disposables.dispose();
        super.onDestroy();

        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }

        removeSelectedMarker();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides only the selected marker's info window.
        hideSelectedMarker();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public void showGasStationInfoWindow(GasStationPoi gasStation) {
        // Without a view the popup has nothing to attach to.
        if (getView() == null)
            return;

        infoWindow.bindStation(gasStation, getView());

        // Gestures are unlocked whenever a gas station window opens.
        unlockMapTouchEvent();

        // Bind address info.
        if (getLastDeviceLocation() == null) {
            // With no fix, the text asks for location. It is replaced by the permission text when
            // permission itself is missing.
            infoWindow.setEstimateText(getString(R.string.InfoWindow_Label_OpenLocationPermission));
            if (!checkLocationPermission()) {
                infoWindow.setEstimateText(getString(R.string.InfoWindow_Label_OpenPermission));
            }
        } else {
            // Reverse geocoding runs on the io thread. Success shows a distance estimate from the
            // device location, and any error shows the unknown-time text.
            rxAddress()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showResolvedAddress, this::showAddressError);
        }
    }

    private void showResolvedAddress(Address address) {
        // The resolved Address is not read; only its arrival triggers the estimate.
        infoWindow.showDistanceEstimate(getLastDeviceLocation());
    }

    private void showAddressError(Throwable error) {
        infoWindow.setEstimateText(getString(R.string.parking_section_estimate_time_unknown));
    }

    @Override
    public void showGasTypeSettingDialog() {
        final GasTypeDialog dialog = new GasTypeDialog();
        dialog.setOnSubmitAction(this::onGasTypeSaved);
        dialog.setOnDismissAction(this::onParkingDialogDismissed);
        // The dialog is shown only after the snapshot is on screen as a mask. If map or mask is
        // null, loadSnapshot returns without showing it.
        loadSnapshot(() -> showGasTypeDialog(dialog));
    }

    private Unit onGasTypeSaved() {
        infoWindow.updatePriceText();
        return null;
    }

    private Unit onParkingDialogDismissed() {
        // Dismissing the gas type dialog removes the mask and closes the detail dialog under it.
        hideMapMask();
        if (parkingLotDialog != null && parkingLotDialog.isVisible()) {
            parkingLotDialog.dismiss();
        }
        return null;
    }

    private void showGasTypeDialog(GasTypeDialog gasTypeDialog) {
        gasTypeDialog.show(getFragmentManager(), "GasDialogFragment");
    }

    protected Observable<Address> rxAddress() {
        return Observable.create(this::reverseGeocode);
    }

    private void reverseGeocode(ObservableEmitter<Address> emitter) {
        try {
            // Looks up one result for the current device location in the default device locale. An
            // empty list throws from get(0), and Observable.create passes that throw to onError
            // like an IOException.
            Geocoder geocoder = new Geocoder(context(), DeviceUtil.INSTANCE.getLocaleDefault());

            Address address = geocoder.getFromLocation(
                    getLastDeviceLocation().latitude,
                    getLastDeviceLocation().longitude,
                    1
            ).get(0);

            emitter.onNext(address);
            emitter.onComplete();
        } catch (IOException e) {
            emitter.onError(e);
        }
    }

    public void loadSnapshot(final Callback callback) {
        if (map == null || blurMask == null) {
            return;
        }

        // A cached snapshot is reused at once; otherwise the map renders one asynchronously and
        // showSnapshot runs the callback.
        if (snapshot != null) {
            blurMask.setImageBitmap(snapshot);
            blurMask.setVisibility(View.VISIBLE);
            callback.run();
        } else {
            map.snapshot(bitmap -> showSnapshot(callback, bitmap));
        }
    }

    private void showSnapshot(Callback callback, Bitmap snappedBitmap) {
        // The previous bitmap is recycled before the field is replaced.
        recycleSnapshot();
        snapshot = snappedBitmap;
        blurMask.setImageBitmap(snapshot);
        blurMask.setVisibility(View.VISIBLE);
        callback.run();
    }

    /**
     * Synchronized so two callers cannot both recycle and clear the same bitmap.
     */
    public synchronized void recycleSnapshot() {
        if (snapshot != null) {
            snapshot.recycle();
            snapshot = null;
        }
    }

    @Override
    public void showSuccessToast(String message) {
        new ReportSuccessToastDialog(message).showDialog(getFragmentManager());
    }

    protected void setMapRotation() {
        try {
            // Resetting the count makes the listener take the 30th event of this run as the new
            // bearing. Any registration failure is logged and bearing keeps its old value.
            heading = 0;
            sensorManager.registerListener(orientationListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateFavoriteIconView(final Boolean isFavorite) {
    }

    /**
     * Runs after loadSnapshot has put the mask on screen.
     */
    interface Callback {
        void run();
    }

    @Override
    public void updateMarkerSelection(com.elrifen.model.poi.Poi poi, boolean selected) {
        // The marker is rebuilt with true as the style flag. The old entry is removed from the
        // presenter's cache, and the new marker becomes selectedMarker with a favorite-true tag.
        // The selected argument is not read, and other poi types change nothing.
        if (poi != null && poi instanceof ParkingLotPoi) {
            ParkingLotPoi parkingLot = (ParkingLotPoi) poi;
            final PinBitmapFactory.MarkerInfo marker = markerStyles.getMarkerInfo(parkingLot, true);

            final MarkerOptions options = new MarkerOptions()
                    .position(parkingLot.getLocation())
                    .icon(marker.getDescriptor());

            ParkingLotMarker markerHolder = new ParkingLotMarker(parkingLot, options, marker.getAnchorY());
            presenter.uncacheParkingLot(parkingLot);
            selectedMarker = map.addMarker(markerHolder.getMarkerOptions());
            selectedMarker.setTag(new MarkerInfo(
                    0,
                    markerHolder.getHeight(),
                    parkingLot.id,
                    parkingLot.address,
                    parkingLot.name, true));
            updateMarkerZIndex(selectedMarker, markerHolder.getParkingLot());
            presenter.cacheParkingPoi(selectedMarker, markerHolder.getParkingLot());
            selectedMarker.setVisible(true);
        } else if (poi != null && poi instanceof ReservableParkingLotPoi) {
            ReservableParkingLotPoi parkingLot = (ReservableParkingLotPoi) poi;
            final PinBitmapFactory.MarkerInfo marker = markerStyles.getMarkerInfo(parkingLot, true);

            final MarkerOptions options = new MarkerOptions()
                    .position(parkingLot.getLocation())
                    .icon(marker.getDescriptor());

            ParkingLotOverlay markerHolder = new ParkingLotOverlay(parkingLot, options, marker.getAnchorY());
            presenter.uncacheReservable(parkingLot);
            selectedMarker = map.addMarker(markerHolder.getMarkerOptions());
            // The reservable branch tags with type 2 and caches through cacheParkingPoi, the same
            // call the ordinary branch uses.
            selectedMarker.setTag(new MarkerInfo(
                    2,
                    markerHolder.getHeight(),
                    parkingLot.id,
                    parkingLot.address,
                    parkingLot.name, true));
            updateMarkerZIndex(selectedMarker, markerHolder.getParkingLot());
            presenter.cacheParkingPoi(selectedMarker, markerHolder.getParkingLot());

            selectedMarker.setVisible(true);
        }
    }

    /**
     * Adds a new marker for the given parking lot and caches it in the presenter.
     *
     * @param poi      the parking lot of the marker.
     * @param selected whether the marker is selected.
     * @param loading  whether the marker is loading.
     */
    @Override
    public void updateMarker(Poi poi, boolean selected, boolean loading) {
        // Rebuilds the lot's marker in the non-favorite style and swaps it into the presenter's
        // cache and selectedMarker. For any other Poi no marker is built, and the visibility step
        // below acts on whatever selectedMarker already holds.
        if (poi instanceof ParkingLotPoi) {
            ParkingLotPoi parkingLot = (ParkingLotPoi) poi;
            final PinBitmapFactory.MarkerInfo marker = markerStyles.getMarkerInfo(parkingLot, false);

            final MarkerOptions options = new MarkerOptions()
                    .position(parkingLot.getLocation())
                    .icon(marker.getDescriptor());

            ParkingLotMarker markerHolder = new ParkingLotMarker(parkingLot, options, marker.getAnchorY());
            presenter.uncacheParkingLot(parkingLot);
            selectedMarker = map.addMarker(markerHolder.getMarkerOptions());
            selectedMarker.setTag(new MarkerInfo(
                    0,
                    markerHolder.getHeight(),
                    parkingLot.id,
                    parkingLot.address,
                    parkingLot.name, false));
            updateMarkerZIndex(selectedMarker, markerHolder.getParkingLot());
            presenter.cacheParkingPoi(selectedMarker, markerHolder.getParkingLot());
        } else if (poi instanceof ReservableParkingLotPoi) {
            ReservableParkingLotPoi parkingLot = (ReservableParkingLotPoi) poi;
            final PinBitmapFactory.MarkerInfo marker = markerStyles.getMarkerInfo(parkingLot, false);

            final MarkerOptions options = new MarkerOptions()
                    .position(parkingLot.getLocation())
                    .icon(marker.getDescriptor());

            ParkingLotOverlay markerHolder = new ParkingLotOverlay(parkingLot, options, marker.getAnchorY());
            presenter.uncacheReservable(parkingLot);
            selectedMarker = map.addMarker(markerHolder.getMarkerOptions());
            selectedMarker.setTag(new MarkerInfo(
                    2,
                    markerHolder.getHeight(),
                    parkingLot.id,
                    parkingLot.address,
                    parkingLot.name, false));
            updateMarkerZIndex(selectedMarker, markerHolder.getParkingLot());
            presenter.cacheParkingPoi(selectedMarker, markerHolder.getParkingLot());
        }

        // The marker is hidden only when it is neither selected nor loading. Example: selected
        // false and loading true leaves it visible.
        if (!selected && !loading) {
            selectedMarker.setVisible(false);
        } else {
            selectedMarker.setVisible(true);
        }
    }

    /**
     * Location updates every minute, at most once a second.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Written by locationCallback and read through getLastDeviceLocation.
     */
    private Location lastLocation;
    private LocationRequest locationRequest = LocationRequest.create();
    private final long intervalMillis = 60_000;
    private final long fastestIntervalMillis = 1_000;

    private void connectToLocationService() {
        if (checkLocationPermission()) {
            locationClient = LocationServices.getFusedLocationProviderClient(context());
            // High accuracy, and an update only after moving at least 10 m. A null looper delivers
            // callbacks on the calling thread's looper.
            locationRequest
                    .setFastestInterval(fastestIntervalMillis)
                    .setInterval(intervalMillis)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setSmallestDisplacement(10);
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // A result with a last location stores it directly. Otherwise each listed location is
            // stored in order, so the final one wins.
            if (locationResult == null || locationResult.getLastLocation() == null) {
                for (Location location : locationResult.getLocations()) {
                    // Observable.just subscribes synchronously, so each location is stored at once
                    // on the callback's thread.
                    Observable.just(location)
                            .subscribe(this::storeLocation);
                }
            } else {
                lastLocation = locationResult.getLastLocation();
            }
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
        }

        private void storeLocation(Location location) {
            lastLocation = location;
        }
    };
}
