package com.elrifen.parkinglot

import android.content.Intent
import android.os.Bundle
import app.analytics.Analytics
import app.api.params.CollectionIdParam
import app.api.params.IdLocationParam
import app.api.params.KeyParam
import app.api.params.ParkingPoiParam
import app.api.params.PlaceLocation
import app.api.params.RedeemCodeParam
import app.api.params.StoreTerminalParams
import app.api.params.UriParam
import com.elrifen.BasePresenter
import com.elrifen.model.FilterPreferences
import com.elrifen.model.ParkingMarker
import com.elrifen.model.ParkingOrder
import com.elrifen.model.poi.Poi
import com.elrifen.page.dynamic_pay_view.DynamicPayActivity
import com.elrifen.page.element_pay.ElementPayActivity
import com.elrifen.page.enter_credit_card.EnterCreditCardActivity
import com.elrifen.page.pay_taipei.PayTaipeiActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.repositories.FavoritesRepository
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Presenter of the main screen: tab analytics, parking status, rating reminder, pending wallet
 * checks, and the events other screens leave for the main screen (scanned app links, map targets).
 */
class MainPresenter(view: MainView, private val mainRepository: MainRepository) : BasePresenter<MainView>(view) {

    private val favoritesRepository = FavoritesRepository(view.context())

    fun fetchFilterPreferences(): FilterPreferences = mainRepository.fetchCurrentFilterPreferences()

    fun isTWCountyCode(): Boolean = localData.dataCountryCode == "TW"

    fun isRatingUs(): Boolean = mainRepository.isRatingUs()

    fun ratingUsDone() = mainRepository.ratingUsDone()

    fun ratingUsAdd30Days() = mainRepository.ratingUsAdd30Days()

    fun isEnablePreload(): Boolean = mainRepository.isEnablePreload()

    fun setEnablePreload(enable: Boolean) = mainRepository.setEnablePreload(enable)

    fun fetchHasNewNotification(): Boolean = localData.newNotification == "true"

    fun getReserveTimeOut(): Long = repository.reserveTimeOut

    fun getReserveTimeOutDialog(): String = repository.reserveTimeOutDialog

    fun cleanReserveTimeOut() {
        repository.reserveTimeOut = -1
    }

    /**
     * True the first time only: the add-a-card tips are then marked as seen.
     */
    fun checkCreditTips(): Boolean {
        if (localData.isCheckedCreditTips) return false
        mainRepository.saveCheckedCreditTips()
        return true
    }

    fun logClickHome() = logClick("home")

    fun logClickMe() = logClick("me")

    fun logClickSearch() = logClick("search")

    fun logClickPayment() = logClick("payment")

    fun logClickGoodies() = logClick("goodies")

    private fun logClick(tab: String) {
        Analytics.getInstance().logEvent("user_action", Bundle().apply {
            putString("action_name", "page_change")
            putString("action_values", tab)
        })
    }

    /**
     * Adding a card needs a login; a guest gets the login dialog and the event is kept for the
     * redirect after login.
     */
    fun onClickCreditCard(event: Any) {
        if (isLoggedIn) {
            view.context().startActivity(Intent(view.context(), EnterCreditCardActivity::class.java))
        } else {
            EventBus.getDefault().postSticky(event)
            view.showLoginDialog(event)
        }
    }

    fun saveCachePlaceToFavorite(categoryId: String?) {
        val place = repository.cachePlace ?: return
        val latLng = place.getLatLng() ?: return
        if (!isLoggedIn) return
        addDisposable(favoritesRepository.addFavoriteRemote(Poi.POI_TYPE_PLACE, place.id, place.name, place.address,
                latLng.latitude, latLng.longitude, categoryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { errorHandling(it) }))
    }

