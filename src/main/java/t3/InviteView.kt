/*
 * What the invite presenter shows: referral summary, share dialog, copying.
 */
package t3

import com.elrifen.BaseView
import com.elrifen.model.ReferralInfo

interface InviteView : BaseView {
    fun showReferralsSummary(referralsSummary: ReferralInfo)
    fun copyShareContent()
    fun showShareDialog()
}
