/*
 * Stores the "id" query parameter for ItemIdParam. The link is always valid, so a missing id
 * yields an empty string.
 */
package app.deeplink

import android.net.Uri
import app.api.params.ItemIdParam
import app.links.AppLinks

class IdLink(link: Uri) : AppLinks(link) {

    private var id = ""

    override fun toParams(): Any {
        return ItemIdParam(id)
    }

    override val isValid: Boolean
        get() = try {
            link.getQueryParameter("id")?.let {
                id = it
            }
            true
        } catch (t: Throwable) {
            true
        }
}
