/*
 * Copies the "code" and "referral_code" query parameters into fields that toParams packs into a
 * RedeemReferralPair. Validity is always true, so missing parameters leave empty strings in the
 * pair.
 */
package app.deeplink

import android.net.Uri
import app.api.params.RedeemReferralPair
import app.links.AppLinks

class CodeAndReferralLink(link: Uri) : AppLinks(link) {

    private var code = ""
    private var referralCode = ""

    override fun toParams(): Any {
        return RedeemReferralPair(code, referralCode)
    }

    override val isValid: Boolean
        get() = try {
            link.getQueryParameter("code")?.let {
                code = it
            }
            link.getQueryParameter("referral_code")?.let {
                referralCode = it
            }
            true
        } catch (t: Throwable) {
            true
        }
}
