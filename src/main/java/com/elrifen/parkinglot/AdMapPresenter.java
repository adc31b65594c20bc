package com.elrifen.parkinglot;

import com.elrifen.model.AppConfig;
import com.elrifen.model.FilterPreferences;
import com.elrifen.model.board.Board;
import com.elrifen.network.param.ExtendDataRequest;
import com.elrifen.repositories.PoiRepository;
import com.elrifen.util.BoardInfoUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Map presenter for the screens with ads on the map: the filter preferences, the top banners and
 * the bullhorn ad of the bootstrap, and the ad event logs.
 */
abstract class AdMapPresenter extends ParkingLotMapPresenter {

    private BaseAdMapView adView;

    AdMapPresenter(BaseAdMapView view, PoiRepository poiRepository) {
        super(view, poiRepository);
        this.adView = view;
    }

    FilterPreferences fetchFilterPreferences() {
        return mapRepository.fetchCurrentFilterPreferences();
    }

    /**
     * The event is sent with the given location, or the last device position when there is none.
     * Success and failure are both ignored.
     */
    void logAdEvent(String adId, String action, LatLng location, String placementCode) {
        LatLng latLng = location != null ? location : getLastDevicePosition();
        ExtendDataRequest.ParkinglotLocationParam param = new ExtendDataRequest.ParkinglotLocationParam(
                new ExtendDataRequest.LocationParam(latLng.latitude, latLng.longitude));
        ExtendDataRequest request = new ExtendDataRequest(action, placementCode, "json", new Gson().toJson(param));
        addDisposable(getRepository().addAdEventLog(adId, request)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> {
                }));
    }

    /**
     * A null ad does nothing. An ad shown "once" is remembered as clicked before its action runs.
     */
    void onAdClicked(Board board) {
        if (board == null) {
            return;
        }
        logAdEvent(board.id, "click_ad", adView.getLastDeviceLocation(), board.getPlacementCode());
        if ("once".equals(board.displayBehavior)) {
            getRepository().saveClickedADID(board.id);
        }
        adView.handleClickAd(board);
        refreshAds();
    }

    /**
     * The top banners reload, and the first valid bullhorn ad of the bootstrap shows; without one
     * the bullhorn hides.
     */
    void refreshAds() {
        adView.showTopAd();
        AppConfig bootstrap = mapRepository.getBootstrap();
        if (bootstrap == null) {
            adView.hideBullhorn();
            return;
        }
        List<Board> ads = BoardInfoUtil.INSTANCE.getValidAds(bootstrap.getBoardInfo().getBullhorn(), getRepository());
        if (ads.isEmpty()) {
            adView.hideBullhorn();
        } else {
            adView.showBullhorn(ads.get(0));
        }
    }

    @Override
    public void onFetchBootstrapSuccess(AppConfig bootstrap) {
        super.onFetchBootstrapSuccess(bootstrap);
        refreshAds();
    }
}
