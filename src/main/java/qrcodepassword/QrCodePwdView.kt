/*
 * The QR-code password page: password state and the fingerprint switch.
 */
package qrcodepassword

import com.elrifen.BaseView

interface QrCodePwdView : BaseView {
    fun setHasSetQrPwd(has: Boolean)
    fun setTouchIdEnabled(enabled: Boolean)
}
