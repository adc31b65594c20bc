/*
 * Fetches the push notification list, shows one notification's detail, and deletes notifications
 * through the API. Each request shows the loading indicator first and hides it in doOnTerminate
 * when the request succeeds or fails. A successful delete starts a fresh list fetch, so the view
 * is redrawn without the removed item. All failures go to the base errorHandling.
 * clearPushNotificationFlag stores the string "false" in localData.newNotification.
 */
package app.pushnotification

import com.elrifen.BasePresenter
import com.elrifen.model.Notification
import com.elrifen.model.PushNotificationList
import com.elrifen.network.response.ResultDataResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PushNotificationPresenter(view: PushNotificationView) :
    BasePresenter<PushNotificationView>(view) {
    fun onStart() {
    }

    override fun onStop() {
    }

    fun deletePushNotification(id: String) {
        view.showLoading()
        addDisposable(
            networkService.getApi().deletePushNotification(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(
                    {
                        // doOnTerminate covers success and error, so the indicator is hidden
                        // either way; it does not run if the subscription is disposed first.
                        view.hideLoading()
                    }
                ).subscribe(
                    this::acceptDeleteResult,
                    this::acceptDeleteError
                )
        )
    }

    fun fetchPushNotificationList() {
        view.showLoading()
        addDisposable(
            networkService.getApi().getPushNotifications(30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(
                    {
                        view.hideLoading()
                    }
                ).subscribe(
                    this::acceptPushNotificationList,
                    this::acceptListError
                )
        )
    }

    private fun acceptDeleteResult(response: ResultDataResponse?) {
        // The response body is ignored, and the list is reloaded so that the view reflects the
        // deletion.
        fetchPushNotificationList()
    }

    private fun acceptDeleteError(throwable: Throwable) {
        errorHandling(throwable)
    }

    private fun acceptPushNotificationList(pushNotificationList: PushNotificationList) {
        // Only the inner pushNotificationLists collection reaches the view, not the wrapper
        // object.
        view.showPushNotificationList(pushNotificationList.pushNotificationLists)
    }

    private fun acceptListError(throwable: Throwable) {
        errorHandling(throwable)
    }

    fun getPushNotificationDetail(id: String) {
        view.showLoading()
        addDisposable(
            networkService.getApi().getPushNotificationDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(
                    {
                        view.hideLoading()
                    }
                ).map {
                    // Unwraps the response to its Notification payload, which is passed to
                    // acceptPushNotificationDetail.
                    it.data
                }.subscribe(
                    this::acceptPushNotificationDetail,
                    this::acceptDetailError
                )
        )
    }

    private fun acceptPushNotificationDetail(pushNotificationDetail: Notification) {
        view.showPushNotificationDetail(pushNotificationDetail)
    }

    private fun acceptDetailError(throwable: Throwable) {
        errorHandling(throwable)
    }

    fun clearPushNotificationFlag() {
        // The flag is stored as a string, so any reader has to compare it with "false", not with a
        // boolean.
        localData.newNotification = "false"
    }
}