    /**
     * The current parking record decides the in-parking button; a guest has none.
     */
    fun checkParkingStatus() {
        if (!isLoggedIn) {
            view.hideInParkingBtn()
            return
        }
        addDisposable(mainRepository.fetchCurrentMiviTix()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ order ->
                    mainRepository.saveParkingState(order.isParking, if (order.isParking) order.parkinglot else null)
                    view.updateMiviTixView(order)
                    showParkingPin(order)
                }, { errorHandling(it) }))
    }

    /**
     * The lot parked at gets its pin on the map (the in-parking button opens the record from it); a
     * street space has no lot to show.
     */
    private fun showParkingPin(order: ParkingOrder) {
        val lot = order.parkinglot
        if (!order.isParking || lot == null || lot.parkingSectionSpace != null) return view.hideParkingPin()
        val poi: Observable<out Poi> = if (order.isReservable) mainRepository.fetchReservableParkingLot(lot.id) else mainRepository.fetchParkingLot(lot.id)
        addDisposable(poi.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.showParkingPin(it) }, { errorHandling(it) }))
    }

    /**
     * A LINE Pay or PlusMoney method left pending by its binding screen is checked once on return.
     */
    fun onResume() {
        val linePayId = repository.toCheckLinePayId
        if (linePayId.isNotEmpty()) {
            repository.toCheckLinePayId = ""
            checkPayment(linePayId, { view.showLinePaySuccessDialog() }, { view.showLinePayFailDialog() })
        }
        val plusMoneyId = repository.toCheckPlusMoneyNo
        if (plusMoneyId.isNotEmpty()) {
            repository.toCheckPlusMoneyNo = ""
            checkPayment(plusMoneyId, { view.showPlusPaySuccessDialog() },
                    { view.showPlusPayFailDialog(view.context().getString(R.string.error_message_error_happened)) })
        }
    }

    private fun checkPayment(paymentMethodId: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        addDisposable(networkService.getApi().checkPayment(paymentMethodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it.data?.result == "ok") onSuccess() else onFail() }, { errorHandling(it) }))
    }

    /**
     * A scanned app link leaves its parameters sticky: a Taipei QR bill opens the bill payment, a
     * web page link the browser, a merchant's dynamic-pay key its payment, an EV-charging code the
     * charging payment, a set of lots the special-mode map around the device.
     */
    fun checkSchemeEvent() {
        val bus = EventBus.getDefault()
        bus.removeStickyEvent(StoreTerminalParams::class.java)?.run {
            PayTaipeiActivity.launch(view.context(), channel, storeCode, terminalCode, amount, customID)
        }
        bus.removeStickyEvent(UriParam::class.java)?.run {
            WebBrowserActivity.launch(view.context(), uri)
        }
        bus.removeStickyEvent(KeyParam::class.java)?.run {
            DynamicPayActivity.start(view.context(), key)
        }
        bus.removeStickyEvent(RedeemCodeParam::class.java)?.run {
            ElementPayActivity.start(view.context(), redeemCode, null)
        }
        bus.removeStickyEvent(CollectionIdParam::class.java)?.run {
            view.replaceWithSpecialModeMap(ParkingMarker.CollectionParkingLots(lastDevicePosition.latitude, lastDevicePosition.longitude, 14f, collectionId))
        }
    }

    /**
     * Shows on the map a place or parking lot another screen left sticky; true when there was one.
     */
    fun checkMapScheme(): Boolean {
        val bus = EventBus.getDefault()
        bus.removeStickyEvent(PlaceLocation::class.java)?.run {
            view.openPlaceOnMap(LatLng(latitude, longitude))
            return true
        }
        bus.removeStickyEvent(IdLocationParam::class.java)?.run {
            view.openPlaceOnMap(LatLng(latitude, longitude))
            return true
        }
        val param = bus.removeStickyEvent(ParkingPoiParam::class.java) ?: return false
        val poi: Observable<out Poi> = when (param.poiType) {
            Poi.POI_TYPE_RESERVABLE_PARKING_LOT -> mainRepository.fetchReservableParkingLot(param.parkingLotId)
            Poi.POI_TYPE_GAS_STATION -> mainRepository.fetchGasStation(param.parkingLotId)
            else -> mainRepository.fetchParkingLot(param.parkingLotId)
        }
        addDisposable(poi.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.openParkingLotOnMap(it.location, it) }, { errorHandling(it) }))
        return true
    }
}
