/*
 * Turns any link into an argument-free FallbackParam, and every link is accepted as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.FallbackParam
import app.links.AppLinks

class FallbackLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return FallbackParam()
    }

    override val isValid: Boolean
        get() = true
}
