/*
 * Shows a map screen with clustered pins for parking lots, reservable lots and gas stations, plus
 * plain markers for promotions, an in-parking lot and a search result, and a bottom sheet whose
 * single ViewPager switches between several adapters. The lifecycle sets things up in order:
 * onCreate builds the pin factory and gas info window, onViewCreated binds views, the orientation
 * sensor and the sheet callback, onResume starts fused location updates and asks for the map, and
 * onMapReady stores the map, configures it, builds the cluster manager and wires the buttons. The
 * presenter drives the screen through the BaseMapView methods (add markers, open a sheet, move the
 * camera), and the sheet listeners call back into the presenter. Shared state includes
 * presenter.busy, presenter.selectedPoi, lastClickedMarker and the current parking order in
 * mMiviTix. Any method that touches map needs onMapReady to have run first. Subclasses supply the
 * presenter, the layout and clearLineAndCircleSelected.
 */
package com.elrifen.parkinglot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.parkinglot.ui.MapControlsPagerAdapter;
import app.parkinglot.ui.ParkingInfoPagerAdapter;
import app.parkinglot.ui.ParkingLotDetailView;
import app.parkinglot.ui.ParkingLotInfoAdapter;
import app.parkinglot.ui.ParkingLotInfoPager;
import app.parkinglot.ui.StreetParkingPagerAdapter;
import app.map.overlay.CacheMarker;
import app.map.overlay.PoiClusterItem;
import app.dialogs.GasStationInfoDialog;
import app.dialogs.GasTypeDialog;
import app.dialogs.MaterialDialog;
import app.dialogs.McdonaldsShareHelper;
import app.dialogs.ParkingLotShareHelper;
import app.dialogs.ParkingSectionShareHelper;
import app.dialogs.ReportCategoryDialog;
import app.dialogs.ReportSuccessToastDialog;
import app.map.infowindow.GasStationInfoWindow;
import map.MapDefaults;
import app.mappin.CustomParkingPin;
import app.mappin.PinBitmapFactory;
import streetparking.ParkingSection;
import streetparking.ParkingSpace;
import v4.StreetViewFragment;

import com.elrifen.BaseFragment;
import com.elrifen.PermissionCallback;
import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.custom_view.DarkerEffectView;
import com.elrifen.model.ParkingOrder;
import com.elrifen.model.board.Board;
import com.elrifen.model.favorites.FavoritePoi;
import com.elrifen.model.poi.GasStationPoi;
import com.elrifen.model.poi.ParkingLotPoi;
import com.elrifen.model.poi.Poi;
import com.elrifen.model.poi.PromotionPoi;
import com.elrifen.model.poi.ReservableParkingLotPoi;
import com.elrifen.page.coupon_record.CouponRecordActivity;
import com.elrifen.page.credit_card_discount.CreditCardDiscountActivity;
import com.elrifen.page.my_favorites.FavoriteCategoryActivity;
import com.elrifen.page.self_ticketing_car_park.InProgressOrderActivity;
import com.elrifen.page.web_browser.WebBrowserActivity;
import com.elrifen.util.DeviceUtil;
import com.elrifen.util.IntentUtil;
import com.elrifen.util.LayoutUtil;
import com.elrifen.util.LocationUtil;
import com.elrifen.util.RxView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.collections.MarkerManager;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Abstract base for map screens: a subclass supplies provideMapPresenter, layoutId and
 * clearLineAndCircleSelected. Most listener interfaces are registered on the map in
 * initMapSetting; the cluster and marker-click ones are registered in initClusterManager.
 * FindFavoriteMarker lets the ParkingRender built there call findFavoriteMarker.
 */
