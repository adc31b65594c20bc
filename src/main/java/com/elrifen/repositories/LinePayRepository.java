/*
 * Wraps server calls used around LINE Pay and reservable parking orders. Each call turns an API
 * observable into the model carried in the response's data field. None of these chains adds
 * subscribeOn, so any threading comes from the API observable or from the caller.
 */
package com.elrifen.repositories;

import android.content.Context;

import com.elrifen.model.ParkingOrder;
import com.elrifen.model.SelfTicketingBills;
import com.elrifen.model.line_pay.LinePayResult;
import com.elrifen.model.poi.ReservableParkingLotPoi;
import com.elrifen.network.param.BrandParkinglotRequest;
import com.elrifen.network.response.PagedResponse;
import io.reactivex.Observable;


public class LinePayRepository extends AppRepository {
    public LinePayRepository(Context context) {
        super(context);
    }

    public Observable<LinePayResult> fetchLinePayAccount(String linePayMobilePhone) {
        return getNetworkService()
                .getApi()
                .getLinePayAccount(linePayMobilePhone)
                .map(LinePayRepository::extractLinePayAccount);
    }

    /**
     * The request goes to getIdleReservableParkinglot with both merchant values, and the payload
     * is cast to LinePayResult.
     */
    public Observable<LinePayResult> fetchLinePayDetail(int merchantId, String merchantUserId) {
        return getNetworkService()
                .getApi()
                .getIdleReservableParkinglot(merchantId, merchantUserId)
                .map(LinePayRepository::extractLinePayDetail);
    }

    /**
     * The country code and both booleans are passed straight to getWallet, and the result is cast
     * to SelfTicketingBills.
     */
    public Observable<SelfTicketingBills> fetchWallet(String countryCode, boolean twd, boolean linePay) {
        return getNetworkService()
                .getApi()
                .getWallet(countryCode, twd, linePay)
                .map(LinePayRepository::extractWallet);
    }

    /**
     * Creates a reservable parking order from the brand id and brand parking lot id and returns
     * the ParkingOrder carried in the response.
     */
    public Observable<ParkingOrder> fetchPaymentSettings(int brand_id, String brand_parkinglot_id) {
        return getNetworkService()
               .getApi()
               .createReservableParkingOrder(new BrandParkinglotRequest(brand_id,brand_parkinglot_id))
               .map(LinePayRepository::extractPaymentSettings);
    }

    /**
     * Same endpoint as PoiRepository.fetchReservableParkingLot, with the same cast of the payload.
     */
    public Observable<ReservableParkingLotPoi> fetchReservableParkingLotDetail(String id) {
        return getNetworkService()
                .getApi()
                .getReservableParkinglot(id)
                .map(LinePayRepository::extractReservableParkingLot);
    }

    /**
     * Confirms the reservable parking order with the given id and returns the ParkingOrder from
     * the response.
     */
    public Observable<ParkingOrder> fetchPlaceDetail(String id) {
        return getNetworkService()
                .getApi()
                .confirmReservableParkingOrder(id)
                .map(LinePayRepository::extractPlaceDetail);
    }

    /**
     * Every extractor here casts response.data without a check. A payload of another type throws
     * ClassCastException inside map, which reaches subscribers as an error.
     */
    private static LinePayResult extractLinePayAccount(PagedResponse response) {
        return (LinePayResult)response.data;
    }

    private static LinePayResult extractLinePayDetail(PagedResponse response) {
        return (LinePayResult)response.data;
    }

    private static SelfTicketingBills extractWallet(PagedResponse response) {
        return (SelfTicketingBills)response.data;
    }

    private static ParkingOrder extractPaymentSettings(PagedResponse response) {
        return (ParkingOrder)response.data;
    }

    private static ReservableParkingLotPoi extractReservableParkingLot(PagedResponse response) {
        return (ReservableParkingLotPoi)response.data;
    }

    private static ParkingOrder extractPlaceDetail(PagedResponse response) {
        return (ParkingOrder)response.data;
    }
}
