/*
 * Reads the "code" query parameter inside the isValid getter for RedeemCodeParam, so toParams sees
 * an empty code unless isValid ran first.
 */
package app.deeplink

import android.net.Uri
import app.api.params.RedeemCodeParam
import app.links.AppLinks

class CodeLink(link: Uri) : AppLinks(link) {

    private var code = ""

    override fun toParams(): Any {
        return RedeemCodeParam(code)
    }

    override val isValid: Boolean
        get() = try {
            link.getQueryParameter("code")?.let {
                code = it
            }
            code.isNotEmpty()
        } catch (t: Throwable) {
            // If reading fails, any code stored earlier decides the result.
            code.isNotEmpty()
        }
}
