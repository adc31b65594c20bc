/*
 * Runs process-wide setup once per launch. It does logging, crash reporting, analytics, Facebook
 * and Branch initialisation, clears a default-kind SearchFilter through RxBus, creates
 * notification channels and hooks fragment screen-view logging. The steps run in order inside
 * onCreate, and appContext is assigned first so later code can read it. The companion also holds
 * shared keys and request codes that other screens use.
 */
package com.elrifen.parkinglot

import app.analytics.Analytics
import app.analytics.CrashReportingTree
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.multidex.MultiDexApplication
import kinds.CollectionKinds
import com.elrifen.BaseFragment
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.DeviceUtil
import com.elrifen.util.RxBus
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.api.params.SearchFilter
import timber.log.Timber
import io.branch.referral.Branch

class AF : MultiDexApplication() {

  /**
   * Each FragmentActivity gets its own fragment callback as it is created, and plain Activities
   * are skipped. Every time a BaseFragment resumes, a "screen_view" event is logged with its tag
   * and simple class name. Passing true to registerFragmentLifecycleCallbacks also reports nested
   * child fragments. A fragment without a tag is logged with a null screen_name.
   */
  private fun registerActivityLifecycle() {
    this.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
          val fragmentManager = activity.supportFragmentManager
          fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
              super.onFragmentResumed(fm, f)
              if (f is BaseFragment<*>) {
                val params = Bundle()
                params.putString("screen_name", f.tag)
                params.putString("screen_class", f.javaClass.simpleName)
                Analytics.getInstance().logEvent("screen_view", params)
              }
            }
          }, true)
        }
      }

      override fun onActivityStarted(activity: Activity) {
      }

      override fun onActivityResumed(activity: Activity) {
      }

      override fun onActivityPaused(activity: Activity) {
      }

      override fun onActivityStopped(activity: Activity) {
      }

      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
      }

      override fun onActivityDestroyed(activity: Activity) {
      }
    })
  }

  /**
   * Channels exist only on API 26+, so older devices skip this entirely. Both channels use high
   * importance, a badge, green lights and vibration. The alert channel adds a custom vibration
   * pattern, public lock-screen visibility and the alarm sound. Once a channel exists, creating it
   * again with the same id does not change its importance, sound or vibration. Changes to those
   * values therefore only reach fresh installs or a new id.
   */
  private fun registerNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

      val default = NotificationChannel(
              getString(R.string.default_notification_channel_id),
              getString(R.string.default_notification_channel_name),
              NotificationManager.IMPORTANCE_HIGH
      )
      default.apply {
        this.description = getString(R.string.default_notification_channel_description)
        this.setShowBadge(true)
        this.enableLights(true)
        this.lightColor = Color.GREEN
        this.enableVibration(true)
        this.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, null)
      }

      val alert = NotificationChannel(
              getString(R.string.alert_channel_notify_id),
              getString(R.string.alert_channel_notify_name),
              NotificationManager.IMPORTANCE_HIGH
      )

      alert.apply {
        this.description = getString(R.string.alert_channel_notify_description)
        this.setShowBadge(true)
        this.enableLights(true)
        this.lightColor = Color.GREEN
        this.enableVibration(true)
        // Alternates off and on durations in milliseconds: no delay, buzz 500, pause 200, buzz
        // 500, pause 200, buzz 1000.
        this.vibrationPattern = longArrayOf(0, 500, 200, 500, 200, 1000)

        this.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        this.setSound(
                Settings.System.DEFAULT_ALARM_ALERT_URI,
                null)
      }

      notificationManager.createNotificationChannel(default)
      notificationManager.createNotificationChannel(alert)
    }
  }

  override fun onCreate() {
    super.onCreate()

    appContext = this

    // Planted before the SDK setup below, so log calls made during that setup already go through
    // the crash-reporting tree.
    Timber.plant(CrashReportingTree())

    // Crashlytics is keyed by the device serial, while Analytics is keyed by the stored user id.
    val deviceId = DeviceUtil.serialNumber
    FirebaseCrashlytics.getInstance().setUserId(deviceId)

    Analytics.getInstance().init(this, PreferenceRepository().userId)

    FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID")
    FacebookSdk.sdkInitialize(this)

    AppEventsLogger.activateApp(this)
    Branch.getAutoInstance(this)

    // Runs on every process start, so any SearchFilter of the DEFAULT kind that RxBus holds is
    // dropped at launch.
    RxBus.remove(SearchFilter(CollectionKinds.Kind.DEFAULT))

    registerNotificationChannel()

    registerActivityLifecycle()
  }

  companion object {
    /**
     * Set at the start of onCreate. Reading it before the Application is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    const val KEY_MQTT_RESULT_RECEIVER = "mqtt_result_receiver"

    /**
     * Request codes 100 and 200 are distinct, so result callbacks can tell cancel and check flows
     * apart.
     */
    const val CANCEL_REFUELLING_CHARGE_REQUEST = 100
    const val CHECK_REFUELLING_CHARGE_REQUEST = 200

    const val KEY_CANCELED_REFUELLING_CHARGE_REQUEST_ID = "KEY_CANCELED_ORDER_ID"
  }

}
