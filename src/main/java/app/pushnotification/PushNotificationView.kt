/*
 * Contract for the notification screen: renders the fetched notification list and a single
 * notification's detail.
 */
package app.pushnotification

import com.elrifen.BaseView
import com.elrifen.model.Notification
import com.elrifen.model.PushNotificationList

interface PushNotificationView : BaseView {
    fun showPushNotificationList(pushNotificationList: List<PushNotificationList.PushNotification>)
    fun showPushNotificationDetail(pushNotificationDetail: Notification)
}
