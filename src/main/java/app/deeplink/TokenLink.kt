/*
 * Reads the "token" query parameter inside the isValid getter for TokenParam, so toParams sees an
 * empty token unless isValid ran first.
 */
package app.deeplink

import android.net.Uri
import app.api.params.TokenParam
import app.links.AppLinks

class TokenLink(link: Uri) : AppLinks(link) {

    private var token = ""

    override fun toParams(): Any {
        return TokenParam(token)
    }

    override val isValid: Boolean
        get() = try {
            link.getQueryParameter("token")?.let {
                token = it
            }
            token.isNotEmpty()
        } catch (t: Throwable) {
            // If reading throws, any token stored earlier decides.
            token.isNotEmpty()
        }
}
