/*
 * Turns any link into an argument-free WalletParam, and every link is accepted as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.WalletParam
import app.links.AppLinks

class WalletLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return WalletParam()
    }

    override val isValid: Boolean
        get() = true
}
