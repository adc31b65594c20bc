/*
 * Turns any link into an argument-free SettingsParam, and every link is accepted as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.SettingsParam
import app.links.AppLinks

class SettingsLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return SettingsParam()
    }

    override val isValid: Boolean
        get() = true
}