public abstract class BaseMapFragment extends BaseFragment<ParkingLotMapPresenter>
    implements BaseMapView,
        OnMapReadyCallback,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMapLoadedCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener,
        ClusterManager.OnClusterClickListener<PoiClusterItem>,
        ClusterManager.OnClusterItemClickListener<PoiClusterItem>,
        ParkingRender.FindFavoriteMarker {

    /**
     * Request codes checked in onActivityResult, and only for RESULT_OK. Inside this class only
     * REQUEST_CATEGORY is sent, by showCategoryPicker. The other three codes are only read here.
     */
    public static final int REQUEST_CATEGORY_ADD_CACHE_RESERVABLE_PARKING_LOT = 96;
    public static final int REQUEST_CATEGORY_ADD_CACHE_PLACE = 97;
    public static final int REQUEST_CATEGORY_ADD_CACHE_PARKING_LOT = 98;
    public static final int REQUEST_CATEGORY = 99;
    /**
     * Default bottom map padding in dp. resetMapPadding and setMapPaddingBottom turn it into
     * pixels with dp2px, so at a density of 3 it becomes 165 px.
     */
    protected static final int MAP_BOTTOM_PADDING = 55;
    /**
     * Serves two purposes: the duration passed to every animateCamera call in
     * animateCameraPosition, and the delay before presenter.scheduleSelection after a
     * configuration change.
     */
    public static final int CAMERA_ANIMATION_DELAY_IN_MILLIS = 250;
    /**
     * Extra key under which the category screen returns the chosen category id. onActivityResult
     * reads it for all four request codes.
     */
    public static final String KEY_INTENT_CATEGORY = "category_id";
    /**
     * One-shot start position. onMapReady uses it only when both it and actionZoom are non-null,
     * then sets both back to null. actionZoom is a boxed Float so that null can mean "not set".
     */
    protected LatLng actionLatLng;
    protected Float actionZoom;
    /**
     * Bearing toggle state. Whenever isNeedCameraBearing is set, animateCameraPosition flips it,
     * and buttonLocation is always shown selected as its inverse.
     */
    protected boolean enableBearing;
    /**
     * The marker currently drawn enlarged. showMarkerClicked sets it, cleanerSelected puts the
     * normal icon back, and clearMap drops it because map.clear has already removed the marker.
     */
    private Marker lastClickedMarker;
    private DarkerEffectView buttonLocation;
    private DarkerEffectView btnInParingStatus;
    private CustomAdViewPager customAdViewPager;
    private DarkerEffectView btnLayer;
    public ImageView imgMarker;
    protected GoogleMap map;
    protected SupportMapFragment mapFragment;
    /**
     * Holds the marker-building streams. onStop clears it, which disposes the current streams and
     * leaves it usable. onDestroy disposes it, and RxJava then disposes anything added later
     * straight away.
     */
    protected CompositeDisposable compositeSubscription = new CompositeDisposable();
    /**
     * Set by startAnimatingCamera and cleared by stopAnimatingCamera or by a cancelled default
     * animation. onConfigurationChanged reads it to decide whether to stop the camera.
     */
    protected boolean isAnimatingCamera = false;
    /**
     * Compass heading in whole degrees. The sensor listener writes it on its 30th reading after
     * setMapRotation. It keeps its last value until the next such reading.
     */
    protected float mapBearing = 0;
    /**
     * True when the presenter does not want the map turned to north. onViewCreated sets it, and
     * onMapLoaded reads it once and then resets it to false.
     */
    protected boolean initMapBearing = false;
    /**
     * One-shot request for the next animateCameraPosition to apply the bearing toggle.
     * openPlaceOnMap, openParkingLotOnMap, showSearchResult and moveToMyLocation set it, and the
     * camera method clears it.
     */
    protected boolean isNeedCameraBearing = false;
    /**
     * Image view placed over the map. showMapMask fills it with a map snapshot so a dialog opens
     * over a still picture, and hideMapMask hides it again.
     */
    private ImageView imageMapMask;
    /////////////////////////////////Bottom Sheet////////////////////////////////////////////////////////////////////
    private RelativeLayout bottom_sheet;
    /**
     * The sheet adapters below all take turns on the one pager, mViewLayerPager. The is*Showing
     * checks tell which sheet is up by the pager's current adapter. All except mBottomLayerAdapter
     * are created on their first use.
     */
    private MapControlsPagerAdapter mBottomLayerAdapter;
    private ParkingInfoPagerAdapter mBottomInParkingAdapter;
    private ViewPager mViewLayerPager;
    private CirclePageIndicator mViewPageIndicator;
    private BottomSheetBehavior sheetBehavior;
    /**
     * Set true once the user drags the sheet, and set back to false each time a parking lot or
     * promotion sheet opens. showPromoImg hides the promo image while it is true.
     */
    private boolean flagSlided = false;
    private ParkingLotInfoAdapter mBottomParkingLotAdapter;
    private ParkingLotInfoPager mBottomMcdonaldsAdapter;
    private StreetParkingPagerAdapter mBottomStreetParkingAdapter;
    private ParkingLotDetailView mBottomUparkAdapter;
    /**
     * True when the current order is parking or reservable. It decides whether the in-parking
     * button opens the order's sheet or only shows the info dialog.
     */
    private boolean isParking;
    /**
     * State  location standard setting for google map
     */
    private LocationRequest mLocationRequest = LocationRequest.create();
    /**
     * Set the minimum time interval for location update in milliseconds
     */
    private final long UPDATE_INTERVAL = 2 * 60 * 1000;
    /**
     * Updates are requested every 120000 ms (2 * 60 * 1000). Fixes that other apps obtain can
     * still arrive as often as every 100 ms. connectToLocationService applies both values.
     */
    private final long FASTEST_INTERVAL = 100;
    /**
     * Marks that the user asked for their own location. The next location result then moves the
     * camera once, and moveToMyLocation does not show its "no location" toast while this is set.
     */
    private boolean mIsOnLocationRequest = false;
    /**
     * Registered in connectToLocationService and removed in onPause. With a null looper, results
     * arrive on the looper of the thread that registered it, which is the main thread in onResume.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(final LocationResult locationResult) {

            // A non-null locationResult.getLastLocation() is stored and sent to the presenter. Otherwise each
            // entry of getLocations() overwrites mLastKnowLocation in turn, the last one wins, and the
            // presenter is not told.
            if (locationResult != null && locationResult.getLastLocation() != null) {
                mLastKnowLocation = locationResult.getLastLocation();

                presenter.setLastDevicePosition(new LatLng(mLastKnowLocation.getLatitude(), mLastKnowLocation.getLongitude()));

            } else {
                for (final Location locationIn : locationResult.getLocations()) {
                    mLastKnowLocation = locationIn;
                }
            }

            // The flag is cleared before goMyLocation runs, so only the first fix after a request
            // moves the camera. Later fixes just update mLastKnowLocation.
            if (mIsOnLocationRequest) {
                mIsOnLocationRequest = false;
                goMyLocation();
            }
        }

        @Override
        public void onLocationAvailability(final LocationAvailability locationAvailability) {

        }
    };
    /**
     * Current parking order. It starts as an empty ParkingOrder, so its flags are readable before
     * updateInParkingStatus replaces it. Its isParking, isReservable and parkinglot fields steer
     * the in-parking button, marker clicks and pin heights.
     */
    private ParkingOrder mMiviTix = new ParkingOrder();
    //for all bottom page
    private final int BOTTOM_SHEET_HEIGHT_IN_PARKING = 170;
    /**
     * Sheet heights in dp. initBottomSheet gives the half-screen layout to exactly three values,
     * the parking lot, street parking and USpace heights; the others get an exact-height sheet.
     * showUparkBottomSheet passes a computed dp value, which takes the half-screen branch only if
     * it equals one of those three.
     */
    private final int BOTTOM_SHEET_HEIGHT_PARKING_LOT = 190;
    private final int BOTTOM_SHEET_HEIGHT_STRRET_PARKING = 210;
    private final int BOTTOM_SHEET_HEIGHT_LAYER = 120;
    private final int BOTTOM_SHEET_HEIGHT_USPACE = 200;
    /**
     * A POI waiting to be selected as soon as its marker appears. addMarker clicks the marker
     * whose poi id matches and clears this. findFavoriteMarker clears it as well.
     */
    protected Poi mOpenParkingLot = null;
    public boolean isBottomSheetSliding = false;
    /**
     * Kept so the gas type dialog's dismiss action can close the station dialog too. A tap on the
     * info window replaces it with a new dialog for that station.
     */
    private GasStationInfoDialog gasStationInfoDialog;
    protected GasStationInfoWindow gasStationInfoWindow;
    private GasStationInfoWindow.InfoWindowListener onGasInfoWindowClickListener = station -> {
        gasStationInfoDialog = new GasStationInfoDialog(station);
        gasStationInfoDialog.showDialog(getFragmentManager());
        gasStationInfoDialog.setChangeGasTypeAction(() -> {
            showGasTypeSettingDialog();
            return null;
        });
    };
    /**
     * Builds pin icons for every POI type. It is created in onCreate from the base activity and
     * used for both the normal and the enlarged pins.
     */
    private PinBitmapFactory pinBitmapDescriptorFactory;
    /**
     * The single search-result pin. addResultMarker removes the old one before adding a new one,
     * so at most one exists through these methods.
     */
    private Marker resultMarker;
    /**
     * Map picture cached by showMapMask and reused until recycleSnapshot runs in onDestroy.
     */
    private Bitmap snapshot;
    private ClusterManager<PoiClusterItem> mClusterManager;
    private ParkingRender renderer;
    /**
     * A separate marker collection from the cluster manager's MarkerManager. Promotion, in-parking
     * and result pins added here are not clustered, and their clicks go to onMarkerClick.
     */
    private MarkerManager.Collection markerCollection;
    /**
     * True until the first onMapReady. That call moves the camera to the last device position, or
     * to actionLatLng when one is set, and sets this false. showSearchResult does nothing while it
     * is still true.
     */
    private boolean isFirstLoaded = true;
    /**
     * Newest fix from the fused provider. It stays null until the first result arrives, which
     * makes getLastDeviceLocation return null.
     */
    private Location mLastKnowLocation;
    private FusedLocationProviderClient mFusedLocationclient;

    private SensorManager mSensorManager;
    private SensorEventListener mEventListener;
    /**
     * Readings counted since setMapRotation last reset it. It is a float, but it only ever goes up
     * by 1, so the exact comparison with 30 still matches.
     */
    private float senserCount;

    /**
     * Listener for the in-parking sheet. The detail button opens the order screen in one of two
     * modes chosen by presenter.isRalnoRo; the walk path button does nothing.
     */
    private ParkingInfoPagerAdapter.ParkingInfoListener mBottomInParkingClickLister = new ParkingInfoPagerAdapter.ParkingInfoListener() {
        @Override
        public void onShowDetailClick() {
            goToInProgressOrder(context(), presenter.isRalnoRo());
        }

        @Override
        public void onCouponPageClick() {
            context().startActivity(new Intent(context(), CouponRecordActivity.class));
        }

        @Override
        public void onWalkPathClick() {

        }
    };
    /**
     * Listener for the map controls sheet. The street parking switch ignores its argument and
     * toggles the sibling NormalMapFragment. The filter button works only where
     * presenter.hasCarFilter is true; elsewhere it shows a fixed toast.
     */
    private MapControlsPagerAdapter.MapControlsListener mBottomClickLister = new MapControlsPagerAdapter.MapControlsListener() {
        @Override
        public void onTrafficChanged(boolean enabled) {
            toggleTraffic(enabled);
        }

        @Override
        public void onStreetParkingChanged(boolean enabled) {
            toggleStreetParking();
        }

        @Override
        public void onFilterClicked() {
            if (presenter.hasCarFilter()) {
                toggleFilterDialog();
            } else {
                showToast("此區域不支援篩選條件");
            }
        }
    };
    /**
     * Listener for the parking lot sheet. Most actions go to the presenter or to the helpers
     * further down. Favorite ids are parsed with Integer.parseInt, so an id that is not numeric
     * throws NumberFormatException.
     */
    private ParkingLotInfoAdapter.Listener mBottomParkingLotClickLister = new ParkingLotInfoAdapter.Listener() {
        @Override
        public void onStreetViewOpen(boolean isWebView, String url) {
            if (isWebView) {
                WebBrowserActivity.Companion.launchFromWhere(context(), url, "tag_street_view");
            } else {
                StreetViewFragment.Companion.newInstance(url)
                    .show(getChildFragmentManager(), "StreetViewFragment");
            }
        }

        @Override
        public void onPromoClick() {
            // Expands the sheet to full screen by setting both the layout height and the peek
            // height to the screen height and then collapsing. The collapsed sheet therefore fills
            // the screen; for example, with a 2000 px screen both values are 2000.
            int screenHeight = LayoutUtil.INSTANCE.getScreenHeight();
            ViewGroup.LayoutParams layoutParams = bottom_sheet.getLayoutParams();
            layoutParams.height = screenHeight;
            bottom_sheet.setLayoutParams(layoutParams);
            sheetBehavior.setPeekHeight(screenHeight);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            mBottomParkingLotAdapter.setPromoVisible(false);
        }

        @Override
        public void onFavoriteAdded(FavoritePoi favorite) {
            if (favorite != null) {
                presenter.toggleFavorite(Integer.parseInt(favorite.id));
            }
        }

        @Override
        public void onNavigate() {
            presenter.openNavigationToSelected();
        }

        @Override
        public void onFavoriteRemoved() {
            presenter.showCategoryPickerForSelected();
        }

        @Override
        public void onCall(String phone) {
            callPhone(phone);
        }

        @Override
        public void onFeedback(ParkingLotPoi parkingLot) {
            showReportDialog(parkingLot);
        }

        @Override
        public void onCreditCardClick() {
            goCreditCardsLink();
        }

        @Override
        public void onShare(ParkingLotPoi parkingLot) {
            share(parkingLot);
        }

    };
    /**
     * Listener for the promotion sheet. Every action first logs an event through sentMcdEventLog
     * with the presenter's event id, an action key and a label, then does the same work as the
     * matching parking lot action.
     */
    private ParkingLotInfoPager.ActionListener mBottomSheetMcdonaldsLotPagerChangeListener = new ParkingLotInfoPager.ActionListener() {

        @Override
        public void onFavoriteToggle(PromotionPoi promo) {
            presenter.sentMcdEventLog(presenter.getEventLogId(), "click_favorite", "mcd_favorite", promo);
            presenter.showCategoryPickerForSelected();
        }

        @Override
        public void onFavoriteAdded(FavoritePoi favorite) {
            if (favorite != null) {
                presenter.toggleFavorite(Integer.parseInt(favorite.id));
            }
        }

        @Override
        public void onPromoClicked() {
            int screenHeight = LayoutUtil.INSTANCE.getScreenHeight();
            ViewGroup.LayoutParams layoutParams = bottom_sheet.getLayoutParams();
            layoutParams.height = screenHeight;
            bottom_sheet.setLayoutParams(layoutParams);
            sheetBehavior.setPeekHeight(screenHeight);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            mBottomMcdonaldsAdapter.setPromoVisible(false);
        }

        @Override
        public void onCall(String phone, PromotionPoi promo) {
            presenter.sentMcdEventLog(presenter.getEventLogId(), "click_call", "mcd_call", promo);

            callPhone(phone);
        }

        @Override
        public void onStreetView(boolean isWebView, String url, PromotionPoi promo) {
            presenter.sentMcdEventLog(presenter.getEventLogId(), "click_street_view", "mcd_street_view", promo);

            if (isWebView) {
                WebBrowserActivity.Companion.launchFromWhere(context(), url, "tag_street_view");
            } else {
                StreetViewFragment.Companion.newInstance(url)
                    .show(getChildFragmentManager(), "StreetViewFragment");
            }
        }

        @Override
        public void onShare(PromotionPoi promo) {
            presenter.sentMcdEventLog(presenter.getEventLogId(), "click_share", "mcd_share", promo);

            shareMcdonals(promo);
        }

        @Override
        public void onNavigate(PromotionPoi promo) {
            presenter.sentMcdEventLog(presenter.getEventLogId(), "click_navigation", "mcd_navigation", promo);
            presenter.openNavigationToSelected();
        }

    };
    /**
     * The page listeners do nothing. show* adds them again each time its adapter goes back onto
     * the pager, so the pager can hold repeated copies, which has no visible effect because they
     * are empty.
     */
    private ViewPager.OnPageChangeListener mBottomSheetParkingLotPagerChangeListerner = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    };
    private ViewPager.OnPageChangeListener mBottomSheetStreetPagerChangeListerner = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    };
    private ViewPager.OnPageChangeListener mBottomSheetUSpacePagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    };

    /**
     * Listener for the street parking sheet. Share does nothing without a parking space. Navigate
     * goes to the nearest zone location that it is given, not to the space.
     */
    private StreetParkingPagerAdapter.Listener mBottomStreetParkingClickLister = new StreetParkingPagerAdapter.Listener() {
        @Override
        public void onShare(ParkingSection section, LatLng latLng, ParkingSpace parkingSpace) {
            StreetParkingShareDialog(section, latLng, parkingSpace);
        }

        @Override
        public void onNavigate(ParkingSpace parkingSpace, LatLng nearestIpZoneLocation) {
            IntentUtil.INSTANCE.openNavigation(context(), nearestIpZoneLocation);
        }
    };

    /**
     * Listener for the USpace sheet. An expired token makes the presenter revoke, and setLoading
     * switches the shared loading indicator on or off.
     */
    private ParkingLotDetailView.ParkingLotListener mBottomUSpaceClickListener = new ParkingLotDetailView.ParkingLotListener() {
        @Override
        public void onNavigate() {
            presenter.openNavigationToSelected();
        }

        @Override
        public void onFavoriteClick() {
            presenter.showCategoryPickerForSelected();
        }

        @Override
        public void onFavoriteChanged(FavoritePoi favorite) {
            if (favorite != null) {
                presenter.toggleFavorite(Integer.parseInt(favorite.id));
            }
        }

        @Override
        public void onTokenExpired() {
            presenter.revoke();
        }

        @Override
        public void onStreetViewClick(boolean isWebView, String url) {
            if (isWebView) {
                WebBrowserActivity.Companion.launchFromWhere(context(), url, "tag_street_view");
            } else {
                StreetViewFragment.Companion.newInstance(url)
                    .show(getChildFragmentManager(), "StreetViewFragment");
            }
        }

        @Override
        public void setLoading(boolean value) {
            if (value) {
                showLoading();
            } else {
                hideLoading();
            }
        }
    };

    /**
     * Only asks the presenter to move. The callback and showMyLocation call this after
     * mIsOnLocationRequest has been set.
     */
    private void goMyLocation() {

        presenter.moveToMyLocation();
    }

    /**
     * Opens the order screen with the current order. The mode passed is 1 with true when ralnoRo
     * holds, and 3 with false otherwise.
     */
    private void goToInProgressOrder(Context context, boolean ralnoRo) {
        if (ralnoRo) {
            InProgressOrderActivity.Companion.start(context, mMiviTix, 1, true);
        } else {
            InProgressOrderActivity.Companion.start(context, mMiviTix, 3, false);
        }

    }

    /**
     * Runs from onMapReady once the views are bound. Each button stream uses throttleFirst, so
     * only the first click in each window counts: 300 ms for layer and in-parking, 1000 ms for
     * location. For example, clicks at 0, 200 and 350 ms on btnLayer pass at 0 and 350.
     */
    private void initAction() {
        RxView view = RxView.INSTANCE;

        view.clicks(btnLayer)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe(clickedView -> {
                cleanerSelected();
                presenter.toggleLayerBottomSheet();
            });
        view.clicks(btnInParingStatus)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe(clickedView -> {
                if (isParking) {
                    cleanerSelected();
                    // This parses as (!isReservable && in-parking sheet showing) || USpace sheet
                    // showing. When it holds, a second tap closes the sheet instead of reopening
                    // it.
                    if (!mMiviTix.isReservable && isInParkingLayerShowing() || isUSpaceParkingShowing()) {
                        hideBottomSheet();
                        return;
                    }

                    // Reopens the order sheet by faking a click on the first lot-tagged marker in
                    // markerCollection. onMarkerClick then shows the in-parking sheet or fetches
                    // the reservable lot. If no lot marker exists, nothing opens.
                    for (Marker marker : markerCollection.getMarkers()) {
                        Object markerObject = marker.getTag();
                        if (markerObject instanceof ParkingLotPoi || markerObject instanceof ReservableParkingLotPoi) {
                            onMarkerClick(marker);
                            break;
                        }
                    }
                } else {
                    showParkingDialog();
                }
            });

        view.clicks(buttonLocation)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(clickedView -> {
                cleanerSelected();
                // With GPS on the presenter handles the request; otherwise the user is sent to the
                // location settings screen. Either way the enlarged pin is put back first.
                if (LocationUtil.INSTANCE.isGPSEnable(context())) {
                    presenter.showMyLocation();
                } else {
                    LocationUtil.INSTANCE.showEnableLocationSetting(getActivity());
                }
            });
    }

    /**
     * Info dialog with one centre button, shown when the in-parking button is tapped with no
     * active order. The lambda returns null because the Kotlin builder expects a function
     * returning Unit.
     */
    private void showParkingDialog() {
        MaterialDialog.Companion.show(context(), materialDialog -> {
            materialDialog.setIconRes(R.mipmap.inparking_button_selected);
            materialDialog.setMessage(getString(R.string.parking_dialog_content));
            materialDialog.setCenterText(getString(R.string.understood));

            return null;
        });
    }

    /**
     * Binds the sheet and its behavior. The callback attached here is the only place that resizes
     * the sheet during a drag and restores map padding when the sheet is hidden. It must run
     * before any show* method because they all use sheetBehavior.
     */
    private void initBottomSheet(View view) {
        bottom_sheet = view.findViewById(R.id.bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(final View view, final float slideOffset) {
                isBottomSheetSliding = true;
                switch (sheetBehavior.getState()) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        flagSlided = true;
                        ViewGroup.LayoutParams layoutParams = bottom_sheet.getLayoutParams();
                        int screenHeight = LayoutUtil.INSTANCE.getScreenHeight();
                        // A selected reservable lot, when neither the in-parking nor the layer
                        // sheet is up, always grows to full screen. Its peek becomes the screen
                        // minus the navigation bar, the pin and the ad height, as computed by
                        // getBottomSheetHeight.
                        if (presenter.selectedPoi instanceof ReservableParkingLotPoi && !isInParkingLayerShowing() && !isLayerShowing()) {
                            layoutParams.height = screenHeight;
                            bottom_sheet.setLayoutParams(layoutParams);
                            sheetBehavior.setPeekHeight(getBottomSheetHeight());
                            setMapPaddingBottom(getBottomSheetHeight());
                        } else if ((layoutParams.height == screenHeight && sheetBehavior.getPeekHeight() == screenHeight / 2) || isInParkingLayerShowing() || isLayerShowing()) {
                            return;
                        } else {
                            layoutParams.height = screenHeight;
                            bottom_sheet.setLayoutParams(layoutParams);
                            sheetBehavior.setPeekHeight(getBottomSheetHeight());
                            setMapPaddingBottom(getBottomSheetHeight());
                        }
                        break;
                    // The promo image is set once the drag is released. Since flagSlided is
                    // already true by then, a dragged sheet hides it.
                    case BottomSheetBehavior.STATE_SETTLING:
                        showPromoImg();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStateChanged(View view, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        isBottomSheetSliding = true;
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        setMapPaddingBottom(getBottomSheetHeight());
                        isBottomSheetSliding = true;
                        break;
                    // HIDDEN shows the navigation bar again and restores the default padding.
                    // hideBottomSheet clears presenter.busy before it asks for HIDDEN, so the
                    // recentring below runs only when the sheet is hidden in some other way while
                    // a show* call has left busy set, for example by a swipe.
                    case BottomSheetBehavior.STATE_HIDDEN:
                        if (getMainActivity() != null)
                            getMainActivity().showNavigation();
                        resetMapPadding();
                        if (presenter.busy) {
                            // The camera goes back to the selected POI when there is one.
                            // Otherwise it goes to the zone of a selected space or section, and
                            // only if a zone is set.
                            if (presenter.selectedPoi != null) {
                                animateCameraPosition(presenter.selectedPoi.getLocation());
                            } else if (presenter.selectedSpace != null && presenter.selectedZone != null) {
                                animateCameraPosition(presenter.selectedZone.getLocation());
                            } else if (presenter.selectedSection != null && presenter.selectedZone != null) {
                                animateCameraPosition(presenter.selectedZone.getLocation());
                            }

                            if (getMainActivity() != null) {
                                getMainActivity().checkParkingStatus();
                            }
                        }
                        // Resets the shared flags, then removes the line and circle drawn by the
                        // subclass and stops the USpace timers, so nothing keeps running under a
                        // closed sheet.
                        presenter.busy = false;
                        isBottomSheetSliding = false;
                        clearLineAndCircleSelected();
                        cancelUSpaceTimer();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        isBottomSheetSliding = false;
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        isBottomSheetSliding = false;
                        if (getMainActivity() != null) {
                            getMainActivity().hideNavigation();
                        }

                        break;
                    default:
                        break;
                }
            }
        });
        initBottomView(view);
    }

    /**
     * Subclass hook called when the sheet reaches HIDDEN, to remove whatever line and circle it
     * drew for the selection.
     */
    abstract void clearLineAndCircleSelected();

    /**
     * mBottomUparkAdapter is null until the first USpace sheet, so this does nothing before then.
     * Every show* method calls it before it changes the pager.
     */
    private void cancelUSpaceTimer() {
        if (mBottomUparkAdapter != null) {
            mBottomUparkAdapter.cancelTimers();
        }
    }

    /**
     * Looks up the pager and indicator and creates the layer adapter straight away. onMapReady and
     * isStreetParkingMode can then read its toggles before the layer sheet has ever been shown.
     * The adapter goes onto the pager only in showLayerBottomSheet.
     */
    private void initBottomView(View view) {
        mViewLayerPager = view.findViewById(R.id.pager);
        bottom_sheet = view.findViewById(R.id.bottom_sheet);
        mViewPageIndicator = view.findViewById(R.id.indicator);
        mBottomLayerAdapter = new MapControlsPagerAdapter(context());
        mBottomLayerAdapter.setListener(mBottomClickLister);
    }

    /**
     * When parking ends and its sheet is still up, the sheet is hidden so it does not show an
     * order that has finished.
     */
    private void updateInParkingBtn(boolean isInParking) {
        if (isInParking) {
            btnInParingStatus.setImageResource(R.mipmap.inparking_button_selected);
        } else {
            btnInParingStatus.setImageResource(R.mipmap.inparking_button);
            if (isInParkingLayerShowing()) {
                hideBottomSheet();
            }
        }

    }

    @Override
    public String getLimitHeight() {
        return null;
    }

    /**
     * Called from onCreate. A dialog appears only for results that GoogleApiAvailability reports
     * as user-resolvable; other failures are ignored here.
     */
    private void checkGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        // For any result other than success a dialog is shown only when the check on that result
        // passes.
        if (resultCode != ConnectionResult.SUCCESS && googleApiAvailability.isUserResolvableError(resultCode)) {
            googleApiAvailability.getErrorDialog(activity, resultCode, 2404)
                .show();
        }
    }

    /**
     * Does nothing without location permission. It runs on every onResume, creating the client and
     * registering again, and onPause removes the callback. setSmallestDisplacement(10f) holds back
     * updates until the device has moved 10 metres.
     */
    private void connectToLocationService() {
        if (checkLocationPermission()) {
            mFusedLocationclient = LocationServices.getFusedLocationProviderClient(context());
            mLocationRequest
                .setFastestInterval(FASTEST_INTERVAL)
                .setInterval(UPDATE_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setSmallestDisplacement(10f);
            mFusedLocationclient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        }
    }

    /**
     * True only in EXPANDED or COLLAPSED. A sheet that is DRAGGING or SETTLING counts as not
     * showing here, although the is*Showing checks below count it as showing.
     */
    public boolean isBottomSheetShowing() {
        return sheetBehavior != null && sheetBehavior.getState() != sheetBehavior.STATE_HIDDEN && (sheetBehavior.getState() == sheetBehavior.STATE_EXPANDED || sheetBehavior.getState() == sheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Every is*Showing check has the same form: the sheet is not HIDDEN and the pager's adapter
     * equals that field. While a field is still null it never matches, because equals(null) is
     * false for any object that keeps the equals contract.
     */
    private boolean isInParkingLayerShowing() {
        return sheetBehavior != null && sheetBehavior.getState() != sheetBehavior.STATE_HIDDEN && mViewLayerPager != null && mViewLayerPager.getAdapter() != null && mViewLayerPager.getAdapter().equals(mBottomInParkingAdapter);
    }

    private boolean isLayerShowing() {
        return sheetBehavior != null && sheetBehavior.getState() != sheetBehavior.STATE_HIDDEN && mViewLayerPager != null && mViewLayerPager.getAdapter() != null && mViewLayerPager.getAdapter().equals(mBottomLayerAdapter);
    }

    private boolean isParkingLotShowing() {
        return sheetBehavior != null && sheetBehavior.getState() != sheetBehavior.STATE_HIDDEN && mViewLayerPager != null && mViewLayerPager.getAdapter() != null && mViewLayerPager.getAdapter().equals(mBottomParkingLotAdapter);
    }

    private boolean isMcdonaldsShowing() {
        return sheetBehavior != null && sheetBehavior.getState() != sheetBehavior.STATE_HIDDEN && mViewLayerPager != null && mViewLayerPager.getAdapter() != null && mViewLayerPager.getAdapter().equals(mBottomMcdonaldsAdapter);
    }

    private boolean isStreetParkingShowing() {
        return sheetBehavior != null && sheetBehavior.getState() != sheetBehavior.STATE_HIDDEN && mViewLayerPager != null && mViewLayerPager.getAdapter() != null && mViewLayerPager.getAdapter().equals(mBottomStreetParkingAdapter);
    }

    private boolean isUSpaceParkingShowing() {
        return sheetBehavior != null && sheetBehavior.getState() != sheetBehavior.STATE_HIDDEN && mViewLayerPager != null && mViewLayerPager.getAdapter() != null && mViewLayerPager.getAdapter().equals(mBottomUparkAdapter);
    }

    /**
     * The promo image is shown only if the user has not dragged since the parking lot or promotion
     * sheet opened; any other sheet is left alone.
     */
    private void showPromoImg() {
        if (isParkingLotShowing()) {
            if (flagSlided) {
                mBottomParkingLotAdapter.setPromoVisible(false);
            } else {
                mBottomParkingLotAdapter.setPromoVisible(true);
            }
        } else if (isMcdonaldsShowing()) {
            if (flagSlided) {
                mBottomMcdonaldsAdapter.setPromoVisible(false);
            } else {
                mBottomMcdonaldsAdapter.setPromoVisible(true);
            }

        }
    }

    /**
     * Returns early when the fragment is detached. The source is subscribed on a new thread, but
     * observeOn comes before filter and map, so icon building runs on the main thread. For
     * example, with 5 lots of which 2 are already cached, 3 items are added, clustered once and
     * cached.
     */
    @Override
    public synchronized void addParkingLotMarker(final List<ParkingLotPoi> parkingLotPois) {
        if (!isAdded()) {
            return;
        }

        compositeSubscription.add(Observable.fromIterable(parkingLotPois)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .filter(parkingLotPoi -> !presenter.containsPoi(parkingLotPoi))
                                    .map(parkingLotPoi -> {
                                        boolean favorite = false;
                                        if (presenter.isLoggedIn()) {
                                            favorite = presenter.isParkingLotFavorite(parkingLotPoi);
                                        }

                                        return new PoiClusterItem(parkingLotPoi, pinBitmapDescriptorFactory.getBitmapDescriptor(parkingLotPoi, favorite));
                                    })
                                    .toList()
                                    .subscribe(clusterItems -> {
                                        // When the map or cluster manager is gone at delivery, the
                                        // batch is dropped without caching, so a later call can
                                        // add the same lots again. An empty input still reaches
                                        // here as an empty list.
                                        if (map != null && mClusterManager != null) {
                                            mClusterManager.addItems(clusterItems);
                                            mClusterManager.cluster();
                                            presenter.cacheResults(clusterItems);
                                        }
                                    }));
    }

    /**
     * Same pipeline as addParkingLotMarker, except that the favorite state comes from
     * isReservableFavorite.
     */
    @Override
    public synchronized void addReservableParkingLotMarker(final List<ReservableParkingLotPoi> parkingLotPois) {
        if (!isAdded()) {
            return;
        }

        compositeSubscription.add(Observable.fromIterable(parkingLotPois)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .filter(parkingLotPoi -> !presenter.containsPoi(parkingLotPoi))
                                    .map(parkingLotPoi -> {
                                        boolean favorite = false;
                                        if (presenter.isLoggedIn()) {
                                            favorite = presenter.isReservableFavorite(parkingLotPoi);
                                        }

                                        return new PoiClusterItem(parkingLotPoi, pinBitmapDescriptorFactory.getBitmapDescriptor(parkingLotPoi, favorite));
                                    })
                                    .toList()
                                    .subscribe(clusterItems -> {
                                        if (map != null && mClusterManager != null) {
                                            mClusterManager.addItems(clusterItems);
                                            mClusterManager.cluster();
                                            presenter.cacheResults(clusterItems);
                                        }
                                    }));
    }

    /**
     * phone must not be null, since isEmpty is called on it. An empty number shows the "no phone"
     * toast instead of opening the dialer.
     */
    protected void callPhone(String phone) {
        if (phone.isEmpty()) {
            showToast(getString(R.string.no_tel_info));
        } else {
            IntentUtil.INSTANCE.openDial(requireContext(), phone);
        }
    }

    /**
     * Builds a share helper for the section and location with the space id. When parkingSpace is
     * null nothing happens.
     */
    private void StreetParkingShareDialog(final ParkingSection parkingSection, final LatLng latLng, final ParkingSpace parkingSpace) {
        if (parkingSpace != null) {
            new ParkingSectionShareHelper(context(), parkingSection, latLng, parkingSpace.id);
        }
    }

    private void share(ParkingLotPoi parkingLot) {
        new ParkingLotShareHelper(context(), parkingLot);
    }

    private void shareMcdonals(PromotionPoi promo) {
        new McdonaldsShareHelper(context(), promo);
    }

    private void showReportDialog(ParkingLotPoi parkingLot) {
        new ReportCategoryDialog(parkingLot).showDialog(getFragmentManager());
    }

    /**
     * Opens the discount screen only when the presenter has at least one entry, copied into a new
     * ArrayList. A null or empty list does nothing.
     */
    public void goCreditCardsLink() {
        List list = presenter.getCreditCardDiscounts();
        if (list != null && list.size() != 0) {
            CreditCardDiscountActivity.Companion.start(context(), new ArrayList<>(list));
        }
    }

    /**
     * Puts the enlarged pin back to normal. For a clustered pin, the icon is rebuilt with its
     * favorite state, its z index goes back to 1, the sheet hides and the presenter's selection is
     * cleared. If the renderer no longer knows the marker, it returns and leaves everything as it
     * is.
     */
    protected void cleanerSelected() {
        if (lastClickedMarker == null)
            return;

        if (!(lastClickedMarker.getTag() instanceof ParkingLotPoi) && !(lastClickedMarker.getTag() instanceof ReservableParkingLotPoi)) {
            PoiClusterItem result = renderer.getClusterItem(lastClickedMarker);
            if (result == null)
                return;

            Poi poi = result.getPoi();
            boolean isFavorite = false;
            if (presenter.isLoggedIn()) {
                // The type checks here look at the cluster item's POI, not the marker tag. A POI
                // that is neither kind of lot, or any POI when nobody is logged in, gets the
                // non-favorite icon.
                if (poi instanceof ParkingLotPoi) {
                    isFavorite = presenter.isParkingLotFavorite((ParkingLotPoi) poi);
                } else if (poi instanceof ReservableParkingLotPoi) {
                    isFavorite = presenter.isReservableFavorite((ReservableParkingLotPoi) poi);
                }
            }
            lastClickedMarker.setIcon(pinBitmapDescriptorFactory.getBitmapDescriptor(poi, isFavorite));
            lastClickedMarker.setZIndex(1f);
            hideBottomSheet();
            lastClickedMarker = null;
            presenter.selectedPoi = null;
            presenter.selectedSection = null;
            presenter.selectedSpace = null;

        } else {
            // A marker tagged as a lot is the in-parking pin. It gets its normal custom pin back,
            // stays on top at 100000, and stays in lastClickedMarker with the sheet left open.
            Bitmap b = new CustomParkingPin(context(), (Poi) lastClickedMarker.getTag()).renderBitmap();
            lastClickedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(b));
            lastClickedMarker.setZIndex(100000f);
        }
    }

    /**
     * Adds an unclustered pin tagged with poi. If poi has the same id as mOpenParkingLot, the
     * pending entry is cleared and the new marker is clicked at once. A null poi, as used for the
     * result pin, never matches.
     */
    public Marker addMarker(LatLng latLng, BitmapDescriptor markerIcon, CacheMarker cacheMarker, Poi poi) {

        //偵測是否有指定的停車場要秀位置
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(markerIcon)
                                   .zIndex(getMarkerIndexLevel(cacheMarker, poi));

        Marker m = markerCollection.addMarker(markerOptions);
        m.setTag(poi);

        if (mOpenParkingLot != null && poi != null && mOpenParkingLot.id.equals(poi.id)) {
            mOpenParkingLot = null;
            onMarkerClick(m);
        }

        return m;
    }

    /**
     * Adds the promotion pin only if the presenter does not already hold it, and registers it with
     * putMcdMarker. The show event is logged on every call, including the skipped ones.
     */
    public void addMcdMarker(LatLng latLng, BitmapDescriptor markerIcon, CacheMarker cacheMarker, PromotionPoi promotionPoi) {
        if (!presenter.containsPoi(promotionPoi)) {
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(markerIcon)
                                       .zIndex(getMarkerIndexLevel(cacheMarker, promotionPoi));
            Marker m = markerCollection.addMarker(markerOptions);
            m.setTag(promotionPoi);

            presenter.putMcdMarker(m);
        }

        presenter.sentMcdEventLog(presenter.getEventLogId(), "show_marker", "mcd_marker", promotionPoi);
    }

    /**
     * Removes the old pin first, then adds the search pin with a null poi. onMarkerClick ignores a
     * null tag and still consumes the click.
     */
    public void addResultMarker(LatLng center) {
        removeResultMarker();
        resultMarker = addMarker(center, BitmapDescriptorFactory.fromResource(R.mipmap.search_pin), new CacheMarker(100), null);
    }

    /**
     * Maps the marker type to a z index; any type without a case keeps 1. Type 0 lots: an
     * authorized lot gets 1000; an open lot with availableLots -1 gets 10, with 5 free gets 100,
     * and with 0 free or when closed stays at 1.
     */
    private float getMarkerIndexLevel(CacheMarker cacheMarker, Poi poi) {
        float zIndex = 1f;
        switch (cacheMarker.type) {
            case -2:
            case -1:
                zIndex = 100000;
                break;
            case 0:
                if (poi instanceof ParkingLotPoi) {
                    ParkingLotPoi lotPoi = (ParkingLotPoi) poi;
                    if (presenter.isAuthorized(lotPoi)) {
                        zIndex = 1000;
                    } else if (lotPoi.availableLots != 0 && lotPoi.isOpening) {
                        zIndex = lotPoi.availableLots == -1 ? 10 : 100;
                    }
                }
                break;
            case 1:
            case 3:
                zIndex = 10000;
                break;
            case 2:
            case 10:
                zIndex = 100;
                break;
        }
        return zIndex;
    }

    @Override
    public void addFavoriteMarker(final Poi poi) {

    }

    /**
     * Called by the renderer through the FindFavoriteMarker interface. It enlarges the marker,
     * then focuses a lot, focuses a reservable lot, or selects a gas station according to the
     * POI's type. Clearing mOpenParkingLot makes sure the pending selection runs only once.
     */
    @Override
    public void findFavoriteMarker(PoiClusterItem poiClusterItem, Marker marker) {
        Poi poi = poiClusterItem.getPoi();
        showMarkerClicked(poi, marker);
        if (poi instanceof ParkingLotPoi) {
            presenter.focusParkingLot((ParkingLotPoi) poi);
        } else if (poi instanceof ReservableParkingLotPoi) {
            presenter.focusReservable((ReservableParkingLotPoi) poi, true, Boolean.FALSE);
        } else if (poi instanceof GasStationPoi) {
            presenter.selectPoi(poi);
        }
        mOpenParkingLot = null;
    }

    /**
     * The cluster item's stored icon is changed to the non-favorite big icon, so any later render
     * uses it. The live marker is updated only when the renderer returns one for the item.
     */
    @Override
    public void removeFavoriteMarker(Poi poi) {
        PoiClusterItem item = presenter.getMarkerResult(poi);
        if (item != null) {
            item.setIcon(BitmapDescriptorFactory.fromBitmap(pinBitmapDescriptorFactory.renderBigIcon(poi, false)));
            Marker marker = renderer.getMarker(item);
            if (marker != null) {
                marker.setIcon(item.getIcon());
            }
        }
    }

    public void removeResultMarker() {
        if (resultMarker != null) {
            resultMarker.remove();
            resultMarker = null;
        }
    }

    /**
     * Acts only on RESULT_OK and only for these four codes. When there are no extras nothing is
     * saved. A missing key makes getString return null, and that null goes to the presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CATEGORY_ADD_CACHE_RESERVABLE_PARKING_LOT:
                    if (data != null && data.getExtras() != null) {
                        String category_id = data.getExtras()
                                                 .getString(KEY_INTENT_CATEGORY);
                        presenter.saveReservableToFavorite(category_id);
                    }
                    break;
                case REQUEST_CATEGORY:
                    if (data != null && data.getExtras() != null) {
                        String category_id = data.getExtras()
                                                 .getString(KEY_INTENT_CATEGORY);
                        String poi_type = data.getExtras()
                                              .getString("poi_type");
                        presenter.saveSelectedToFavorite(category_id, poi_type);
                    }
                    break;
                case REQUEST_CATEGORY_ADD_CACHE_PLACE:
                    if (data != null && data.getExtras() != null) {
                        String category_id = data.getExtras()
                                                 .getString(KEY_INTENT_CATEGORY);
                        presenter.saveCachePlaceToFavorite(category_id);
                    }
                    break;
                case REQUEST_CATEGORY_ADD_CACHE_PARKING_LOT:
                    if (data != null && data.getExtras() != null) {
                        String category_id = data.getExtras()
                                                 .getString(KEY_INTENT_CATEGORY);
                        presenter.saveParkingLotToFavorite(category_id);
                    }
                    break;
            }
        }
    }

    /**
     * Same pipeline as addParkingLotMarker, but gas station pins are always built as non-favorite.
     */
    @Override
    public synchronized void addGasStationMarker(final List<GasStationPoi> stationPois) {
        if (!isAdded()) {
            return;
        }

        compositeSubscription.add(Observable.fromIterable(stationPois)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .filter(station -> !presenter.containsPoi(station))
                                    .map(station -> {
                                        return new PoiClusterItem(station, pinBitmapDescriptorFactory.getBitmapDescriptor(station, false));
                                    })
                                    .toList()
                                    .subscribe(clusterItems -> {
                                        if (map != null && mClusterManager != null) {
                                            mClusterManager.addItems(clusterItems);
                                            mClusterManager.cluster();
                                            presenter.cacheResults(clusterItems);
                                        }
                                    }));
    }

    @Override
    public synchronized void addMcdonaldsParkingLotMarker(List<PromotionPoi> promotionPois) {
        // The first promotion's startAt and endAt, in seconds, decide for the whole list. For
        // example, startAt 100 and endAt 200 allow display only while the clock is between 100000
        // and 200000 ms.
        if (!isAdded() || promotionPois == null || promotionPois.isEmpty()) {
            return;
        }

        if (promotionPois.get(0).startAt * 1000L > System.currentTimeMillis() || promotionPois.get(0).endAt * 1000L < System.currentTimeMillis()) {
            return;
        }

        // All pins share the icon loaded from the first promotion's large image URL. Loading
        // happens only when the URL is not empty and contains "https"; otherwise no pins are
        // added.
        String url = promotionPois.get(0).iconImage.getLarge();
        if (url.length() > 0 && url.indexOf("https") > -1) {
            Glide.with(this)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The icon is made from a copy: resource is owned and cached by Glide,
                        // and a later load of the same icon gets it again.
                        Bitmap bitmap = resource.copy(resource.getConfig(), false);
                        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        // Every promotion goes through addMcdMarker, which skips pins already held
                        // but still logs a show event for each one.
                        for (PromotionPoi promotionPoi : promotionPois) {
                            addMcdMarker(new LatLng(promotionPoi.lat, promotionPoi.lng), icon, new CacheMarker(11), promotionPoi);
                        }

                        bitmap.recycle();
                    }
                });
        }
    }

    /**
     * The reason argument is ignored, so any camera move, whether from a gesture or from code,
     * dismisses the gas info window and hides the sheet.
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        resetDefaultLayout();
        hideBottomSheet();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If a popup is open or the camera is moving, both are stopped, and after 250 ms the
        // presenter redoes the selection for the new layout. delay runs on RxJava's computation
        // scheduler, so scheduleSelection is called off the main thread.
        if (gasStationInfoWindow.isPopupShowing() || isAnimatingCamera) {
            dismissInfoWindow();
            map.stopAnimation();
            Observable.just("")
                .delay(CAMERA_ANIMATION_DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
                .subscribe(s -> presenter.scheduleSelection(), Throwable::printStackTrace);
        }
    }

    /**
     * These overloads default the zoom to 17 and the callback to null, and all end in the
     * four-argument version.
     */
    @Override
    public void animateCameraPosition(LatLng latLng) {
        animateCameraPosition(latLng, 17f);
    }

    @Override
    public void animateCameraPosition(LatLng latLng, GoogleMap.CancelableCallback cameraCallback) {
        animateCameraPosition(latLng, 17f, cameraCallback);
    }

    @Override
    public void animateCameraPosition(LatLng latLng, float zoom) {
        animateCameraPosition(latLng, zoom, null);
    }

    @Override
    public void animateCameraPosition(LatLng latLng, final float zoom, GoogleMap.CancelableCallback callback) {
        // Does nothing while the fragment is detached or before onMapReady. setMapRotation
        // restarts the compass reading first, so mapBearing is refreshed for later moves.
        if (isAdded() && map != null) {

            setMapRotation();

            // The one-shot bearing toggle. If enableBearing was true, the camera faces north and
            // it becomes false; otherwise the camera uses mapBearing and it becomes true. Tilt is
            // always 0.
            if (isNeedCameraBearing) {

                isNeedCameraBearing = false;

                CameraPosition cameraPosition;
                if (enableBearing) {
                    cameraPosition = new CameraPosition(latLng, zoom, 0, 0);
                    enableBearing = false;
                    buttonLocation.setSelected(!enableBearing);
                } else {
                    cameraPosition = new CameraPosition(latLng, zoom, 0, mapBearing);
                    enableBearing = true;
                    buttonLocation.setSelected(!enableBearing);
                }
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), CAMERA_ANIMATION_DELAY_IN_MILLIS, callback);
            } else if (callback == null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), CAMERA_ANIMATION_DELAY_IN_MILLIS, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        stopAnimatingCamera();

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), CAMERA_ANIMATION_DELAY_IN_MILLIS, callback);
            }
        }
    }

    @Override
    public void startAnimatingCamera() {
        isAnimatingCamera = true;
    }

    @Override
    public void stopAnimatingCamera() {
        isAnimatingCamera = false;
    }

    @Override
    public void animateCameraBounds(LatLngBounds bounds) {
        // Fits the bounds with 50 dp of padding. The map must already be laid out, since
        // newLatLngBounds with padding fails on a map of size zero.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, ((int) LayoutUtil.INSTANCE.dp2px(50)));
        map.animateCamera(cameraUpdate);
    }

    /**
     * These getters need onMapReady to have set map; before that they throw a
     * NullPointerException.
     */
    @Override
    public LatLng getCameraLatLng() {
        return map.getCameraPosition().target;
    }

    @Override
    public LatLngBounds getBounds() {
        return map.getProjection()
                   .getVisibleRegion().latLngBounds;
    }

    @Override
    public CameraPosition getCameraPosition() {
        return map.getCameraPosition();
    }

    @Override
    public String getBoundingBox() {
        LatLngBounds bounds = map.getProjection()
                                  .getVisibleRegion().latLngBounds;
        LatLng ne = bounds.northeast;
        LatLng sw = bounds.southwest;
        // The corner named sw is written first, then ne, each as its longitude followed by its
        // latitude. rxAddress passes latitude then longitude to Geocoder.getFromLocation, while each
        // corner here is longitude first. For sw (25.0, 121.5) and ne (25.1,
        // 121.6) the result is "121.5,25.0,121.6,25.1".
        return String.format("%s,%s,%s,%s", sw.longitude, sw.latitude, ne.longitude, ne.latitude);
    }

    /**
     * Returns null without permission or before the first fix. A new LatLng is built on each call.
     */
    @Override
    public LatLng getLastDeviceLocation() {
        if (checkLocationPermission() && mLastKnowLocation != null) {
            return new LatLng(mLastKnowLocation.getLatitude(), mLastKnowLocation.getLongitude());
        }

        return null;
    }

    /**
     * Returns null when the host is a different activity or the fragment is detached, so callers
     * check for null before using it.
     */
    MainActivity getMainActivity() {
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    /**
     * Needs map to be set. The my-location dot is enabled only with permission. The cluster
     * manager is created on the first call and kept afterwards. The built-in location button is
     * turned off because buttonLocation does that job, and tilt is disabled while rotation and the
     * compass stay on.
     */
    protected void initMapSetting() {
        if (checkLocationPermission()) {
            map.setMyLocationEnabled(true);
        }

        if (mClusterManager == null) {
            initClusterManager();
        }
        map.setOnMapLoadedCallback(this);
        map.setIndoorEnabled(false);
        map.getUiSettings().setIndoorLevelPickerEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.setOnCameraMoveStartedListener(this);
        map.setOnCameraIdleListener(this);
        map.getUiSettings().setRotateGesturesEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.setOnMapClickListener(this);
    }

    @Override
    protected ParkingLotMapPresenter createPresenter() {
        return provideMapPresenter();
    }

    protected abstract ParkingLotMapPresenter provideMapPresenter();

    protected abstract int layoutId();

    /**
     * Inflates whatever layout the subclass supplies from layoutId; the views bound in
     * onViewCreated must exist in it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    /**
     * Checks Play services before anything else. The pin factory and the gas info window need the
     * activity. Closing the info window restores buttonLocation.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkGooglePlayServicesAvailable(getActivity());
        pinBitmapDescriptorFactory = new PinBitmapFactory(getBaseActivity());
        gasStationInfoWindow = new GasStationInfoWindow(getActivity(), onGasInfoWindowClickListener);
        gasStationInfoWindow.setDismissCallback(() -> {
            resetDefaultLayout();
            return null;
        });
    }

    /**
     * Restarts the compass reading, then sets the heading mode. With tag "HEADING", bearing is on
     * when initMapBearing holds, or when the device location exactly equals the camera target, for
     * example both at (25.0, 121.5). Otherwise the map turns back to bearing 0.
     */
    @Override
    public void onMapLoaded() {

        setMapRotation();

        //設定定位button方向顯示狀態
        if (buttonLocation.getTag()
                .equals("HEADING")) {
            LatLng cameraTarget = null;
            if (map != null) {
                cameraTarget = map.getCameraPosition().target;
            }

            if (!initMapBearing && (getLastDeviceLocation() == null || cameraTarget == null || !getLastDeviceLocation().equals(cameraTarget))) {
                enableBearing = false;
            } else {
                enableBearing = true;
                updateCameraBearing(mapBearing);
            }
        } else {
            enableBearing = false;
            updateCameraBearing(0);
        }

        buttonLocation.setSelected(!enableBearing);
        initMapBearing = false;

    }

    /**
     * Resets the counter and registers the deprecated orientation sensor at game rate. The
     * listener removes itself after 30 readings. Exceptions are caught and printed, for example
     * when this runs before onViewCreated has created the manager.
     */
    protected void setMapRotation() {
        try {
            // Initialize the map direction count
            senserCount = 0;

            // Add sensor listener
            mSensorManager.registerListener(mEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after each getMapAsync, and onResume calls that every time, so this setup repeats on
     * every resume.
     */
    @Override
    public void onMapReady(GoogleMap map) {

        this.map = map;
        initMapSetting();
        initAction();

        // Traffic is on only when the layer adapter says so; the street parking branch and the
        // default branch both turn it off.
        if (mBottomLayerAdapter != null) {
            if (mBottomLayerAdapter.isTrafficEnabled()) {
                toggleTraffic(true);
            } else if (mBottomLayerAdapter.isStreetParkingEnabled()) {
                toggleTraffic(false);
            } else {
                toggleTraffic(false);
            }
        }

        int mapStyle = presenter.getMapStyleResource();

        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context(), mapStyle));

        // Picks the camera start: a pending action position first, then the device position at the
        // default zoom on the first load. On later loads onCameraIdle runs instead, to refresh the
        // renderer and clusters without moving.
        if (actionLatLng != null && actionZoom != null) {

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(actionLatLng, actionZoom);
            map.moveCamera(cameraUpdate);
            actionZoom = null;
            actionLatLng = null;
            isFirstLoaded = false;

        } else if (isFirstLoaded) {
            isFirstLoaded = false;

            LatLng latLng = presenter.getLastDevicePosition();

            float zoom = MapDefaults.getDefaultZoom(context());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            map.moveCamera(cameraUpdate);
        } else {
            onCameraIdle();
        }

        // mIsOnLocationRequest stays true only when it was already true and the activity reports
        // no map scheme; every other case sets it to false.
        if (getActivity() instanceof MainActivity) {
            boolean hasScheme = ((MainActivity) getActivity()).checkMapScheme();
            if (!hasScheme && mIsOnLocationRequest) {
                mIsOnLocationRequest = true;
            } else {
                mIsOnLocationRequest = false;
            }
        }
    }

    /**
     * Copies the current target, zoom and tilt and changes only the bearing, animated at the map's
     * default speed. Before onMapReady it does nothing.
     */
    private void updateCameraBearing(float bearing) {

        if (map == null)
            return;

        CameraPosition pos =
            CameraPosition.builder(map.getCameraPosition())
                .bearing(bearing)
                .build();

        map.animateCamera(CameraUpdateFactory.newCameraPosition(pos));
    }

    /**
     * Sends the zoom to the renderer. At zoom 13 or below every promotion pin is removed and the
     * presenter's table is emptied, for example at 13.0 but not at 13.1. The cluster manager
     * re-clusters last.
     */
    @Override
    public void onCameraIdle() {
        renderer.setCameraZoomLevel(map.getCameraPosition().zoom);

        for (Map.Entry<String, Marker> entry : presenter.mcdonaldsMarkers.entrySet()) {
            if (map.getCameraPosition().zoom <= 13) {
                entry.getValue().remove();
            }
        }

        if (map.getCameraPosition().zoom <= 13) {
            presenter.mcdonaldsMarkers.clear();
        }

        mClusterManager.onCameraIdle();
    }

    /**
     * Restores the previous pin, enlarges this one and selects its POI. Returning true consumes
     * the click, so the map's own info window and centring do not run.
     */
    @Override
    public boolean onClusterItemClick(final PoiClusterItem poiClusterItem) {

        Marker m = renderer.getMarker(poiClusterItem);
        Poi poi = poiClusterItem.getPoi();
        cleanerSelected();
        showMarkerClicked(poi, m);
        presenter.selectPoi(poi);
        return true;
    }

    /**
     * Zooms to the cluster's centre at zoom 17 instead of expanding it on the spot.
     */
    @Override
    public boolean onClusterClick(final Cluster<PoiClusterItem> cluster) {

        animateCameraPosition(cluster.getPosition());

        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        resetDefaultLayout();
        hideBottomSheet();
    }

    @Override
    public void resetDefaultLayout() {
        gasStationInfoWindow.dismiss2();
        buttonLocation.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the bottom padding to the default 55 dp and clears the top padding that
     * setMapPaddingBottom may have set. It does nothing while the fragment is inactive or the map
     * is null.
     */
    public void resetMapPadding() {
        if (isActive() && map != null) {
            map.setPadding(0, 0, 0, (int) LayoutUtil.INSTANCE.dp2px(MAP_BOTTOM_PADDING));
        }
    }

    /**
     * Handles clicks on markerCollection pins. A lot pin is enlarged, then either opens the order
     * sheet or, for a reservable order, fetches that lot by code. With no active parking the pin
     * is removed. Promotion pins go to the presenter, and any other tag is ignored, but the click
     * is always consumed.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        Object markerObject = marker.getTag();

        if (markerObject instanceof ParkingLotPoi || markerObject instanceof ReservableParkingLotPoi) {
            showMarkerClicked(marker);

            if (mMiviTix.isParking) {
                if (!mMiviTix.isReservable) {
                    toggleInParkingBottomSheet(mMiviTix);
                } else {
                    presenter.fetchUparkByCode(mMiviTix.parkinglot.id);
                }
            } else {
                marker.remove();
            }

        } else if (markerObject instanceof PromotionPoi) {
            PromotionPoi promotionPoi = (PromotionPoi) markerObject;
            presenter.showMcdonaldsMarker(promotionPoi);
        }

        return true;
    }

    /**
     * Gestures are locked while the camera moves. The target is the section space location when
     * there is one, otherwise the lot location. Both finish and cancel unlock the gestures and
     * clear isAnimatingCamera, but only finish opens the sheet.
     */
    private void toggleInParkingBottomSheet(final ParkingOrder miviTix) {
        lockMapTouchEvent();
        LatLng target = miviTix.parkinglot.parkingSectionSpace == null
            ? miviTix.parkinglot.getLocation()
            : miviTix.parkinglot.parkingSectionSpace.getLocation();
        animateCameraPosition(target, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                showInParkingBottomSheet(miviTix);
                unlockMapTouchEvent();
                stopAnimatingCamera();
            }

            @Override
            public void onCancel() {
                unlockMapTouchEvent();
                stopAnimatingCamera();
            }
        });
    }

    /**
     * cleanerSelected runs first, so clicking the same pin again restores it before enlarging it
     * again. The favorite state is checked only for logged-in users and for the two lot types.
     */
    private void showMarkerClicked(Poi poi, Marker marker) {
        cleanerSelected();
        boolean isFavorite = false;
        if (presenter.isLoggedIn()) {
            if (poi instanceof ParkingLotPoi) {
                isFavorite = presenter.isParkingLotFavorite((ParkingLotPoi) poi);
            } else if (poi instanceof ReservableParkingLotPoi) {
                isFavorite = presenter.isReservableFavorite((ReservableParkingLotPoi) poi);
            }
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(pinBitmapDescriptorFactory.renderBigIcon(poi, isFavorite)));
        marker.setZIndex(100000f);
        lastClickedMarker = marker;
    }

    /**
     * Scales the pin by 1.3 with truncation, so a 100 x 120 bitmap becomes 130 x 156. The source
     * bitmap is recycled once the scaled copy exists. A tag that is not a Poi falls back to the
     * plain parking pin resource.
     */
    private void showMarkerClicked(Marker marker) {
        cleanerSelected();

        Bitmap markerBitmap;
        if (marker.getTag() instanceof Poi) {
            markerBitmap = new CustomParkingPin(context(), (Poi) marker.getTag()).renderBitmap();
        } else {
            markerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pin_parking);
        }

        int w = (int) (markerBitmap.getWidth() * 1.3);
        int h = (int) (markerBitmap.getHeight() * 1.3);

        Bitmap b = Bitmap.createScaledBitmap(markerBitmap, w, h, false);
        markerBitmap.recycle();

        marker.setIcon(BitmapDescriptorFactory.fromBitmap(b));
        marker.setZIndex(100000f);
        lastClickedMarker = marker;
    }

    /**
     * Asks for fine location. After a grant, permission is checked again; if it is still missing,
     * a second request follows. Each successful path sets mIsOnLocationRequest before
     * goMyLocation, and each denial shows the refusal dialog.
     */
    @Override
    public void showMyLocation() {
        final ArrayList<String> permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        requestPermission(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (checkPermission(permissions)) {
                    mIsOnLocationRequest = true;
                    goMyLocation();
                } else if (!checkPermission(permissions)) {
                    requestFineLocationPermission(new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            mIsOnLocationRequest = true;
                            goMyLocation();
                        }

                        @Override
                        public void onDenied(final boolean userEverChecked) {
                            showLocationPermissionRefusedDialog(null);
                        }
                    });
                }
            }

            @Override
            public void onDenied(boolean userEverChecked) {

                showLocationPermissionRefusedDialog(null);
            }
        });
    }

    public void requestFineLocationPermission(PermissionCallback permissionCallback) {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        requestPermission(permissions, permissionCallback);
    }

    /**
     * Clears presenter.busy first, so the HIDDEN callback does not recentre. It acts only on
     * EXPANDED or COLLAPSED, making the sheet hideable with peek 0 first, because only a hideable
     * sheet accepts HIDDEN. USpace dialogs are dismissed on every call.
     */
    @Override
    public void hideBottomSheet() {

        presenter.busy = false;
        if (sheetBehavior.getState() == sheetBehavior.STATE_EXPANDED || sheetBehavior.getState() == sheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setHideable(true);
            sheetBehavior.setPeekHeight(0);
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (getMainActivity() != null)
                getMainActivity().showNavigation();
        }
        hideUSpaceBehavior();
    }

    /**
     * Clears the parking flag without changing the button icon, and hides the order sheet only if
     * that sheet is the one up.
     */
    public void hideInParkingBtn() {
        isParking = false;
        if (isInParkingLayerShowing()) {
            hideBottomSheet();
        }
    }

    public boolean isInfoWindowShowing() {
        return gasStationInfoWindow.isPopupShowing();
    }

    public void dismissInfoWindow() {
        hideBottomSheet();
        gasStationInfoWindow.dismiss2();
    }

    public void hideMapMask() {
        imageMapMask.setVisibility(View.GONE);
    }

    /**
     * Moves a position by a fixed screen offset through the projection, so an info window can
     * anchor above the pin. In landscape dy becomes the dimension minus half the view height; for
     * example, 40 px with a 1000 px view gives -460. getView must not be null there.
     */
    protected LatLng projectLatLng(LatLng latLng, Projection projection) {
        int dx = getResources().getDimensionPixelSize(R.dimen.map_info_window_dx);
        int dy = getResources().getDimensionPixelSize(R.dimen.map_info_window_dy);
        final int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dy = getResources().getDimensionPixelSize(R.dimen.map_info_window_dy_land_offset) - (getView().getHeight() / 2);
        }
        Point point = projection.toScreenLocation(latLng);
        point.offset(dx, dy);
        return projection.fromScreenLocation(point);
    }

    /**
     * Binds the station and unlocks gestures. Without a fix the text asks to turn on location, and
     * asks for permission instead when permission is missing. With a fix the address lookup runs
     * on a new thread, and any failure, including an empty result, shows the "unknown" text.
     */
    @Override
    public void showGasStationInfoWindow(final GasStationPoi poi) {
        if (getView() == null)
            return;
        gasStationInfoWindow.bindStation(poi, getView());
        unlockMapTouchEvent();
        if (getLastDeviceLocation() == null) {
            gasStationInfoWindow.setEstimateText(getString(R.string.InfoWindow_Label_OpenLocationPermission));
            if (!checkLocationPermission()) {
                gasStationInfoWindow.setEstimateText(getString(R.string.InfoWindow_Label_OpenPermission));
            }
        } else {
            rxAddress().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((address) -> {
                        gasStationInfoWindow.showDistanceEstimate(getLastDeviceLocation());
                    },
                    throwable -> {
                        gasStationInfoWindow.setEstimateText(getString(R.string.parking_section_estimate_time_unknown));
                    });
        }

    }

    /**
     * The mask snapshot is shown first, and the dialog opens only after the mask is ready.
     * Submitting refreshes the prices in the info window. Dismissing removes the mask and closes
     * the station dialog if it is still visible.
     */
    @Override
    public void showGasTypeSettingDialog() {
        GasTypeDialog gasTypeDialog = new GasTypeDialog();
        gasTypeDialog.setOnSubmitAction(() -> {
            gasStationInfoWindow.updatePriceText();
            return null;
        });
        gasTypeDialog.setOnDismissAction(() -> {
            hideMapMask();
            if (gasStationInfoDialog != null && gasStationInfoDialog.isVisible()) {
                gasStationInfoDialog.dismiss();
            }
            return null;
        });
        showMapMask(() -> {
            gasTypeDialog.show(getFragmentManager(), "GasDialogFragment");
        });
    }

    /**
     * Does nothing, and never calls callback, when the map or the mask view is missing. A cached
     * snapshot is shown at once; otherwise the map is captured asynchronously and callback runs
     * after the image is set.
     */
    public void showMapMask(MapMaskCallback callback) {
        if (map != null && imageMapMask != null) {

            if (snapshot != null) {
                imageMapMask.setImageBitmap(snapshot);
                imageMapMask.setVisibility(View.VISIBLE);
                callback.onReady();
            } else {
                map.snapshot(bitmap -> {
                    recycleSnapshot();
                    snapshot = bitmap;
                    imageMapMask.setImageBitmap(snapshot);
                    imageMapMask.setVisibility(View.VISIBLE);
                    callback.onReady();
                });
            }
        }
    }

    /**
     * Recycles and drops the cached snapshot. It is synchronized with the snapshot callback's
     * call, and a second call does nothing.
     */
    public synchronized void recycleSnapshot() {
        if (snapshot != null) {
            snapshot.recycle();
            snapshot = null;
        }
    }

    /**
     * Reverse-geocodes the last fix with the device default locale and asks for one result.
     * getFromLocation blocks, so callers subscribe on another thread. Observable.create sends any
     * exception thrown here to onError, whether it comes from an empty list or a null location.
     */
    protected Observable<Address> rxAddress() {
        return Observable.create(emitter -> {
            try {
                Geocoder gcd = new Geocoder(context(), DeviceUtil.INSTANCE.getLocaleDefault());
                List<Address> addresses = gcd.getFromLocation(getLastDeviceLocation().latitude, getLastDeviceLocation().longitude, 1);

                emitter.onNext(addresses.get(0));
                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            }
        });
    }

    @Override
    public void showSuccessToast(String title) {
        new ReportSuccessToastDialog(title).showDialog(getFragmentManager());
    }

    protected void updateFilterStatus(boolean isActive) {
        mBottomLayerAdapter.setFilterActive(isActive);
    }

    /**
     * isParking holds when either flag is set, but the renderer gets the lot id only for
     * isParking. For example, a reservable order that is not parking selects the button, while the
     * renderer's parking id is null. miviTix must not be null. Re-clustering redraws the pins.
     */
    protected void updateInParkingStatus(ParkingOrder miviTix) {
        this.mMiviTix = miviTix;
        isParking = miviTix.isParking || miviTix.isReservable;
        updateInParkingBtn(isParking);

        if (mClusterManager != null) {
            renderer.setParkingPOIID(mMiviTix.isParking ? miviTix.parkinglot.id : null);
            mClusterManager.cluster();
        }
    }

    /**
     * The adapter is built once, from the first order. The exact-height branch of initBottomSheet
     * then opens the sheet at 170 dp.
     */
    @Override
    public void showInParkingBottomSheet(ParkingOrder miviTix) {
        cancelUSpaceTimer();
        presenter.busy = true;
        if (mBottomInParkingAdapter == null) {
            mBottomInParkingAdapter = new ParkingInfoPagerAdapter(context(), miviTix);
            mBottomInParkingAdapter.setListener(mBottomInParkingClickLister);
            mViewLayerPager.setAdapter(mBottomInParkingAdapter);
            mViewPageIndicator.setViewPager(mViewLayerPager);
            mViewPageIndicator.setVisibility(View.INVISIBLE);
        } else {

            // The adapter is built once. It is refreshed when already in the pager, otherwise put
            // back in and refreshed, so it does not show the order it was built with.
            if (mViewLayerPager != null && mViewLayerPager.getAdapter() != null && mViewLayerPager.getAdapter().equals(mBottomInParkingAdapter)) {
                mBottomInParkingAdapter.refresh(context());
            } else {
                mViewLayerPager.setAdapter(mBottomInParkingAdapter);
                mViewPageIndicator.setViewPager(mViewLayerPager);
                mViewPageIndicator.setVisibility(View.INVISIBLE);
                mBottomInParkingAdapter.refresh(context());
            }
        }

        initBottomSheet(BOTTOM_SHEET_HEIGHT_IN_PARKING);
    }

    /**
     * Looks up the sibling map fragment by tag in the parent FragmentManager, and does nothing if
     * there is none or it is another type. toggleStreetParking below works the same way.
     */
    public void toggleFilterDialog() {
        Fragment fragment = getFragmentManager().findFragmentByTag("NormalMapFragment");
        if (fragment instanceof NormalMapFragment) {
            ((NormalMapFragment) fragment).showFilterDialog();
        }
    }

    public void toggleStreetParking() {
        Fragment fragment = getFragmentManager().findFragmentByTag("NormalMapFragment");
        if (fragment instanceof NormalMapFragment) {
            ((NormalMapFragment) fragment).toggleStreetParking();
        }
    }

    /**
     * Prefers the layer adapter's switch and falls back to the presenter only while the adapter is
     * still null, which is before onViewCreated.
     */
    public boolean isStreetParkingMode() {
        if (mBottomLayerAdapter != null) {
            return mBottomLayerAdapter.isStreetParkingEnabled();
        }

        return presenter.isStreetParkingEnabled();
    }

    @Override
    public boolean isTrafficEnabled() {
        if (map != null) {
            return map.isTrafficEnabled();
        }
        return false;
    }

    /**
     * Uses the non-hierarchical distance algorithm and the custom renderer, which reports favorite
     * markers back through this fragment. markerCollection comes from the cluster manager's
     * MarkerManager, so unclustered pins share its click dispatch.
     */
    private void initClusterManager() {
        mClusterManager = new ClusterManager<>(context(), map);
        mClusterManager.setAlgorithm(new NonHierarchicalDistanceBasedAlgorithm<>());

        renderer = new ParkingRender(context(), map, mClusterManager);
        mClusterManager.setRenderer(renderer);
        renderer.setFavoriteListen(this);

        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        markerCollection = mClusterManager.getMarkerManager()
                               .newCollection();
        markerCollection.setOnMarkerClickListener(this);
    }

    /**
     * Disposes the streams and recycles the snapshot before super.onDestroy. Markers cannot be
     * added after this because compositeSubscription stays disposed.
     */
    @Override
    public void onDestroy() {
        gasStationInfoWindow.dismiss2();
        recycleSnapshot();
        compositeSubscription.dispose();
        super.onDestroy();
    }

    /**
     * Empties the cluster, then removes every map object with map.clear, including the unclustered
     * and result pins. Clearing lastClickedMarker keeps cleanerSelected from touching a removed
     * marker.
     */
    @Override
    public void clearMap() {
        mClusterManager.clearItems();
        map.clear();
        presenter.clearResults();
        lastClickedMarker = null;
    }

    /**
     * Starts location, closes any open sheet and requests the map, and onMapReady follows
     * asynchronously. The heading mode comes from buttonLocation's tag, which must be non-null.
     * Favorites are fetched for logged-in users and cleared otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();

        connectToLocationService();
        hideBottomSheet();

        mapFragment.getMapAsync(this);

        enableBearing = buttonLocation.getTag()
                            .equals("HEADING");
        buttonLocation.setSelected(!enableBearing);

        if (presenter.isLoggedIn()) {
            presenter.fetchMyAllFavorites();
        } else {
            presenter.clearFavorites();
        }
    }

    /**
     * Closes the sheet and stops location updates, which connectToLocationService starts again on
     * the next resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideBottomSheet();
        if (mFusedLocationclient != null) {
            mFusedLocationclient.removeLocationUpdates(mLocationCallback);
        }
    }


    /**
     * clear rather than dispose, so streams added after the next start still run.
     */
    @Override
    public void onStop() {
        super.onStop();
        compositeSubscription.clear();
    }

    /**
     * Binds the views, takes the map fragment from the child manager and prepares the sensor
     * listener, then the sheet. presenter must already exist because isMapTurnToNorth is read
     * here.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnLayer = view.findViewById(R.id.btnLayer);
        customAdViewPager = view.findViewById(R.id.customAdViewPager);
        btnInParingStatus = view.findViewById(R.id.btnInParingStatus);
        buttonLocation = view.findViewById(R.id.buttonLocation);
        imgMarker = view.findViewById(R.id.img_marker);
        imageMapMask = view.findViewById(R.id.imageBlurMask);
        initMapBearing = !presenter.isMapTurnToNorth();

        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        mSensorManager = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        mEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // values[0] of the orientation sensor is the azimuth in degrees, rounded here.
                // Readings 1 to 29 are dropped, and only the 30th is stored before the listener
                // removes itself.
                if (event.values.length > 0) {
                    float degree = Math.round(event.values[0]); //this is the direction
                    senserCount++;
                    if (senserCount == 30) {
                        mSensorManager.unregisterListener(mEventListener);
                        mapBearing = degree;
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

        };

        initBottomSheet(view);
    }


    /**
     * enableBearing is set from the search setting and then flipped by animateCameraPosition: true
     * gives a north-up camera, false gives the compass bearing. The result pin is added after the
     * move starts.
     */
    public void openPlaceOnMap(LatLng latLng) {
        isNeedCameraBearing = true;
        enableBearing = presenter.isSearchTurnToNorth();

        animateCameraPosition(latLng);
        addResultMarker(latLng);
    }

    /**
     * With no lot this behaves like openPlaceOnMap. A disabled lot only shows the delete dialog.
     */
    public void openParkingLotOnMap(final LatLng location, Poi plot) {
        isNeedCameraBearing = true;
        enableBearing = presenter.isSearchTurnToNorth();

        if (plot == null) {
            animateCameraPosition(location);
            addResultMarker(location);
        } else if (plot.disabled) {
            showFavoriteDisableDialog(plot);
        } else if (mMiviTix.isParking && mMiviTix.parkinglot.id.equals(plot.id)) {
            mOpenParkingLot = plot;
            for (Marker marker : markerCollection.getMarkers()) {
                Object markerObject = marker.getTag();
                if (markerObject instanceof ParkingLotPoi || markerObject instanceof ReservableParkingLotPoi) {
                    onMarkerClick(marker);
                    mOpenParkingLot = null;
                    break;
                }
            }

        } else {
            // Otherwise the lot is marked as pending and given to the renderer as the favorite
            // target. Selection finishes in addMarker or findFavoriteMarker.
            mOpenParkingLot = plot;
            renderer.setFavoritePOIID(plot.id);
            animateCameraPosition(location);
        }

    }

    /**
     * Ignored until the first onMapReady has placed the camera; after that it is the same as
     * openPlaceOnMap.
     */
    public void showSearchResult(LatLng latLng) {
        if (!isFirstLoaded) {
            isNeedCameraBearing = true;
            enableBearing = presenter.isSearchTurnToNorth();
            animateCameraPosition(latLng);
            addResultMarker(latLng);
        }
    }

    /**
     * Without a fix the toast is skipped while a request is pending, because the location callback
     * will call this again once a fix arrives. With a fix the bearing toggle is applied and the
     * camera moves there at zoom 17.
     */
    @Override
    public void moveToMyLocation() {
        if (getLastDeviceLocation() == null) {
            //如果定位沒有抓到不跳定位失敗Toast
            if (!mIsOnLocationRequest) {
                showToast(R.string.common_can_not_detected_your_location);
            }
            return;
        }
        isNeedCameraBearing = true;
        animateCameraPosition(getLastDeviceLocation());
    }

    /**
     * Opens the layer sheet, or closes it when it is the one showing, so the layer button toggles
     * it.
     */
    @Override
    public void toggleLayerBottomSheet() {
        if (!isLayerShowing()) {
            showLayerBottomSheet();
        } else {
            if (mViewLayerPager.getAdapter()
                    .equals(mBottomLayerAdapter)) {
                hideBottomSheet();
            }
        }
    }


    /**
     * map must be set. Both onMapReady and the layer sheet's traffic switch call this.
     */
    @Override
    public void toggleTraffic(boolean enable) {
        map.setTrafficEnabled(enable);
    }

    /**
     * Uses the adapter made in initBottomView. When it is already on the pager only the button
     * images refresh; otherwise it goes back onto the pager. The sheet then opens at 120 dp.
     */
    public void showLayerBottomSheet() {
        presenter.busy = true;
        cancelUSpaceTimer();
        if (mBottomLayerAdapter == null) {
            mBottomLayerAdapter = new MapControlsPagerAdapter(context());
            mBottomLayerAdapter.setListener(mBottomClickLister);
            mViewLayerPager.setAdapter(mBottomLayerAdapter);
            mViewPageIndicator.setViewPager(mViewLayerPager);
            mViewPageIndicator.setVisibility(View.INVISIBLE);
        } else {

            if (mViewLayerPager != null && mViewLayerPager.getAdapter() != null && mViewLayerPager.getAdapter()
                    .equals(mBottomLayerAdapter)) {
                mBottomLayerAdapter.updateButtonImages();
            } else {
                mViewLayerPager.setAdapter(mBottomLayerAdapter);
                mViewPageIndicator.setViewPager(mViewLayerPager);
                mViewPageIndicator.setVisibility(View.INVISIBLE);
            }
        }

        initBottomSheet(BOTTOM_SHEET_HEIGHT_LAYER);
    }

    /**
     * Resets flagSlided so the promo can show, then starts the ad fetch. showPromoAD fills the ads
     * later, but only if this sheet is still up. The adapter is reused with the new lot and put
     * back on the pager at page 0 when another adapter was there.
     */
    @Override
    public void showParkingLotInfoBottomSheet(ParkingLotPoi parkingLotPoi) {
        presenter.busy = true;
        cancelUSpaceTimer();

        flagSlided = false;
        // fetch ads
        presenter.fetchPromoAds(parkingLotPoi);

        if (mBottomParkingLotAdapter == null) {
            mBottomParkingLotAdapter = new ParkingLotInfoAdapter(context(), parkingLotPoi, getBaseActivity());
            mBottomParkingLotAdapter.setListener(mBottomParkingLotClickLister);
            mViewLayerPager.setAdapter(mBottomParkingLotAdapter);
            mViewPageIndicator.setViewPager(mViewLayerPager);
            mViewLayerPager.setCurrentItem(0);
            mViewPageIndicator.setVisibility(View.INVISIBLE);
            mViewLayerPager.addOnPageChangeListener(mBottomSheetParkingLotPagerChangeListerner);
        } else {
            mBottomParkingLotAdapter.updateParkingLot(context(), parkingLotPoi, getBaseActivity());
            mBottomParkingLotAdapter.notifyDataSetChanged();

            if (mViewLayerPager == null || mViewLayerPager.getAdapter() == null || !mViewLayerPager.getAdapter()
                    .equals(mBottomParkingLotAdapter)) {
                mViewLayerPager.setAdapter(mBottomParkingLotAdapter);
                mViewLayerPager.setCurrentItem(0);
                mViewPageIndicator.setViewPager(mViewLayerPager);
                mViewPageIndicator.setVisibility(View.INVISIBLE);
                mViewLayerPager.addOnPageChangeListener(mBottomSheetParkingLotPagerChangeListerner);
            }
        }

        initBottomSheet(BOTTOM_SHEET_HEIGHT_PARKING_LOT);
    }

    /**
     * Same flow as the parking lot sheet for a promotion. It registers the parking lot page
     * listener and opens at the parking lot height.
     */
    @Override
    public void showMcdonaldsBottomSheet(PromotionPoi promotionPoi) {
        presenter.busy = true;
        cancelUSpaceTimer();

        flagSlided = false;

        // fetch ads
        presenter.fetchPromoAds(promotionPoi);

        if (mBottomMcdonaldsAdapter == null) {
            mBottomMcdonaldsAdapter = new ParkingLotInfoPager(context(), promotionPoi, getBaseActivity());
            mBottomMcdonaldsAdapter.setActionListener(mBottomSheetMcdonaldsLotPagerChangeListener);
            mViewLayerPager.setAdapter(mBottomMcdonaldsAdapter);
            mViewPageIndicator.setViewPager(mViewLayerPager);
            mViewLayerPager.setCurrentItem(0);
            mViewPageIndicator.setVisibility(View.INVISIBLE);
            mViewLayerPager.addOnPageChangeListener(mBottomSheetParkingLotPagerChangeListerner);
        } else {
            mBottomMcdonaldsAdapter.updateParkingLot(context(), promotionPoi, getBaseActivity());
            mBottomMcdonaldsAdapter.notifyDataSetChanged();

            if (mViewLayerPager == null || mViewLayerPager.getAdapter() == null || !mViewLayerPager.getAdapter()
                                                                                        .equals(mBottomMcdonaldsAdapter)) {
                mViewLayerPager.setAdapter(mBottomMcdonaldsAdapter);
                mViewLayerPager.setCurrentItem(0);
                mViewPageIndicator.setViewPager(mViewLayerPager);
                mViewPageIndicator.setVisibility(View.INVISIBLE);
                mViewLayerPager.addOnPageChangeListener(mBottomSheetParkingLotPagerChangeListerner);
            }
        }

        initBottomSheet(BOTTOM_SHEET_HEIGHT_PARKING_LOT);
    }

    /**
     * Reuses the adapter with the new space, section and zone location, and opens at 210 dp, which
     * falls in initBottomSheet's half-screen branch.
     */
    @Override
    public void showStreetParkingInfoBottomSheet(ParkingSpace parkingSpace, ParkingSection parkingSection, LatLng nearestIpZoneLocation) {
        presenter.busy = true;
        cancelUSpaceTimer();
        if (mBottomStreetParkingAdapter == null) {
            mBottomStreetParkingAdapter = new StreetParkingPagerAdapter(context(), parkingSpace, parkingSection, nearestIpZoneLocation);
            mBottomStreetParkingAdapter.setListener(mBottomStreetParkingClickLister);
            mViewLayerPager.setAdapter(mBottomStreetParkingAdapter);
            mViewPageIndicator.setViewPager(mViewLayerPager);
            mViewPageIndicator.setVisibility(View.INVISIBLE);
            mViewLayerPager.setCurrentItem(0);
            mViewLayerPager.addOnPageChangeListener(mBottomSheetStreetPagerChangeListerner);
        } else {
            mBottomStreetParkingAdapter.updateData(parkingSpace, parkingSection, nearestIpZoneLocation);
            mBottomStreetParkingAdapter.notifyDataSetChanged();

            if (mViewLayerPager == null || mViewLayerPager.getAdapter() == null || !mViewLayerPager.getAdapter()
                    .equals(mBottomStreetParkingAdapter)) {
                mViewLayerPager.setAdapter(mBottomStreetParkingAdapter);
                mViewPageIndicator.setViewPager(mViewLayerPager);
                mViewPageIndicator.setVisibility(View.INVISIBLE);
                mViewLayerPager.setCurrentItem(0);
                mViewLayerPager.addOnPageChangeListener(mBottomSheetStreetPagerChangeListerner);
            } else {
                mBottomStreetParkingAdapter.updateData(parkingSpace, parkingSection, nearestIpZoneLocation);
            }
        }

        initBottomSheet(BOTTOM_SHEET_HEIGHT_STRRET_PARKING);
    }

    /**
     * The height is the screen minus the pin and ad height, turned into dp. For example, a 2000 px
     * screen with 416 px taken gives 1584 px, which is 792 dp at a density of 2, and that goes
     * through the exact-height branch.
     */
    @Override
    public void showUparkBottomSheet(ReservableParkingLotPoi parkingLot) {
        presenter.busy = true;
        cancelUSpaceTimer();

        if (mBottomUparkAdapter == null) {
            mBottomUparkAdapter = new ParkingLotDetailView(context(), parkingLot);
            mBottomUparkAdapter.setListener(mBottomUSpaceClickListener);
            mViewLayerPager.setAdapter(mBottomUparkAdapter);
            mViewPageIndicator.setViewPager(mViewLayerPager);
            mViewLayerPager.setCurrentItem(0);
            mViewPageIndicator.setVisibility(View.INVISIBLE);
            mViewLayerPager.addOnPageChangeListener(mBottomSheetUSpacePagerChangeListener);
        } else {
            mBottomUparkAdapter.bindParkingLot(parkingLot);
            mBottomUparkAdapter.notifyDataSetChanged();

            if (mViewLayerPager == null || mViewLayerPager.getAdapter() == null || !mViewLayerPager.getAdapter()
                    .equals(mBottomUparkAdapter)) {
                mViewLayerPager.setAdapter(mBottomUparkAdapter);
                mViewLayerPager.setCurrentItem(0);
                mViewPageIndicator.setViewPager(mViewLayerPager);
                mViewPageIndicator.setVisibility(View.INVISIBLE);
                mViewLayerPager.addOnPageChangeListener(mBottomSheetUSpacePagerChangeListener);
            }
        }

        initBottomSheet((int) LayoutUtil.INSTANCE.px2dp(LayoutUtil.INSTANCE.getScreenHeight() - getPinAndAdHeight()));
    }

    /**
     * Hides the navigation bar, then chooses the layout. The three listed heights get a
     * half-screen layout with peek at dp; for example, 190 dp at a density of 3 gives a 570 px
     * peek on a 1000 px layout for a 2000 px screen. Any other value sizes layout and peek to dp
     * exactly and recentres on the selected POI.
     */
    @Override
    public void initBottomSheet(int dp) {

        if (getMainActivity() != null) {
            getMainActivity().hideNavigation();
        }

        if (dp == BOTTOM_SHEET_HEIGHT_PARKING_LOT || dp == BOTTOM_SHEET_HEIGHT_STRRET_PARKING || dp == BOTTOM_SHEET_HEIGHT_USPACE) {
            ViewGroup.LayoutParams layoutParams = bottom_sheet.getLayoutParams();
            layoutParams.height = LayoutUtil.INSTANCE.getScreenHeight() / 2;
            bottom_sheet.setLayoutParams(layoutParams);

            setMapPaddingBottom((int) LayoutUtil.INSTANCE.dp2px(dp));
            sheetBehavior.setPeekHeight((int) LayoutUtil.INSTANCE.dp2px(dp));
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            int heightInPx = (int) LayoutUtil.INSTANCE.dp2px(dp);
            ViewGroup.LayoutParams layoutParams = bottom_sheet.getLayoutParams();
            layoutParams.height = heightInPx;
            bottom_sheet.setLayoutParams(layoutParams);
            setMapPaddingBottom(heightInPx);
            if (presenter.selectedPoi != null) {
                animateCameraPosition(presenter.selectedPoi.getLocation());
            }

            sheetBehavior.setPeekHeight(heightInPx);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Returns px, not dp. For a selected reservable lot, with neither the in-parking nor the layer
     * sheet up, it is the screen minus the navigation bar minus the pin and ad height, e.g. 2000 -
     * 100 - 416 = 1484. Otherwise it is half the screen, e.g. 1000. It is 0 when
     * sheetBehavior.getPeekHeight() already equals that half, or when the in-parking or layer sheet is
     * showing. setMapPaddingBottom treats 0 as a request for the default bottom padding.
     */
    int getBottomSheetHeight() {
        int screenHeight = LayoutUtil.INSTANCE.getScreenHeight();
        int height;
        if (presenter.selectedPoi instanceof ReservableParkingLotPoi && !isInParkingLayerShowing() && !isLayerShowing()) {
            height = screenHeight - getBaseActivity().getNavigationBarHeight() - getPinAndAdHeight();
        } else {
            height = screenHeight / 2;
            if (sheetBehavior.getPeekHeight() == height || isInParkingLayerShowing() || isLayerShowing()) {
                height = 0;
            }
        }
        return height;
    }

    // Pads the map so the selected pin stays visible above the bottom sheet
    private void setMapPaddingBottom(int bottomPadding) {
        // When the selected POI has no cluster item, for example with no selection or on the layer
        // sheet, the padding is left unchanged.
        PoiClusterItem poiClusterItem = presenter.getMarkerResult(presenter.selectedPoi);
        if (poiClusterItem == null) {
            return;
        }
        Poi poi = poiClusterItem.getPoi();
        int pinHeight = pinBitmapDescriptorFactory.renderBigIcon(poi, false)
                            .getHeight();
        // The lot of the current order uses its custom pin scaled by 1.3, so the padding matches
        // the enlarged pin that is actually drawn.
        if (isParking && mMiviTix.parkinglot.id.equals(poi.id)) {
            Bitmap b = new CustomParkingPin(context(), poi).renderBitmap();
            int w = (int) (b.getWidth() * 1.3);
            int h = (int) (b.getHeight() * 1.3);
            pinHeight = Bitmap.createScaledBitmap(b, w, h, false).getHeight();
        }

        if (isActive() && map != null) {
            // For a positive value the bottom padding is the sheet height minus the pin height, so
            // 570 px with a 120 px pin gives 450. The top padding clears the ad pager plus 8 dp. A
            // value of 0 or less restores the default 55 dp.
            if (bottomPadding > 0) {
                map.setPadding(0, customAdViewPager.getHeight() + (int) LayoutUtil.INSTANCE.dp2px(8), 0, bottomPadding - pinHeight);
            } else {
                map.setPadding(0, 0, 0, (int) LayoutUtil.INSTANCE.dp2px(MAP_BOTTOM_PADDING));
            }
        }
    }

    /**
     * Returns 0 when the selected POI has no cluster item. Otherwise it returns the pin height
     * plus the ad pager height plus 32 dp; for example 120 + 200 + 96 at a density of 3 gives 416.
     */
    int getPinAndAdHeight() {
        PoiClusterItem poiClusterItem = presenter.getMarkerResult(presenter.selectedPoi);
        int pinHeight = 0;
        int adHeight = 0;

        if (poiClusterItem == null) {
            return pinHeight + adHeight;
        }
        Poi poi = poiClusterItem.getPoi();
        pinHeight = pinBitmapDescriptorFactory.renderBigIcon(poi, false)
                        .getHeight();
        if (isParking && mMiviTix.parkinglot.id.equals(poi.id)) {
            Bitmap b = new CustomParkingPin(context(), poi).renderBitmap();
            int w = (int) (b.getWidth() * 1.3);
            int h = (int) (b.getHeight() * 1.3);
            Bitmap scaledB = Bitmap.createScaledBitmap(b, w, h, false);
            pinHeight = scaledB.getHeight();
        }

        adHeight = customAdViewPager.getHeight() + (int) LayoutUtil.INSTANCE.dp2px(32);

        return pinHeight + adHeight;
    }

    /**
     * Dismisses the USpace dialogs only while that sheet is the one up.
     */
    private void hideUSpaceBehavior() {
        if (isUSpaceParkingShowing()) {
            mBottomUparkAdapter.dismissAllDialogs();
        }
    }

    /**
     * Ads go to whichever of the two sheets is up. If the user has already switched to another
     * sheet, they are dropped.
     */
    @Override
    public void showPromoAD(String ad, final List<Board> boardList) {

        if (isParkingLotShowing()) {
            mBottomParkingLotAdapter.setAds(ad, boardList);
            showPromoImg();
        } else if (isMcdonaldsShowing()) {
            mBottomMcdonaldsAdapter.showAds(ad, boardList);
            showPromoImg();
        }
    }

    /**
     * Only zoom and scroll are switched off, so rotation and taps still work while the camera
     * moves to the order.
     */
    @Override
    public void lockMapTouchEvent() {
        map.getUiSettings().setZoomGesturesEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(false);
    }

    @Override
    public void unlockMapTouchEvent() {
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setScrollGesturesEnabled(true);

    }

    /**
     * Updates the favorite icon on whichever of the three adapters is currently on the pager; any
     * other sheet is left unchanged.
     */
    @Override
    public void updateFavoriteIconView(Boolean isClicked) {
        if (mViewLayerPager != null && mViewLayerPager.getAdapter() != null && mViewLayerPager.getAdapter().equals(mBottomParkingLotAdapter)) {
            mBottomParkingLotAdapter.setFavoriteSelected(isClicked);
        }

        if (mViewLayerPager != null && mViewLayerPager.getAdapter() != null && mViewLayerPager.getAdapter().equals(mBottomUparkAdapter)) {
            mBottomUparkAdapter.setFavoriteSelected(isClicked);
        }

        if (mViewLayerPager != null && mViewLayerPager.getAdapter() != null && mViewLayerPager.getAdapter().equals(mBottomMcdonaldsAdapter)) {
            mBottomMcdonaldsAdapter.setFavoriteSelected(isClicked);
        }
    }

    /**
     * Opens the category picker in pick mode with the selected POI's type. onActivityResult
     * handles the answer under REQUEST_CATEGORY.
     */
    @Override
    public void showCategoryPicker() {
        Intent intent = new Intent();
        intent.putExtra("pick_mode", "pick");
        intent.putExtra("poi_type", presenter.getSelectedPoiType());
        intent.setClass(context(), FavoriteCategoryActivity.class);
        startActivityForResult(intent, REQUEST_CATEGORY);
    }

    public void saveCacheFavorite(String cateId) {
        presenter.saveParkingLotToFavorite(cateId);
    }

    public void saveCachePlaceToFavorite(String cateId) {
        presenter.saveCachePlaceToFavorite(cateId);
    }

    public void saveCacheReservableFavorite(String cateId) {
        presenter.saveReservableToFavorite(cateId);
    }

    /**
     * Skipped while the fragment is inactive. The right button removes the favorite through the
     * presenter and then confirms with a toast naming the lot.
     */
    public void showFavoriteDisableDialog(final Poi poi) {
        if (!isActive()) {
            return;
        }

        MaterialDialog.Companion.show(context(), materialDialog -> {
            materialDialog.setMessage(getString(R.string.favorite_pklot_disabled, poi.name));
            materialDialog.setLeftText(getString(R.string.close));
            materialDialog.setRightText(getString(R.string.delete));

            materialDialog.setRightAction(() -> {
                presenter.toggleFavoriteForPoi(poi);

                showToast(getString(R.string.favorite_pklot_disabled_delete_message, poi.name));

                return null;
            });

            return null;
        });
    }

    /**
     * True once the map exists and the zoom is at least 13; onCameraIdle removes promotion pins at
     * zoom 13 or below.
     */
    protected boolean isMapDetailVisibility() {

        return map != null && map.getCameraPosition().zoom >= 13f;
    }

    /**
     * Only unlocks map gestures, and only when the fragment has a MainActivity host or a view; the
     * lot argument is not used.
     */
    @Override
    public void showInfoWindow(ParkingLotPoi parkingLotPoi) {

        if (getMainActivity() != null || getView() != null) {
            unlockMapTouchEvent();
        }
    }

    /**
     * Called once the mask image is visible. showGasTypeSettingDialog uses it to open its dialog.
     */
    interface MapMaskCallback {
        void onReady();
    }
}
