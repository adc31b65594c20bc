/*
 * Hands the constructor Uri itself to UriHolder, and every link is accepted as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.UriHolder
import app.links.AppLinks

class UriLink(private val uri: Uri) : AppLinks(uri) {

    override fun toParams(): Any {
        return UriHolder(uri)
    }

    override val isValid: Boolean
        get() = true
}
