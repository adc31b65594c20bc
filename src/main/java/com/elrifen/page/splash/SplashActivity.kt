/*
 * Runs the app's launch sequence. It fetches remote config, then sends the user to a maintenance
 * screen or an exit dialog when required. Otherwise it walks the user through location permissions
 * and a single location fix. A Branch session started in onCreate turns incoming deep-link
 * parameters into sticky EventBus events or app-link openings. Once a location is known,
 * onLocationReady hands it to the BootstrapPresenter along with any push-notification extras, and
 * showBootstrapLoaded, when called, opens the main activity. Failures at each step end in a dialog
 * that either exits or restarts the permission flow.
 */
package com.elrifen.page.splash

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import app.bootstrap.BootstrapPresenter
import app.bootstrap.BootstrapView
import com.elrifen.BaseActivity
import com.elrifen.PermissionCallback
import com.elrifen.model.MaintenanceStatus
import com.elrifen.model.PushNotification
import com.elrifen.network.error.InvalidBranchIOException
import com.elrifen.page.server_maintaining.ServerMaintainingActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.DeviceUtil
import com.elrifen.util.IntentUtil
import com.elrifen.util.LocationUtil
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import applink.AppLinkOpener
import app.dialogs.MaterialDialog
import events.ConfigReadyEvent
import app.api.params.IdLocationParam
import app.api.params.ParkingPoiParam
import io.branch.referral.Branch
import io.branch.referral.BranchError
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import security.JailbreakDetector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
class SplashActivity : BaseActivity<BootstrapPresenter>(), BootstrapView {

    /**
     * Set on the first call to requestFineLocation, so the fine-location prompt is shown at most
     * once per activity instance; every later call goes straight to the refused dialog.
     */
    private var fineLocationRequested = false

    /**
     * The presenter receives this activity as its BootstrapView.
     */
    override fun createPresenter() = BootstrapPresenter(this)

    fun requestFineLocation() {
        if (!fineLocationRequested) {
            fineLocationRequested = true
            requestPermission(listOf(Manifest.permission.ACCESS_FINE_LOCATION), object : PermissionCallback {
                @SuppressLint("MissingPermission")
                override fun onGranted() {
                    // Re-checks fine location rather than trusting the callback. An empty list of
                    // still-needed permissions is the only case that goes on to fetch a location;
                    // anything left over shows the refused dialog.
                    val requireList = getNeedAskPermission(listOf(Manifest.permission.ACCESS_FINE_LOCATION))
                    if (requireList.isEmpty()) requestLocation()
                    else showFineLocationPermissionRefusedDialog { }
                }

                override fun onDenied(neverAskAgain: Boolean) {
                    showFineLocationPermissionRefusedDialog { }
                }
            })
        } else {
            showFineLocationPermissionRefusedDialog { }
        }
    }

    /**
     * The launching intent's data URI, passed to the Branch session in initDeepLinkHandler so the
     * opening link can be resolved.
     */
    override val photoUri: Uri? get() {
        return this.intent.data
    }

    override fun showFetchError() {
        // Switches to the UI thread before building the dialog, so this error may be reported from
        // any thread.
        this.runOnUiThread {
            showReadFailDialog(this)
        }
    }

