package app.map

import com.elrifen.BasePresenter
import com.elrifen.model.ParkingMarker
import com.elrifen.repositories.PoiRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads a parking lot by id and opens the special-mode map on it; a lot that can't be loaded
 * gives the empty view.
 */
class SpecialModeMapPresenter(view: SpecialModeMapView) : BasePresenter<SpecialModeMapView>(view) {

    private val poiRepository = PoiRepository(view.context())

    fun loadParkingLot(id: String) {
        view.showLoading()
        val disp = poiRepository.fetchParkingLot(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { view.hideLoading() }
            .subscribe({
                view.showSpecialModeMap(ParkingMarker.SingleParkingLot(it.lat, it.lng, 17f, it.id, it.name))
            }, {
                view.showEmptyView()
            })
        addDisposable(disp)
    }
}
