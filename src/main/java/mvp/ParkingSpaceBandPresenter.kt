package mvp

import com.elrifen.BasePresenter
import com.elrifen.model.UserProfile

class ParkingSpaceBandPresenter(view: ParkingSpaceBandView) : BasePresenter<ParkingSpaceBandView>(view) {
    fun fetchParkingSpaceBands() {
        view.showLoading()
        val d = networkService.api()
                .getParkingSpaceBrands()
                .p0(re.a_2.b())
                .Y(yd.a_2.a())
                .X { it.data }
                .H { view.hideLoading() }
                .m0({ view.showParkingSpaceBands(it) }, { throwable -> errorHandling(throwable) })

        addDisposable(d)
    }

    fun getInUseCar(): UserProfile.Car {

        // With no car in use this falls back to the first car. An empty car list makes first()
        // throw NoSuchElementException.
        return repository.carList.find { it.isInUse }
                ?: repository.carList.first()
    }
}
