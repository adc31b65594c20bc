/*
 * Reads the "key" query parameter inside the isValid getter for KeyParam, so toParams sees an
 * empty key unless isValid ran first.
 */
package app.deeplink

import android.net.Uri
import app.api.params.KeyParam
import app.links.AppLinks

class KeyLink(link: Uri) : AppLinks(link) {

    private var key = ""

    override fun toParams(): Any {
        return KeyParam(key)
    }

    override val isValid: Boolean
        get() = try {
            link.getQueryParameter("key")?.let {
                key = it
            }
            key.isNotEmpty()
        } catch (t: Throwable) {
            // A read failure leaves validity to any key already stored.
            key.isNotEmpty()
        }
}
