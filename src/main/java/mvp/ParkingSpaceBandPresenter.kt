/*
 * Loads parking space brands from the API into its view and picks the car in use from the
 * repository.
 */
package mvp

import com.elrifen.BasePresenter
import com.elrifen.model.UserProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ParkingSpaceBandPresenter(view: ParkingSpaceBandView) : BasePresenter<ParkingSpaceBandView>(view) {
    fun fetchParkingSpaceBands() {
        view.showLoading()
        // doOnTerminate hides the loading indicator on either success or error.
        val d = networkService.getApi()
                .getParkingSpaceBrands()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doOnTerminate { view.hideLoading() }
                .subscribe({ view.showParkingSpaceBands(it) }, { throwable -> errorHandling(throwable) })

        addDisposable(d)
    }

    fun getInUseCar(): UserProfile.Car {

        // Returns the first car flagged in use, else the first car; throws NoSuchElementException
        // if the list is empty.
        return repository.carList.find { it.isInUse }
                ?: repository.carList.first()
    }
}
