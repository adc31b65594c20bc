/*
 * Backs the settings screen. Notification switches are saved locally and then sent to the server,
 * and logout goes through the repository before the view refreshes. The other actions open the
 * Play Store, the share sheet, mail or the fan page through the view.
 */
package settingpresenter

import com.elrifen.BasePresenter
import com.elrifen.model.NotificationCategory
import com.elrifen.network.param.IdsRequest
import com.elrifen.parkinglot.R
import com.elrifen.util.DeviceUtil
import com.elrifen.util.IntentUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingPresenter(view: SettingView) : BasePresenter<SettingView>(view) {

    fun notificationCategories(): List<NotificationCategory> = repository.notificationCategory

    fun enabledNotificationIds(): List<String> = repository.checkedNotificationCategory

    /**
     * Sends the whole set of enabled ids, one request after another. The set is kept at once, so a
     * further switch builds on it before the server answers.
     */
    fun setNotificationEnabled(id: String, enabled: Boolean) {
        // Removing before adding keeps each id only once: with ["1","2"], enabling "2" leaves
        // ["1","2"], and disabling "3" changes nothing.
        val list = repository.checkedNotificationCategory.toMutableList()
        list.remove(id)
        if (enabled) list.add(id)
        repository.checkedNotificationCategory = list
        // Ids are turned into numbers while the request is built, so a non-numeric id throws here,
        // after the local list has already been saved.
        addDisposable(networkService.getApi()
            .updateDeviceNotificationCategories(DeviceUtil.serialNumber, IdsRequest(list.map { it.toInt() }))
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { errorHandling(it) })
        )
    }

    fun logOut() {
        repository.logout()
        view.updateLogOutVisibility()
    }

    fun shareFriend() {
        val context = view.context()
        IntentUtil.shareMessage(
            context,
            context.getString(R.string.share),
            "https://play.google.com/store/apps/details?id=" + context.packageName
        )
    }

    fun checkVersion() {
        // Checking the version and rating the app both open the app's own store page.
        view.openPlayStore(view.context().packageName)
    }

    fun openFacebookGroup() {
        view.openFanPage()
    }

    fun rateApp() {
        view.openPlayStore(view.context().packageName)
    }

    fun sendMail() {
        view.sendCustomerServiceMail()
    }
}
