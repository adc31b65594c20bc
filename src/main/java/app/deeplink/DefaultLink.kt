/*
 * Turns any link into an argument-free DefaultParam, and every link is accepted as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.DefaultParam
import app.links.AppLinks

class DefaultLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return DefaultParam()
    }

    override val isValid: Boolean
        get() = true
}
