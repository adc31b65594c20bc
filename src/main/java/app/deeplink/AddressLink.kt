/*
 * Reads the "address" query parameter inside the isValid getter and wraps it in
 * SearchKeywordParam, so toParams sees an empty address unless isValid ran first.
 */
package app.deeplink

import android.net.Uri
import app.api.params.SearchKeywordParam
import app.links.AppLinks

class AddressLink(link: Uri) : AppLinks(link) {

    private var address = ""

    override fun toParams(): Any {
        return SearchKeywordParam(address)
    }

    override val isValid: Boolean
        get() = try {
            link.getQueryParameter("address")?.let {
                address = it
            }
            address.isNotEmpty()
        } catch (t: Throwable) {
            // Opaque URIs make getQueryParameter throw, and validity then rests on any address
            // stored by an earlier call.
            address.isNotEmpty()
        }
}
