/*
 * Repository built on PoiRepository that keeps local flags for preload, the current parking lot,
 * when to prompt for a rating and whether credit tips were seen, and fetches coupons awaiting use
 * from the network API.
 */
package com.elrifen.parkinglot;

import android.content.Context;

import com.elrifen.model.ParkingOrder;
import com.elrifen.model.coupon.CouponUsage;
import com.elrifen.network.response.PagedResponse;
import com.elrifen.repositories.PoiRepository;

import java.util.Date;
import io.reactivex.Observable;


public class MainRepository extends PoiRepository {
    private static final long MS_OF_30_DAYS = 2592000000L;
    /**
     * Captured at construction; isRatingUs compares against this value unless setNow replaces it.
     */
    private Date now = new Date();

    public MainRepository(Context context) {
        super(context);
    }

    public void setEnablePreload(boolean isEnablePreload) {
        getLocalData().setEnablePreload(isEnablePreload);
    }

    public boolean isEnablePreload() {
        return getLocalData().isEnablePreload();
    }

    public Observable<PagedResponse<CouponUsage>> fetchCouponCode() {
        return getNetworkService().getApi().getCouponsToBeUsed();
    }

    public void setNow(Date now) {
        this.now = now;
    }

    public void saveParkingState(boolean status, ParkingOrder.ParkingLotDetail parkingLot) {
        getLocalData().setParking(status);
        if (parkingLot != null) {
            getLocalData().setInParkingLotId(parkingLot.id);
            getLocalData().setInParkingLotName(parkingLot.name);
        } else {
            // A null lot stores an empty id and name rather than leaving the previous lot's
            // values.
            getLocalData().setInParkingLotId("");
            getLocalData().setInParkingLotName("");
        }
    }

    /**
     * True once the reference time passes the stored date; after ratingUsDone stores
     * Long.MAX_VALUE the difference stays negative, so it never returns true again.
     */
    boolean isRatingUs() {
        long ratingDateInMillis = getLocalData().getEvaluationOpened();
        return now.getTime() - ratingDateInMillis > 0;
    }

    void ratingUsAdd30Days() {
        // Uses the real current time, not the now field; 2592000000 ms is 30 × 24 × 3600 × 1000.
        long now = new Date().getTime();
        getLocalData().setEvaluationOpened(now + MS_OF_30_DAYS);
    }

    void ratingUsDone() {
        getLocalData().setEvaluationOpened(Long.MAX_VALUE);
    }

    void saveCheckedCreditTips() {
        getLocalData().setCheckedCreditTips(true);
    }
}
