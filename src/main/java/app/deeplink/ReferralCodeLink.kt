/*
 * Reads the "referral_code" query parameter and accepts it only if it fits a fixed pattern,
 * passing it to ReferralParam. toParams relies on isValid having run first.
 */
package app.deeplink

import android.net.Uri
import app.api.params.ReferralParam
import app.links.AppLinks

class ReferralCodeLink(link: Uri) : AppLinks(link) {
    
    /**
     * matches() must cover the whole string, so a code is exactly five ASCII letters or digits:
     * "ab12C" passes, "ab12C9" fails.
     */
    private val referralPattern = "^[0-9a-zA-Z]{5}".toRegex()
    private var referralCode = ""

    override fun toParams(): Any {
        return ReferralParam(referralCode)
    }

    override val isValid: Boolean
        get() = try {
            link.getQueryParameter("referral_code")?.let {
                referralCode = it
            }
            referralCode.isNotEmpty() && referralCode.matches(referralPattern)
        } catch (t: Throwable) {
            referralCode.isNotEmpty() && referralCode.matches(referralPattern)
        }
}
