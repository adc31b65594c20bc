/*
 * Schedules a one-off reminder that posts a high-priority notification about a parking lot 15
 * minutes after enqueue is called. enqueue stores the lot id, coordinates, name and expiry time as
 * input data under one unique work name, so a new call replaces any pending reminder and restarts
 * the delay, and cancel drops it. When the work runs, doWork builds the notification from that
 * data and then reports success. Tapping the notification opens SplashActivity with the id and
 * coordinates.
 */
package com.elrifen.worker

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elrifen.page.splash.SplashActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.ExtensionUtil.toDate
import java.util.concurrent.TimeUnit

/**
 * 15 分鐘後執行一次
 */
class NotifyWork(private val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    companion object {
        fun enqueue(
            context: Context,
            id: String,
            lat: Double,
            lng: Double,
            name: String,
            expiredTimeMillis: Long
        ) {
            val data = Data.Builder()
                .putString("NOTIFICATION_PKLOT_ID", id)
                .putDouble("NOTIFICATION_LAT", lat)
                .putDouble("NOTIFICATION_LNG", lng)
                .putString("NOTIFICATION_PKLOT_NAME", name)
                .putLong("NOTIFICATION_EXPIRED_TIME", expiredTimeMillis)
                .build()
            val request = OneTimeWorkRequest.Builder(
                NotifyWork::class.java
            ).setInitialDelay(15, TimeUnit.MINUTES)
                .setInputData(data)
                .build()
            val workManager = WorkManager.getInstance(context)
            // REPLACE on the same unique name keeps at most one reminder pending. The name is the
            // class's simple name, which cancel also uses.
            workManager.cancelUniqueWork(NotifyWork::class.java.simpleName)
            workManager.beginUniqueWork(
                NotifyWork::class.java.simpleName,
                ExistingWorkPolicy.REPLACE,
                request
            ).enqueue()
        }

        fun cancel(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelUniqueWork(NotifyWork::class.java.simpleName)
        }
    }

    /**
     * This runs on the worker's background thread. Missing input does not stop it, because each
     * read falls back to a default or to null.
     */
    override fun doWork(): Result {
        showNotification()
        // Indicate whether the work finished successfully with the Result

        return Result.success()
    }

    private fun showNotification() {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val resultIntent = Intent(applicationContext, SplashActivity::class.java)
        // NEW_TASK together with CLEAR_TASK starts SplashActivity in a fresh task and clears the
        // app's existing task.
        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        resultIntent.putExtra(
            "NOTIFICATION_PKLOT_ID",
            inputData.getString("NOTIFICATION_PKLOT_ID")
        )
        resultIntent.putExtra(
            "NOTIFICATION_LAT",
            inputData.getDouble("NOTIFICATION_LAT", .0)
        )
        resultIntent.putExtra(
            "NOTIFICATION_LNG",
            inputData.getDouble("NOTIFICATION_LNG", .0)
        )
        // Request code 0 with FLAG_UPDATE_CURRENT matches the same PendingIntent each time, so its
        // extras are updated to the latest values. FLAG_IMMUTABLE is required on Android 12 and
        // later.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val title = context.getString(
            R.string.reversal_parkinglot_alert_title
        )
        // A missing expiry falls back to the current time before passing through toDate with
        // "MM/dd HH:mm"; a missing name is formatted as null.
        val body = context.getString(
            R.string.reversal_parkinglot_alert_body,
            inputData.getLong(
                "NOTIFICATION_EXPIRED_TIME",
                System.currentTimeMillis()
            ).toDate("MM/dd HH:mm"),
            inputData.getString("NOTIFICATION_PKLOT_NAME")
        )
        // On Android 8 and later, the channel with this id must exist for the notification to
        // show, and that channel's settings govern sound, vibration and lights.
        val builder = NotificationCompat.Builder(
            context,
            context.getString(R.string.alert_channel_notify_id)
        ).setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.status_bar_icon
            )
        )
            .setSmallIcon(R.drawable.status_bar_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setTicker(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(longArrayOf(0, 500, 200, 500, 200, 1000))
            .setLights(Color.GREEN, 1500, 1500)
            .setSound(Settings.System.DEFAULT_ALARM_ALERT_URI)
        val style = NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(body)

        builder.setStyle(style)
        // Ids run from 0 to 4998 and repeat every 4999 ms; e.g. time 10005 gives id 7. Calling
        // notify with an id that is still shown updates that notification.
        notificationManager.notify(
            (System.currentTimeMillis() % 4999).toInt(),
            builder.build()
        )
    }
}
