/*
 * Parses a parkinglots app link: isValid stores the collection_ids query in ids, and toParams
 * wraps it, so isValid must run first.
 */
package app.deeplink

import android.net.Uri
import app.api.params.CollectionIdParam
import app.links.AppLinks

class CollectionLink(link: Uri) : AppLinks(link) {

    private var ids = ""

    override fun toParams(): Any {
        return CollectionIdParam(ids)
    }

    override val isValid: Boolean
        get() = try {
            link.getQueryParameter("collection_ids")?.let {
                ids = it
            }
            ids.isNotEmpty()
        } catch (t: Throwable) {
            ids.isNotEmpty()
        }
}
