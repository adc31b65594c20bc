/*
 * Turns any link into an argument-free MenuParam, and every link counts as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.MenuParam
import app.links.AppLinks

class MenuLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return MenuParam()
    }

    override val isValid: Boolean
        get() = true
}
