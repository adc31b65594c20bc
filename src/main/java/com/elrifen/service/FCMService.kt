/*
 * Turns Firebase messages into system notifications. A message whose data map holds a "data" entry
 * is parsed from JSON into a PushNotification and shown as a high-priority notification that opens
 * SplashActivity. Any other message goes to the base service. A refreshed registration token is
 * sent to the backend as a PushIdRequest on an IO thread.
 */
package com.elrifen.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.api.ApiClientProvider
import app.api.params.ModelHolder
import com.elrifen.model.PushNotification
import com.elrifen.network.param.PushIdRequest
import com.elrifen.page.splash.SplashActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import io.reactivex.schedulers.Schedulers
import logging.Logger

class FCMService : FirebaseMessagingService() {

    private fun showNotification(pushNotification: PushNotification) {
        val intent = Intent(this, SplashActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The whole parsed notification goes to SplashActivity under the "message" extra.
        intent.putExtra("message", pushNotification)

        val currentTimeMillis = System.currentTimeMillis()
        // The request code is the clock value modulo 4999, so it falls between 0 and 4998; for
        // example, 10000 ms gives 2. When a code repeats, FLAG_UPDATE_CURRENT replaces the extras
        // of the existing PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            this, (currentTimeMillis % 4999).toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.status_bar_icon))
            .setSmallIcon(R.drawable.status_bar_icon).setContentTitle(pushNotification.title)
            .setContentText(pushNotification.body).setTicker(pushNotification.body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH)
            .setLights(Color.GREEN, 1500, 1500)

        if (pushNotification.isSound) {
            notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        }
        val style = NotificationCompat.BigTextStyle().setBigContentTitle(pushNotification.title)
            .bigText(pushNotification.body)
        notificationBuilder.setStyle(style)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // The id is read from the clock again, so posts a few milliseconds apart usually get
        // different ids and appear as separate notifications.
        notificationManager.notify((System.currentTimeMillis() % 4999).toInt(), notificationBuilder.build())
        EventBus.getDefault().post(ModelHolder())
        PreferenceRepository().newNotification = "true"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Gson maps the JSON string under "data" onto PushNotification fields by name.
        if (remoteMessage.data.containsKey("data")) {
            val data = remoteMessage.data["data"]
            Logger.log(data)
            val gson = Gson()
            val pushNotification = gson.fromJson(data, PushNotification::class.java)
            showNotification(pushNotification)
        } else {
            super.onMessageReceived(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.logError(token)
        val client = ApiClientProvider(this).getApi()
        client.createReceiver(PushIdRequest(token))
            .subscribeOn(Schedulers.io())
            .subscribe({

            }, { err ->

            })
    }
}
