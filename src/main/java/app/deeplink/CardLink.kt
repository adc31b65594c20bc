/*
 * Turns any link into an argument-free CardParam, and every link counts as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.CardParam
import app.links.AppLinks

class CardLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return CardParam()
    }

    override val isValid: Boolean
        get() = true
}
