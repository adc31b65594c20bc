/*
 * Fills the QR-code password settings page. Whether a password exists comes from repository, and
 * the fingerprint switch comes from localData, where a toggle is written back.
 */
package qrcodepassword

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.elrifen.BasePresenter
import com.elrifen.page.set_transaction_pwd.SetTransactionPwdActivity

class QrCodePwdPresenter(view: QrCodePwdView) : BasePresenter<QrCodePwdView>(view) {

    fun loadData() {
        view.setHasSetQrPwd(repository.hasQRCodePWD)
        view.setTouchIdEnabled(localData.isEnableQRCodeKeyGuard)
    }

    fun onAddPwdClicked(launcher: ActivityResultLauncher<Intent>) {
        // The caller registers the launcher, so the caller receives the result.
        launcher.launch(Intent(view.context(), SetTransactionPwdActivity::class.java))
    }

    fun onTouchIdToggled(enabled: Boolean) {
        localData.isEnableQRCodeKeyGuard = enabled
    }
}
