/*
 * Wraps the full link string in ReferenceUrlParam, and every link is accepted as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.ReferenceUrlParam
import app.links.AppLinks

class ToStringLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return ReferenceUrlParam(link.toString())
    }

    override val isValid: Boolean
        get() = true
}
