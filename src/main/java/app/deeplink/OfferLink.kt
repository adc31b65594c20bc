/*
 * Turns any link into an argument-free OfferParam, and every link is accepted as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.OfferParam
import app.links.AppLinks

class OfferLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return OfferParam()
    }

    override val isValid: Boolean
        get() = true
}
