/*
 * Reads the "brand_id" query parameter inside the isValid getter for BrandIdParam, so toParams
 * sees an empty id unless isValid ran first.
 */
package app.deeplink

import android.net.Uri
import app.api.params.BrandIdParam
import app.links.AppLinks

class BrandLink(link: Uri) : AppLinks(link) {

    private var brandId = ""

    override fun toParams(): Any {
        return BrandIdParam(brandId)
    }

    override val isValid: Boolean
        get() = try {
            link.getQueryParameter("brand_id")?.let {
                brandId = it
            }
            brandId.isNotEmpty()
        } catch (t: Throwable) {
            // If the query cannot be read, validity rests on any id stored by an earlier call.
            brandId.isNotEmpty()
        }
}