    override fun showBootstrapLoaded() {
        // Emits one placeholder value on the main thread. The subscriber opens the main activity
        // and finishes the splash, so Back does not return here.
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    IntentUtil.directToMainActivity(this)
                    finish()
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the result of the enable-location settings screen started by
        // LocationUtil.showEnableLocationSetting in requestLocation. Accepting restarts the
        // permission flow; declining shows the retryable failure dialog. Other request codes get
        // only the super handling.
        if (requestCode == LocationUtil.LOCATION_SETTING_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                requestLocationPermissions()
            } else {
                showLocationFailDialog()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Logger.log("splash on create")
        // Posted sticky, so subscribers that register after this point still receive the event.
        EventBus.getDefault().postSticky(ConfigReadyEvent())
        initDeepLinkHandler()

        FirebaseRemoteConfig.getInstance().run {
            // Remote values are re-fetched at most once every 600 seconds, and the XML defaults
            // cover keys the fetch does not supply.
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(600)
                    .build())
            setDefaultsAsync(R.xml.remote_config_defaults)
            fetchAndActivate()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // Only a successful fetch stores the boolean flag and the raw
                            // maintenance JSON string. The maintenance check then parses the
                            // stored copy read back through presenter.readLocalString, not the
                            // fetched value directly.
                            presenter.storeFlag(getBoolean("cathay_credit_card_switch"))
                            presenter.storeString(getString("server_maintaining"))
                            // While maintaining, the maintenance screen is started and neither the
                            // device check nor the location permissions run.
                            if (Gson().fromJson(presenter.readLocalString(), MaintenanceStatus::class.java).isMaintaining) {
                                context().startActivity(Intent(context(), ServerMaintainingActivity::class.java))
                            } else {
                                if (JailbreakDetector.isJailbroken()) {
                                    showJailbreakDialog()
                                } else {
                                    requestLocationPermissions()
                                }
                            }
                        } else {
                            // On a failed fetch nothing is stored and the maintenance check is
                            // skipped. Startup goes straight to the device check and then to
                            // location permissions.
                            if (JailbreakDetector.isJailbroken()) {
                                showJailbreakDialog()
                            } else {
                                requestLocationPermissions()
                            }
                        }
                    }
        }
    }

    private fun initDeepLinkHandler() {
        Branch.sessionBuilder(this)
                .withCallback { referringParams: JSONObject?, error: BranchError? ->
                    if (error == null && referringParams != null) {
                        // Only links that carry a ~feature value are routed; all others are
                        // ignored without any message.
                        if (referringParams.isNull("~feature").not()) {
                            // Missing keys or non-string values make the JSONObject lookups or the
                            // casts throw, which lands in the catch below.
                            try {
                                val feature = referringParams["~feature"]
                                if (feature == "share") {
                                    val parkingLotId = referringParams["parkinglot_identifier"] as String
                                    // A sticky post keeps this parking lot request available for a
                                    // subscriber that registers later.
                                    EventBus.getDefault().postSticky(ParkingPoiParam(parkingLotId, "parkinglot"))
                                } else if (feature == "street_parking_share") {
                                    val parkingLotID = referringParams["parkinglot_identifier"] as String
                                    // Coordinates arrive as strings; a non-numeric value throws
                                    // NumberFormatException and is handled by the catch.
                                    val lat = (referringParams["parkinglot_lat"] as String).toDouble()
                                    val lng = (referringParams["parkinglot_lng"] as String).toDouble()
                                    EventBus.getDefault().postSticky(IdLocationParam(parkingLotID, lat, lng))
                                } else if (feature == "marketing") {
                                    var uriText = referringParams["uri"] as String
                                    if (referringParams.isNull("referral_code").not()) {
                                        uriText += "&referral_code=${referringParams["referral_code"] as String}"
                                    }
                                    val uri = Uri.parse(uriText)
                                    AppLinkOpener(context()).open(uri)
                                }
                            } catch (e: Exception) {
                                showToast(getString(R.string.invalid_link))
                                // Includes the referring link when present, otherwise an empty
                                // string. The whole parameter object is attached so the bad link
                                // can be diagnosed from the logs.
                                val exception: InvalidBranchIOException = if (referringParams.isNull("~referring_link").not()) {
                                    InvalidBranchIOException(e.message, referringParams["~referring_link"].toString(), referringParams.toString())
                                } else {
                                    InvalidBranchIOException(e.message, "", referringParams.toString())
                                }
                                Logger.recordException(exception)
                            }
                        }
                    } else {
                        // Branch errors are only logged; null params with no error do nothing.
                        error?.run { Logger.logError(this.message) }
                    }
                }
                .withData(photoUri)
                .init()
    }

    private fun onLocationReady(location: Location) {
        Logger.log(DeviceUtil.serialNumber)
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
        // Starts the presenter's startup loads with the fresh location before any notification
        // extras are handled.
        presenter.fetchCreditCards()
        presenter.updateNotificationCategories()
        presenter.updateFilter(location)
        presenter.onLocationChanged(location)

        // A notification that launched the app passes its payload in the extras. The serialized
        // message is forwarded to the presenter, which may receive null, and a parking lot id
        // becomes a sticky ParkingPoiParam of type reservable_parkinglot.
        this.intent.extras?.run {
            val notification = this.getSerializable("message") as PushNotification?
            presenter.postEvent(notification)

            val parkingLotId = this.getString("NOTIFICATION_PKLOT_ID")
            parkingLotId?.run {
                EventBus.getDefault().postSticky(ParkingPoiParam(parkingLotId, "reservable_parkinglot"))
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // With GPS off, the settings prompt is shown instead, and its answer comes back through
        // onActivityResult.
        if (LocationUtil.isGPSEnable(this)) {
            // Asks for exactly one high-accuracy fix; the 1000 and 500 ms intervals matter only
            // until that first update arrives.
            LocationServices.getFusedLocationProviderClient(this@SplashActivity).let { client ->
                client.requestLocationUpdates(
                        LocationRequest.create()
                                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                .setInterval(1000)
                                .setFastestInterval(500)
                                .setNumUpdates(1),
                        object : LocationCallback() {
                            override fun onLocationResult(result: LocationResult) {
                                super.onLocationResult(result)
                                hideLoading()
                                // Unregisters explicitly so the callback cannot fire again. A
                                // result without lastLocation falls through to the failure dialog.
                                client.removeLocationUpdates(this)
                                result.lastLocation?.run { onLocationReady(this) }
                                        ?: showLocationFailDialog()
                            }

                            override fun onLocationAvailability(availability: LocationAvailability) {
                                super.onLocationAvailability(availability)
                                // When the provider reports no location, this stops waiting and
                                // falls back to the last cached location from LocationUtil. If
                                // that is also null, the failure dialog offers retry or exit.
                                // Otherwise the loading indicator stays up until onLocationResult
                                // hides it.
                                if (!availability.isLocationAvailable) {
                                    client.removeLocationUpdates(this)
                                    LocationUtil.getLastLocation(this@SplashActivity)?.run { onLocationReady(this) }
                                            ?: showLocationFailDialog()
                                } else {
                                    showLoading()
                                }
                            }
                        },
                        null
                )
            }
        } else {
            LocationUtil.showEnableLocationSetting(this)
        }
    }

    private fun requestLocationPermissions() {
        // Requests only the permissions still missing among fine and coarse. The list stays
        // reachable as this@run, so onGranted can tell whether coarse was part of this request.
        getNeedAskPermission(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)).run {
            requestPermission(this, object : PermissionCallback {
                override fun onGranted() {
                    // Only coarse location was granted, so ask for fine location separately
                    if (!checkPermission(listOf(Manifest.permission.ACCESS_FINE_LOCATION))
                            && checkPermission(listOf(Manifest.permission.ACCESS_COARSE_LOCATION))
                            && this@run.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
                        requestFineLocation()
                    else requestLocation()
                }

                // A denial still leads to the separate fine-location prompt when coarse was
                // granted, for example when the user allowed only approximate location. With
                // neither granted, the refused dialog is shown.
                override fun onDenied(neverAskAgain: Boolean) {
                    if (!checkPermission(listOf(Manifest.permission.ACCESS_FINE_LOCATION))
                            && checkPermission(listOf(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                        requestFineLocation()
                    } else {
                        showLocationPermissionRefusedDialog()
                    }
                }
            })
        }
    }

    companion object

    /**
     * Skips the dialog if the activity is no longer active. Dismissing it finishes the activity,
     * which ends startup.
     */
    private fun showReadFailDialog(activity: BaseActivity<*>) {
        if (!activity.isActive()) return

        MaterialDialog.Builder(activity)
                .setTitle(activity.getString(R.string.splash_read_fail_dialog_title))
                .setMessage(activity.getString(R.string.splash_read_fail_dialog_message))
                .setCenterText(activity.getString(R.string.understood))
                .setDismissAction { activity.finish() }
                .show()
    }

    /**
     * Exit-only dialog: dismissing it finishes the activity, so startup never continues past a
     * positive device check.
     */
    private fun showJailbreakDialog() {
        if (!isActive()) return

        MaterialDialog.Builder(this)
                .setIconRes(R.mipmap.icon_not_started_coupon)
                .setMessage(getString(R.string.device_jailbreak_detected))
                .setCenterText(getString(R.string.exit))
                .setDismissAction { finish() }
                .show()
    }

    /**
     * Not cancelable, so the user must pick exit, which finishes the activity, or retry, which
     * reruns requestLocationPermissions from the start.
     */
    private fun showLocationFailDialog() {
        if (!isActive()) return

        MaterialDialog.Builder(this)
                .setIconRes(R.mipmap.icon_not_started_coupon)
                .setMessage(getString(R.string.common_can_not_detected_your_location))
                .setLeftText(getString(R.string.exit))
                .setLeftAction { finish() }
                .setRightText(getString(R.string.try_aging))
                .setRightAction { requestLocationPermissions() }
                .setCancelable(false)
                .show()
    }
}
