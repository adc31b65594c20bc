/*
 * Wraps the string form of the constructor Uri in DeepLinkUri, and every link is accepted as
 * valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.DeepLinkUri
import app.links.AppLinks

class RawTextLink(private val uri: Uri) : AppLinks(uri) {

    override fun toParams(): Any {
        return DeepLinkUri(uri.toString())
    }

    override val isValid: Boolean
        get() = true
}
