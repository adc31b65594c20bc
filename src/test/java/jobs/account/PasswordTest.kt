/*
 * Tests the QR-code password settings, setting the transaction password in two fields, and
 * authenticating a payment with it. Each test starts from a login helper that leaves a card, and
 * optionally a password, on the server. It then checks the screens and the PreferenceRepository
 * flags hasQRCodePWD and isEnableQRCodeKeyGuard. A password sent straight to the API is hashed
 * with SecureUtil.sha256, as loginWithPassword does.
 */
package jobs.account

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.elrifen.network.param.TransactionPwdRequest
import com.elrifen.page.authentication.AuthenticationActivity
import com.elrifen.page.set_transaction_pwd.SetTransactionPwdActivity
import com.elrifen.page.setting.SettingActivity
import com.elrifen.page.setting_qrcode_pwd.SettingQrCodePwdActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.SecureUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** QR-code password settings, setting the transaction password, authenticating a payment. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest : AccountTest() {

    @Test
    fun qrPasswordSettingsShowTheStateAndSwitchFingerprint() {
        loginWithPassword("0912000301", "pwd301@example.com", "24681357")
        // The biometric shadow reports a usable weak authenticator before the settings screen
        // opens, so the fingerprint switch can be turned on.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        }
        open(SettingActivity::class.java).findViewById<View>(R.id.qrcode).performClick()
        val qr = open(SettingQrCodePwdActivity::class.java, nextStarted(SettingQrCodePwdActivity::class.java))
        // loginWithPassword already stored a password, so the state line reads "has set".
        assertEquals(app.getString(R.string.has_set), text(qr, R.id.tvHasSetQrPwd))
        qr.findViewById<CompoundButton>(R.id.enableQrcodeTouchIdSwitch).performClick()
        // Clicking the switch writes the key-guard flag to preferences at once.
        assertTrue(PreferenceRepository().isEnableQRCodeKeyGuard)
        // The add container still leads to SetTransactionPwdActivity when a password is already
        // set.
        qr.findViewById<View>(R.id.addQrcodePwdContainer).performClick()
        nextStarted(SetTransactionPwdActivity::class.java)
    }

    @Test
    fun transactionPasswordIsTypedTwiceThenFingerprintOffered() {
        // Only a card is set up here, no password, so the flow starts from an empty password.
        loginWithCard("0912000302", "pwd302@example.com")
        open(SettingQrCodePwdActivity::class.java).findViewById<View>(R.id.addQrcodePwdContainer).performClick()
        val set = open(SetTransactionPwdActivity::class.java, nextStarted(SetTransactionPwdActivity::class.java))
        set.findViewById<EditText>(R.id.edPassword).setText("24681357")
        set.findViewById<EditText>(R.id.edCheckPassword).setText("24681357")
        // Filling both fields with the same digits is enough to submit, with no button press. The
        // wait lasts until the saved flag turns true.
        waitFor("the password to be saved") { PreferenceRepository().hasQRCodePWD }
        // The server holds the password: validating it answers 200.
        api.validateTransactionPassword(TransactionPwdRequest(SecureUtil.sha256("24681357"))).blockingFirst()
        // A new password leads on to the success dialog, then to the fingerprint offer.
        assertFalse(set.isFinishing)
        set.findViewById<View>(R.id.tvConfirm).performClick()
        // Confirming swaps the two dialogs inside the same activity: the success dialog hides and
        // the fingerprint offer shows.
        assertEquals(View.GONE, set.findViewById<View>(R.id.dialog_set_password_success).visibility)
        assertEquals(View.VISIBLE, set.findViewById<View>(R.id.dialog_open_finger_print).visibility)
        set.findViewById<View>(R.id.tvOpen).performClick()
        // Accepting the offer returns RESULT_OK and turns on the key guard.
        assertEquals(Activity.RESULT_OK, shadowOf(set).resultCode)
        assertTrue(PreferenceRepository().isEnableQRCodeKeyGuard)
    }

    @Test
    fun paymentIsAuthenticatedByTheTransactionPassword() {
        loginWithPassword("0912000303", "pwd303@example.com", "97531246")
        val auth = open(AuthenticationActivity::class.java)
        // Fingerprint is not switched on, so no biometric prompt: the password is typed.
        assertNull(auth.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
        auth.findViewById<EditText>(R.id.edPassword).setText("97531246")
        // Typing the right password is all it takes; the wait covers the server check before the
        // screen finishes.
        waitFor("the screen to close with OK") { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
    }
}
