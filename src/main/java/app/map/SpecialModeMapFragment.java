/*
 * A full-screen map fragment driven by one ParkingMarker mode, which is passed as a serializable
 * argument and read back in onCreate. onViewCreated fills the title bar from the mode, wires the
 * back and reload buttons, and relies on the presenter having been created by createMapPresenter.
 * onMapReady applies the presenter's map style and places the camera at the mode's position and
 * zoom. onMapLoaded then chooses which presenter load to start for that mode. The fragment also
 * acts as the PoiMapView the presenter calls back into, and it shows or fades the reload button as
 * the camera moves.
 */
package app.map;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrifen.model.ParkingMarker;
import com.elrifen.model.favorites.FavoritePoi;
import com.elrifen.parkinglot.R;
import com.elrifen.repositories.FavoritesRepository;
import com.elrifen.repositories.PoiRepository;
import com.elrifen.util.AnimationUtil;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import app.map.overlay.CacheMarker;
import app.map.overlay.MarkerInfo;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;

public class SpecialModeMapFragment extends ParkingMapFragment implements PoiMapView {

    private static final String ARG_SPECIAL_PARKING_NEARBY_PARAMETER = "parameter";

    private ParkingMarker mode;

    /**
     * Defaults to a no-op. A host can replace it, and it is called both from the back image and
     * from onDestroy.
     */
    private View.OnClickListener backClickListener = SpecialModeMapFragment::onBackClicked;

    private PoiMapPresenter presenter;

    private View reloadView;

    private FavoritesRepository favorites;

    private void hideReloadView() {
        reloadView.setVisibility(View.GONE);
    }

    public static SpecialModeMapFragment newInstance(ParkingMarker mode) {
        Bundle parameter = new Bundle();
        parameter.putSerializable(ARG_SPECIAL_PARKING_NEARBY_PARAMETER, mode);

        SpecialModeMapFragment fragment = new SpecialModeMapFragment();
        fragment.setArguments(parameter);
        return fragment;
    }

    @Override
    public void fadeOutReload() {
        // Fades the button to alpha 0 and only sets it GONE after the animation ends, so a later
        // gesture can make it VISIBLE and fade it back in.
        reloadView.animate()
                .alpha(0)
                .withEndAction(this::hideReloadView)
                .start();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Only MarkerInfo tags are handled; any other CacheMarker tag is ignored. A favourite is
        // added by its favourite record's id, and it is skipped when no record is found for
        // pkLotId.
        CacheMarker markerInfo = (CacheMarker) marker.getTag();
        if (markerInfo instanceof MarkerInfo) {
            MarkerInfo poi = (MarkerInfo) markerInfo;
            if (poi.isMyFavorite) {
                FavoritePoi favorite = favorites.findFavorite(poi.pkLotId);
                if (favorite != null) {
                    presenter.addParkingLotToCollection(Integer.parseInt(favorite.id));
                }
            } else {
                presenter.onAddToCollectionClicked();
            }
        }
    }

    @Override
    public String getCollectionParam() {
        // The mode's comma-separated collection ids become the collection filter for every
        // presenter query.
        return mode.getCollectionIds();
    }

    @Override
    public float getZoom() {
        return map.getCameraPosition().zoom;
    }

    @Override
    protected ParkingMapPresenter createMapPresenter() {
        // Keeps the presenter as a PoiMapPresenter so this fragment can call its POI-specific
        // methods, and still returns it to the base class.
        presenter = new PoiMapPresenter(this, new PoiRepository(context()));
        return presenter;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        super.onCameraMoveStarted(reason);

        // Only camera moves started by a user gesture show the reload button.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            if (mode instanceof ParkingMarker.SingleParkingLot) return;
            if (mode instanceof ParkingMarker.SingleGasStation) return;

            reloadView.setVisibility(View.VISIBLE);
            reloadView.animate().alpha(1).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = (ParkingMarker) getArguments().getSerializable(ARG_SPECIAL_PARKING_NEARBY_PARAMETER);

        favorites = new FavoritesRepository(context());
    }

