/*
 * Drives the startup screen. On construction it opens the view's photo URI through AppLinkOpener
 * and shows the update dialog when that opener calls back. A location update stores the position
 * and registers the device on a first run without login. It then fetches the bootstrap config. On
 * success, a new thread checks the version, caches parking lot images and only then reports
 * loading finished. The other public methods fill repository fields from the API, store local
 * values or post push notifications, and most subscriptions go through addDisposable.
 */
package app.bootstrap

import android.location.Location
import applink.AppLinkOpener
import com.elrifen.BasePresenter
import com.elrifen.FileCache
import com.elrifen.model.AppConfig
import com.elrifen.model.PushNotification
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import com.elrifen.util.DeviceUtil
import com.elrifen.util.LayoutUtil
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import app.api.params.ModelHolder
import app.validation.AppUpdateChecker
import java.util.concurrent.ExecutionException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class BootstrapPresenter(view: BootstrapView) : BasePresenter<BootstrapView>(view) {

    init {
        AppLinkOpener(view.context()).apply {
            // The dialog waits until the screen that is being built can show it.
            setCallback {
                // Posting to the main thread keeps the view call on the UI thread, whatever thread
                // the callback runs on.
                AndroidSchedulers.mainThread().scheduleDirect { view.showVersionDialog(AppUpdateChecker.CheckPoint.APP_INITIALIZE) }
            }
            open(view.photoUri)
        }
    }

    private fun handleBootstrap(config: AppConfig) {
        // When the version is not allowed, showBootstrapLoaded is never called.
        if (!versionVerifier.isVersionAllowed(AppUpdateChecker.CheckPoint.APP_INITIALIZE)) {
            return
        }

        // Nothing after the version check runs when it fails, so neither images nor the loaded
        // state are touched.
        val parkinglotCollections = config.parkinglotCollections

        cacheParkinglotImages(parkinglotCollections)

        view.showBootstrapLoaded()
    }

    /**
     * The Observable has no scheduler and future.get() blocks for each item, so this runs wholly
     * on the calling thread. Every image is downloaded or has failed before the method returns. An
     * item with a null or empty URL has its cached file deleted, and a failed download is only
     * printed, leaving that item's cache unchanged.
     */
    private fun cacheParkinglotImages(list: List<AppConfig.BoardItem>) {
        val fileCache = FileCache(view.context())
        val observable = Observable.fromIterable(list)
        observable.doOnNext {
            val imageUrl = it.imageUrl
            if (imageUrl.isNullOrEmpty()) {
                fileCache.getFile(it.id)?.delete()
            } else {
                // The target size is 30 by 46.5 dp converted to pixels and truncated by toInt, so
                // fractional pixels are dropped.
                val width = LayoutUtil.dp2px(30f).toInt()
                val height = LayoutUtil.dp2px(46.5f).toInt()

                val future = Glide.with(view.context())
                        .asFile()
                        .load(imageUrl)
                        .submit(width, height)

                try {
                    fileCache.putFile(it.id, future.get())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                }
            }

        }.subscribe()
    }

    fun onLocationChanged(location: Location) {
        // The position is stored first, so it is set even when registration fails.
        lastDevicePosition = LatLng(location.latitude, location.longitude)

        // Device registration happens only on a first run while logged out, but fetchBootstrap
        // below runs on every location update.
        if (repository.isFirstRun && !repository.isLoggedIn) {
            val disposable = networkService.getApi()
                    .registerDevice(DeviceUtil.serialNumber)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ Timber.e("FCM Registered") }, {
                        errorHandling(it, object : BasePresenter.HttpErrorListener {
                            override val statusCode: Int = 422

                            // For this 422 listener, the error code USER-CANT-RESET-DEVICE clears
                            // the access token without a message. Any other error shows its
                            // details, or the generic error string when details are null.
                            override fun onHttpError(errorResponse: PayQuataTixResponse) {
                                if (errorResponse.error?.code == "USER-CANT-RESET-DEVICE") {
                                    repository.accessToken = ""
                                    return
                                }

                                val message = errorResponse.error?.details ?: view.context()
                                        .getString(R.string.error_message_error_happened)
                                view.showToast(message)
                            }
                        })
                    })

            addDisposable(disposable)
        }

        fetchBootstrap()
    }

    fun storeFlag(hideCathayCreditCard: Boolean) {
        localData.hideCathayCreditCard = hideCathayCreditCard
    }

    fun storeString(string: String) {
        localData.serverMaintaining = string
    }

    fun readLocalString(): String {
        return localData.serverMaintaining
    }

    fun fetchCreditCards() {
        // Nothing is requested while logged out, and errors go to errorHandling without a
        // listener.
        if (repository.isLoggedIn) {
            val disposable = networkService.getApi()
                    .getCreditCards()
                    .subscribeOn(Schedulers.io())
                    .map { it.data }
                    .subscribe(
                            { repository.creditCardList = it },
                            { errorHandling(it) }
                    )

            addDisposable(disposable)
        }
    }

    fun updateFilter(location: Location) {
        val disposable = networkService.getApi()
                .getFilters(location.latitude, location.longitude)
                .subscribeOn(Schedulers.io())
                .map { it.data }
                .subscribe(
                        {
                            // A null carProperties also resets the current filter, yet the filter
                            // is still replaced, even by null. Request errors go to
                            // onFetchBootstrapFailed and show the fetch error.
                            if (it?.carProperties == null) {
                                repository.currentFilter = null
                            }
                            repository.filter = it
                        }, Consumer { throwable ->
                    onFetchBootstrapFailed(throwable)
                }
                )

        addDisposable(disposable)
    }

    fun updateNotificationCategories() {
        val disposable = networkService.getApi()
                .getNotificationCategories()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            repository.notificationCategory = it.data
                        }, { errorHandling(it, null) }
                )

        addDisposable(disposable)
    }

    fun postEvent(pushNotification: PushNotification?) {
        // A null notification posts nothing. The sticky post lets a subscriber that registers
        // later still receive it.
        pushNotification?.let {
            EventBus.getDefault().postSticky(ModelHolder(it))
        }
    }

    /**
     * The filter request failure also ends here.
     */
    override fun onFetchBootstrapFailed(throwable: Throwable) {
        view.showFetchError()
    }

    override fun onFetchBootstrapSuccess(bootstrap: AppConfig) {
        super.onFetchBootstrapSuccess(bootstrap)

        // The empty item only triggers handleBootstrap on a new thread, keeping its blocking image
        // downloads off the caller.
        val disposable = Observable.just("")
            .subscribeOn(Schedulers.newThread())
            .subscribe { handleBootstrap(bootstrap) }

        addDisposable(disposable)
    }
}
