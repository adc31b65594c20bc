/*
 * Turns any link into an argument-free ListParam, and every link counts as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.ListParam
import app.links.AppLinks

class ListLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return ListParam()
    }

    override val isValid: Boolean
        get() = true
}
