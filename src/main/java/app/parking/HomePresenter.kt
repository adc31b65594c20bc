/*
 * Drives the home screen. It loads the user profile, parking brands and payment methods through
 * the API on an IO thread and hands the results to HomeView on the main thread. Each request shows
 * loading first, hides it when the stream terminates, and registers its subscription through
 * addDisposable. When the profile's sync-pending flag is set, a second request for extra payment
 * methods follows. Those are shown together with the profile's own cards.
 */
package app.parking

import app.validation.AppUpdateChecker
import com.elrifen.BasePresenter
import com.elrifen.model.CreditCard
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomePresenter(view: HomeView) : BasePresenter<HomeView>(view) {

    companion object

    /**
     * Fetch Cathay payment methods.
     */
    private fun fetchCathayPaymentMethods(userPaymentMethods: List<CreditCard>) {
        view.showLoading()
        // map unwraps response.data. The user's cards are copied into a mutable list and passed
        // along with the fetched list, with showProgress set to true.
        val disposable = networkService.getApi().getCathayPaymentMethods()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response -> response.data }
            .doOnTerminate {
                view.hideLoading()
            }
            .subscribe({ cathayPaymentMethods ->
                /** Show payment methods */
                view.showPaymentMethods(userPaymentMethods.toMutableList(), cathayPaymentMethods, true)
            }, { error ->
                errorHandling(error, object : HttpErrorListener {
                    override fun onHttpError(errorResponse: PayQuataTixResponse) {
                        // The server's error details are used when present. Otherwise the generic
                        // string resource is shown as a toast.
                        val errorMessage =
                            errorResponse.error?.details ?: view.context()
                                .getString(R.string.error_message_error_happened)
                        view.showToast(errorMessage)
                    }

                    // errorHandling receives this listener together with its statusCode of 422.
                    override val statusCode = 422
                })
            })
        // The subscription is handed to the base presenter, so it is not left untracked when the
        // request is in flight.
        addDisposable(disposable)
    }

    fun checkWalletVersion() {
        val checkPoint = AppUpdateChecker.CheckPoint.SHOW_WALLET // Version Check point

        // The wallet opens only if the current version passes the SHOW_WALLET check point.
        // Otherwise the version dialog is shown for that same check point.
        if (versionVerifier.isVersionAllowed(checkPoint)) {
            view.showWallet()
        } else {
            view.showVersionDialog(checkPoint)
        }
    }

    fun fetchParkingSpaceBrands() {
        view.showLoading()
        // take(1L) passes on only the first emitted brand list. So showCars runs at most once per
        // call, even if the source emits more than once.
        val disposable = networkService.getApi().getParkingSpaceBrands()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response -> response.data }
            .take(1L)
            .doOnTerminate {
                view.hideLoading()
            }
            .subscribe({ parkingSpaceBrands ->
                view.showCars(parkingSpaceBrands)
            }, { error ->
                errorHandling(error)
            })
        addDisposable(disposable)
    }

    /**
     * Fetch user information.
     */
    fun fetchUserInfo3() {
        view.showLoading()
        val disposable = networkService.getApi().getMe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                view.hideLoading()
            }
            .map { response -> response.data }
            .subscribe({ userInfo ->
                repository.saveUserInfo(userInfo)
                when {
                    // In this branch the flag is false, so the showProgress argument below is
                    // always true. The second card list is null.
                    userInfo.cathayCubSyncPending.not() -> {
                        view.showCarsAndContract(userInfo.cars, userInfo.contract)
                        /** Show payment methods */
                        view.showPaymentMethods(
                            userInfo.paymentMethods,
                            null,
                            userInfo.cathayCubSyncPending.not()
                        )
                    }
                    else -> {
                        // Cars and contract are shown right away. Payment methods wait for the
                        // second request, which receives the profile's own cards to combine with
                        // what it fetches.
                        view.showCarsAndContract(userInfo.cars, userInfo.contract)
                        fetchCathayPaymentMethods(userPaymentMethods = userInfo.paymentMethods)
                    }
                }
            }, { error ->
                errorHandling(error, object : HttpErrorListener {
                    override fun onHttpError(errorResponse: PayQuataTixResponse) {
                        val errorMessage =
                            errorResponse.error?.details ?: view.context()
                                .getString(R.string.error_message_error_happened)
                        view.showToast(errorMessage)
                    }

                    override val statusCode = 422
                })
            })
        addDisposable(disposable)
    }

    // Retrieve carPlateNumber
    fun getCarPlateNumber3(): String = repository.carPlateNumber

    // Retrieve hideCathayCreditCard
    fun getHideCathayCreditCard(): Boolean = repository.hideCathayCreditCard

    /**
     * All lifecycle hooks are empty, so the presenter does nothing on attach, resume, pause, stop
     * or destroy.
     */
    fun onAttachView() {}

    fun onDetachView() {}

    fun onResumeView() {}

    fun onPauseView() {}

    fun onStartView() {}

    fun onStopView() {}

    fun onDestroyView() {}
}
