/*
 * Starts screens and outside apps: the login, main and coupon pages, QR scanning, and intents for
 * the browser, dialer, maps, store, email and sharing. Most entry points go through the private
 * startActivity, which shows a toast instead of crashing when no app can handle the intent.
 * Several methods first try an app-specific URI and fall back to an https URL opened in the
 * browser.
 */
package com.elrifen.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.elrifen.page.enter_phone_number.EnterPhoneNumberActivity
import com.elrifen.page.enter_redeem_code.QrCodeScanActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.google.android.gms.maps.model.LatLng
import share.ShareApp
import app.ui.ToastUtil
import com.google.zxing.integration.android.IntentIntegrator

object IntentUtil {

    fun isIntentAvailable(context: Context, intent: Intent): Boolean {
        // resolveActivity returns null when no installed activity matches, so this returns false
        // instead of throwing.
        return intent.resolveActivity(context.packageManager) != null
    }

    private fun startActivity(context: Context, intent: Intent) {
        if (isIntentAvailable(context, intent)) {
            context.startActivity(intent)
        } else {
            ToastUtil.showText(context, context.getString(R.string.device_does_not_support))
        }
    }

    private fun getNavigationUrlMode(mode: String): String {
        // Maps the short mode codes to Maps web travelmode values; anything unrecognized,
        // including the default "d", becomes driving.
        return when (mode) {
            "b" -> "bicycling"
            "w" -> "walking"
            else -> "driving"
        }
    }

    fun directToLogin(context: Context) {
        ToastUtil.showTextRes(context, R.string.LoginSignUp_PhoneNumber_Error_PleaseLoginSignUpFirst)
        startActivity(context, Intent(context, EnterPhoneNumberActivity::class.java))
    }

    fun directToCouponPage(context: Context) {
        Intent(context, MainActivity::class.java).run {
            // NEW_TASK lets a non-Activity context start this screen; this method calls
            // context.startActivity directly, so it skips the availability check and the toast.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("key_loading_page", 4)
            putExtra("launch_page", 1)
            context.startActivity(this)
        }
    }

    fun directToMainActivity(context: Context, loadingPage: Int = 0) {
        Intent(context, MainActivity::class.java).run {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("key_loading_page", loadingPage)
            startActivity(context, this)
        }
    }

    fun directToQRCodeScan(activity: Activity) {
        // IntentIntegrator starts the scan for a result on this activity, so the scanned text
        // comes back to that activity's onActivityResult.
        IntentIntegrator(activity)
            .setDesiredBarcodeFormats("QR_CODE")
            .setPrompt(activity.getString(R.string.zxing_msg))
            .setCameraId(0)
            .setOrientationLocked(true)
            .setBeepEnabled(false)
            .setBarcodeImageEnabled(false)
            .setCaptureActivity(QrCodeScanActivity::class.java)
            .initiateScan()
    }

    fun openBrowser(context: Context, uriString: String) {
        startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(uriString)))
    }

    fun openDial(context: Context, phoneNumber: String) {
        // In a tel Uri a '#' would start the fragment and cut the number off, while ',' is a
        // dialer pause; "0800#12" dials "0800,12".
        val phoneNumberCommaReplace: String = phoneNumber.replace('#', ',')
        startActivity(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumberCommaReplace")))
    }

    fun openFanPage(context: Context) {
        val id: String = "YOUR_FACEBOOK_PAGE_ID"
        val facebookUri: String = "fb://page/$id"
        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(facebookUri))
        // Tries the Facebook app's page URI first and falls back to the web page in a browser when
        // no app handles it.
        if (isIntentAvailable(context, intent)) {
            return startActivity(context, intent)
        }
        val facebookUrl: String = "https://www.facebook.com/examplepage"
        return openBrowser(context, facebookUrl)
    }

    fun openNavigation(context: Context, lat: Double, lon: Double, mode: String = "d") {
        // The navigation app gets the raw code, for example "w", while the web fallback gets the
        // mapped word, for example walking.
        val uri: String = Uri.parse("google.navigation:q=$lat,$lon&mode=$mode").toString()
        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        if (isIntentAvailable(context, intent)) {
            return startActivity(context, intent)
        }
        openBrowser(
            context,
            "https://www.google.com/maps/dir/?api=1&destination=$lat,$lon&travelmode=" +
                    getNavigationUrlMode(mode)
        )
    }

    fun openPlayStore(context: Context) {
        val appPackage: String = "com.elrifen.parkinglot"
        // The market URI opens the Play Store app; the https fallback covers devices without it.
        val intent: Intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("market://details?id=$appPackage") }

        if (isIntentAvailable(context, intent)) {
            return startActivity(context, intent)
        }
        openBrowser(context, "https://play.google.com/store/apps/details?id=$appPackage")
    }

    fun sendCustomerService(
        context: Context,
        subject: String? = null,
        text: String? = null
    ) {
        // DeviceUtil.serialNumber can block on a Firebase call on Android O and later, so building
        // this footer may wait.
        val deviceInfo: String = "---\n" +
                "OS: Android" + "\n" +
                "Device: ${Build.MANUFACTURER} ${Build.DEVICE}(" + DeviceUtil.serialNumber + ")" + "\n" +
                "Android Version: ${Build.VERSION.RELEASE}" + "\n" +
                "App Version: ${DeviceUtil.appVersion}(${DeviceUtil.appCode})" + "\n" +
                "---\n\n\n"
        val email: String = Uri.encode(context.getString(R.string.custom_service_email))
        val subjectText: String = subject ?: context.getString(R.string.Setting_ChangeEmail_Message_Connect)
        // A null or empty text sends just the footer; otherwise the text sits above it, separated
        // by a blank line.
        val emailText: String = if (text.isNullOrEmpty()) {
            deviceInfo
        } else {
            "$text\n\n$deviceInfo"
        }
        val uri: Uri =
            Uri.parse("mailto:${email}?subject=${Uri.encode(subjectText)}&body=${Uri.encode(emailText)}")

        // SENDTO with a mailto Uri limits the handlers to email apps, and the chooser lets the
        // user pick one.
        val sendEmailIntent: Intent = Intent(Intent.ACTION_SENDTO)
            .setData(uri)
        val chooser: Intent =
            Intent.createChooser(sendEmailIntent, context.getString(R.string.common_email_used))

        startActivity(context, chooser)
    }

    fun shareMessage(context: Context, subject: String, body: String) {
        val intent: Intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        val chooser = Intent.createChooser(intent, subject)

        startActivity(context, chooser)
    }

    fun shareMessage(context: Context, app: ShareApp, body: String) {
        val intent: Intent = Intent(Intent.ACTION_SEND)
            .setPackage(app.packageName)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, body)

        if (isIntentAvailable(context, intent)) {
            return startActivity(context, intent)
        }
        ToastUtil.showTextRes(context, R.string.PromotionSerialNo_ChooseShare_Failed_PleaseInstallAPP)
    }

    fun openNavigation(context: Context, latLng: LatLng) {
        // Uses the default mode, so LatLng callers always get driving directions in the web
        // fallback.
        openNavigation(context, latLng.latitude, latLng.longitude)
    }
}
