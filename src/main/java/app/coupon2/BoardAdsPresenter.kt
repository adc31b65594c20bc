/*
 * Fetches the earn-parking-credit boards from the repository's bootstrap data, filters them
 * through BoardInfoUtil and hands the result to the view. It also reports ad events to the server,
 * tagged with the device's last known position, running the call on the io scheduler and hiding
 * the loading view when it ends.
 */
package app.coupon2

import com.elrifen.BasePresenter
import com.elrifen.model.board.Board
import com.elrifen.network.param.ExtendDataRequest
import com.elrifen.util.BoardInfoUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class BoardAdsPresenter(view: BoardAdsView) : BasePresenter<BoardAdsView>(view) {

    fun loadValidAds() {
        // A missing bootstrap or boardInfo gives an empty list rather than null, so the filter and
        // the view still receive a list.
        val allBoards: List<Board> =
                repository.bootstrap?.boardInfo?.getEarnParkingCredit().orEmpty()
        val alist: List<Board> = BoardInfoUtil.getValidAds(allBoards, repository)
        view.showBoardAds(alist.toMutableList())
    }

    fun postAdEvent(boardId : String, eventType: String, extendDataType: String?) {
        val lastDevicePosition: LatLng = repository.lastDevicePosition
        val lat: Double = lastDevicePosition.latitude
        val lng: Double = lastDevicePosition.longitude
        val deviceLocation = ExtendDataRequest.LocationParam(lat, lng)
        val parkinglotLocation = ExtendDataRequest.ParkinglotLocationParam(deviceLocation)
        // The device position is nested inside a parking-lot location object and sent as a JSON
        // string, with the format field set to the literal json.
        val request = ExtendDataRequest(
            eventType,
            extendDataType,
            "json",
            Gson().toJson(parkinglotLocation))
        val disposable = networkService.getApi().logAdEvent(boardId, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally {
                    hideLoadingView()
                }
                .subscribe({ }, { })
        addDisposable(disposable)
    }


    private fun hideLoadingView() {
        view.hideLoading()
    }
}
