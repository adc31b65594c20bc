/*
 * Turns any link into an argument-free ProfileParam, and every link is accepted as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.ProfileParam
import app.links.AppLinks

class ProfileLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return ProfileParam()
    }

    override val isValid: Boolean
        get() = true
}
