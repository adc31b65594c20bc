package app.analytics

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import com.elrifen.util.DeviceUtil
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * This class used to report mobile analytics events.
 */
class Analytics private constructor() {

    /**
     * Empty until the first car action, so that first event reports an empty last_event.
     */
    private var lastEvent: String = ""
    private var userId: String = ""
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    companion object {
        /**
         * One shared instance, created when the companion is first loaded; init must run on it
         * before any event is sent.
         */
        private val instance = Analytics()

        fun getInstance() = instance
    }

    private fun resetSession() {
        firebaseAnalytics.setDefaultEventParameters(null)
    }

    /**
     * Set a user property.
     *
     * @param name The name of the user property to set.
     * @param value The value to assign to the user property.
     */
    private fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    fun trackCarAction(action: String) {
        val timeStamp = System.currentTimeMillis().toString()
        val params = Bundle().apply {
            putString("action_name", "car_action")
            putString("car_action_name", action)
            putString("last_event", lastEvent)
            putString("timestamp", timeStamp)
        }
        logEvent("user_action", params)
        // Built from this event's timestamp plus the user id, e.g. "1000" + "u7" gives "1000u7";
        // the next car action reports it as last_event.
        lastEvent = timeStamp + userId
    }

    /**
     * Must run before trackCarAction or logEvent, because reading the lateinit firebaseAnalytics
     * earlier throws UninitializedPropertyAccessException.
     */
    fun init(context: Context, userID: String) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        resetSession()
        setUserProperty("OS", "android")
        setUserProperty("OS_Version", DeviceUtil.OSVersion)
        setUserProperty("APP_Version", "7.15.18")
        setUserProperty("APP_Version_Code", "2001061727")
        setUserProperty("Device", DeviceUtil.deviceName)
        firebaseAnalytics.setUserId(userID)
        setUserProperty(
            "device_id",
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        )
        // Kept locally as well, because trackCarAction appends it to lastEvent.
        this.userId = userID
    }

    /**
     * Logs an app event.
     *
     * @param name The name of the event to log.
     * @param params The event parameters.
     */
    fun logEvent(name: String, params: Bundle) {
        firebaseAnalytics.logEvent(name, params)
    }
}
