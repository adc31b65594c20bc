package app.dialogs

import android.content.Context
import android.content.Intent
import com.elrifen.page.invite.InviteFriendActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.IntentUtil

/**
 * Each function builds and shows a MaterialDialog at once; the caller gets no reference back. The
 * context given must be able to show a dialog and start an activity.
 */
object ReferralDialogs {

    fun showShareSuccessDialog(context: Context, content: String) {
        MaterialDialog.Builder(context).apply {
            iconRes = R.mipmap.releasenote_sharetoget_success
            title = context.getString(R.string.PromotionSerialNo_Alert_Success_Title)

            message = content

            leftText = context.getString(R.string.cancel)
            rightText = context.getString(R.string.PromotionSerialNo_Alert_Success_Action)
            rightAction = {
                // The activity is started straight from the passed context with no extra intent
                // flags, so an Activity context is expected here.
                context.startActivity(
                    Intent(
                        context,
                        InviteFriendActivity::class.java
                    )
                )
            }

            show()
        }
    }

    fun showNotNewAccountDialog(context: Context, mobile: String) {
        MaterialDialog.Builder(context).apply {
            iconRes = R.mipmap.releasenote_sharetoget_fail
            title = context.getString(R.string.PromotionSerialNo_Alert_NotNewAccount_Title)

            // The mobile number fills the single format argument of the message string.
            message = (
                context.getString(
                    R.string.PromotionSerialNo_Alert_NotNewAccount_Message,
                    mobile
                )
            )

            leftText = context.getString(R.string.PromotionSerialNo_Alert_NotNewAccount_Cancel)
            rightText = context.getString(R.string.PromotionSerialNo_Alert_NotNewAccount_Action)
            rightAction = {
                context.startActivity(
                    Intent(
                        context,
                        InviteFriendActivity::class.java
                    )
                )
            }

            show()
        }
    }

    fun showReferralCodeDialog(context: Context) {
        MaterialDialog.Builder(context).apply {
            // Only a centre button is set, and no action is attached to it here.
            message = context.getString(R.string.PromotionSerialNo_Alert_Referal_Code_Title)

            centerText = context.getString(R.string.understood)

            show()
        }
    }

    fun showLinkFailedDialog(context: Context) {
        MaterialDialog.Builder(context).apply {
            title = context.getString(R.string.PromotionSerialNo_Alert_LinkFailed_Title)

            message = context.getString(R.string.PromotionSerialNo_Alert_LinkFailed_Message)

            leftText = context.getString(R.string.PromotionSerialNo_Alert_LinkFailed_Cancel)
            rightText = context.getString(R.string.PromotionSerialNo_Alert_LinkFailed_Action)
            // The right button hands navigation to IntentUtil instead of starting an activity
            // itself.
            rightAction = { IntentUtil.directToMainActivity(context) }

            show()
        }
    }
}
