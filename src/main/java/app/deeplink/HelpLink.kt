/*
 * Turns any link into an argument-free HelpParam, and every link counts as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.HelpParam
import app.links.AppLinks

class HelpLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return HelpParam()
    }

    override val isValid: Boolean
        get() = true
}
