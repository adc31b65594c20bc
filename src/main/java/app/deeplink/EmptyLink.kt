/*
 * Turns any link into an argument-free EmptyParam, and every link is accepted as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.EmptyParam
import app.links.AppLinks

class EmptyLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return EmptyParam()
    }

    override val isValid: Boolean
        get() = true
}
