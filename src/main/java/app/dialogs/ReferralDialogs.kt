/*
 * Groups the referral result dialogs, each built with MaterialDialog.Builder and shown at once on
 * the given context. The success and not-new-account dialogs have a right button that opens
 * InviteFriendActivity. The link-failed dialog's right button goes to the main activity through
 * IntentUtil. The referral-code dialog has a single centered button. None of the functions returns
 * its dialog.
 */
package app.dialogs

import android.content.Context
import android.content.Intent
import com.elrifen.page.invite.InviteFriendActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.IntentUtil

object ReferralDialogs {

    /**
     * content is shown unchanged, so the caller composes the success message.
     */
    fun showShareSuccessDialog(context: Context, content: String) {
        MaterialDialog.Builder(context).apply {
            setIconRes(R.mipmap.releasenote_sharetoget_success)
            setTitle(context.getString(R.string.PromotionSerialNo_Alert_Success_Title))

            setMessage(content)

            // Only the left label is set here; no left action is attached.
            setLeftText(context.getString(R.string.cancel))
            setRightText(context.getString(R.string.PromotionSerialNo_Alert_Success_Action))
            setRightAction {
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

    /**
     * mobile fills the placeholder in the not-new-account message resource.
     */
    fun showNotNewAccountDialog(context: Context, mobile: String) {
        MaterialDialog.Builder(context).apply {
            setIconRes(R.mipmap.releasenote_sharetoget_fail)
            setTitle(context.getString(R.string.PromotionSerialNo_Alert_NotNewAccount_Title))

            setMessage(
                context.getString(
                    R.string.PromotionSerialNo_Alert_NotNewAccount_Message,
                    mobile
                )
            )

            setLeftText(context.getString(R.string.PromotionSerialNo_Alert_NotNewAccount_Cancel))
            setRightText(context.getString(R.string.PromotionSerialNo_Alert_NotNewAccount_Action))
            setRightAction {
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

    /**
     * A message-only notice with one centered button and no icon, title or action.
     */
    fun showReferralCodeDialog(context: Context) {
        MaterialDialog.Builder(context).apply {
            setMessage(context.getString(R.string.PromotionSerialNo_Alert_Referal_Code_Title))

            setCenterText(context.getString(R.string.understood))

            show()
        }
    }

    fun showLinkFailedDialog(context: Context) {
        MaterialDialog.Builder(context).apply {
            setTitle(context.getString(R.string.PromotionSerialNo_Alert_LinkFailed_Title))

            setMessage(context.getString(R.string.PromotionSerialNo_Alert_LinkFailed_Message))

            setLeftText(context.getString(R.string.PromotionSerialNo_Alert_LinkFailed_Cancel))
            setRightText(context.getString(R.string.PromotionSerialNo_Alert_LinkFailed_Action))
            // Leaves the referral flow for the main activity instead of opening
            // InviteFriendActivity.
            setRightAction { IntentUtil.directToMainActivity(context) }

            show()
        }
    }
}
