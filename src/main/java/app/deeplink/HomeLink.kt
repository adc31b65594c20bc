/*
 * Turns any link into an argument-free HomeParam, and every link counts as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.HomeParam
import app.links.AppLinks

class HomeLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return HomeParam()
    }

    override val isValid: Boolean
        get() = true
}
