/*
 * Turns any link into an argument-free BlankParam, and every link is accepted as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.BlankParam
import app.links.AppLinks

class BlankLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return BlankParam()
    }

    override val isValid: Boolean
        get() = true
}
