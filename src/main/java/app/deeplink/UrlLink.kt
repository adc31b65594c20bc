/*
 * Stores the "url" query parameter for UriParam. The link is always valid, so a missing url yields
 * an empty string.
 */
package app.deeplink

import android.net.Uri
import app.api.params.UriParam
import app.links.AppLinks

class UrlLink(link: Uri) : AppLinks(link) {

    private var url = ""

    override fun toParams(): Any {
        return UriParam(url)
    }

    override val isValid: Boolean
        get() = try {
            link.getQueryParameter("url")?.let {
                url = it
            }
            true
        } catch (t: Throwable) {
            true
        }
}
