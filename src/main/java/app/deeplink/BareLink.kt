/*
 * Turns any link into an argument-free BareParam, and every link counts as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.BareParam
import app.links.AppLinks

class BareLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return BareParam()
    }

    override val isValid: Boolean
        get() = true
}