    @Override
    public void onDestroy() {
        // Passes a null view, so any listener given through setBackClickListener has to accept
        // null here.
        backClickListener.onClick(null);
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // Promotion mode starts from the nearest lots, which selects the first result before the
        // surrounding POIs load. Authorized, collection and nearest modes load the visible
        // bounding box. A mode matching none of these branches loads nothing.
        if (mode instanceof ParkingMarker.PromotionParkingLots) {
            presenter.loadNearestPois();
        } else if (mode instanceof ParkingMarker.AuthorizedParkingLots) {
            presenter.loadPoiList();
        } else if (mode instanceof ParkingMarker.CollectionParkingLots) {
            presenter.loadPoiList();
        } else if (mode instanceof ParkingMarker.SingleParkingLot) {
            // The reload button is made fully transparent because a single-item view has nothing
            // to reload.
            reloadView.setAlpha(0);
            ParkingMarker.SingleParkingLot singleMode = (ParkingMarker.SingleParkingLot) mode;
            presenter.fetchParkingLotById(singleMode.getParkingLotId());
        } else if (mode instanceof ParkingMarker.SingleGasStation) {
            reloadView.setAlpha(0);
            ParkingMarker.SingleGasStation singleMode = (ParkingMarker.SingleGasStation) mode;
            presenter.fetchGasStationById(singleMode.getGasStationId());
        }  else if (mode instanceof ParkingMarker.NearestParkingLot) {
            presenter.loadPoiList();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);

        int style = presenter.getMapStyleRes();
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context(), style));
        // The camera is placed with moveCamera and no animation, so the first bounding-box query
        // already sees the mode's position and zoom.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                .zoom(mode.getZoomLevel())
                .target(new LatLng(mode.getLat(), mode.getLng())).build()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = view.findViewById(R.id.textTitle);
        TextView subTitle = view.findViewById(R.id.textSubTitle);

        // Each mode sets its own title and subtitle. The collection modes resolve names through
        // the presenter with blocking calls, which return "" when no id matches, so the
        // nearest-lot subtitle can end with nothing after its prefix.
        if (mode instanceof ParkingMarker.PromotionParkingLots) {
            ParkingMarker.PromotionParkingLots promotionMode = (ParkingMarker.PromotionParkingLots) mode;
            title.setText(R.string.SpecialMode_Open_Promotion_Parkinglot_Bar_Title);
            subTitle.setText(promotionMode.getCardName());
        } else if (mode instanceof ParkingMarker.AuthorizedParkingLots) {
            title.setText(R.string.SpecialMode_Open_SpecialPKLot_Bar_Title);
            subTitle.setText(R.string.SpecialMode_Open_SpecialPKLot_Bar_Subtitle);
        } else if (mode instanceof ParkingMarker.CollectionParkingLots) {
            ParkingMarker.CollectionParkingLots collectionMode = (ParkingMarker.CollectionParkingLots) mode;
            title.setText(getString(R.string.SpecialMode_Open_Parkinglot_Bar_Title));
            subTitle.setText(presenter.getCollectionNamesJoined(collectionMode.getCollectionIds()));
        } else if (mode instanceof ParkingMarker.SingleParkingLot) {
            ParkingMarker.SingleParkingLot singleMode = (ParkingMarker.SingleParkingLot) mode;
            title.setText(getString(R.string.SpecialMode_Open_Parkinglot_Bar_Title));
            subTitle.setText(singleMode.getParkingLotName());
        } else if (mode instanceof ParkingMarker.SingleGasStation) {
            ParkingMarker.SingleGasStation singleMode = (ParkingMarker.SingleGasStation) mode;
            title.setText(getString(R.string.SpecialMode_Open_GasStation_Bar_Title));
            subTitle.setText(singleMode.getGasStationName());
        } else if (mode instanceof ParkingMarker.NearestParkingLot) {
            ParkingMarker.NearestParkingLot nearestLotMode = (ParkingMarker.NearestParkingLot) mode;
            title.setText(getString(R.string.SpecialMode_Open_Parkinglot_Bar_Title));
            String collectionName = presenter.getCollectionNameById(nearestLotMode.getCollectionId());
            subTitle.setText(getString(R.string.SpecialMode_Open_Parkinglot_Bar_Subtitle) + collectionName);
        }

        view.findViewById(R.id.imageBack).setOnClickListener(backClickListener);

        reloadView = view.findViewById(R.id.viewReload);
        AnimationUtil.INSTANCE.darkEffect(reloadView);
        // Reloading reruns the zoom-dependent query for the current camera. fadeOutReload hides
        // the button again once results arrive.
        reloadView.setOnClickListener(v -> {
            presenter.reloadPois();
        });
    }

    @Override
    public boolean isSpecialModeEnabled() {
        // Holds whenever a mode was supplied in the arguments. In that case the presenter never
        // schedules its delayed search-area widening for this screen.
        return mode != null;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_special_mode_map;
    }

    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    private static void onBackClicked(View v) {
        // Empty Implementation
    }
}
