/*
 * Unescapes an HTML-encoded link, stores the result back as the link, then pulls the raw query
 * plus "type" and "token" into BillPaymentParams. toParams therefore reports the decoded URI only
 * after isValid has run.
 */
package app.deeplink

import android.net.Uri
import android.text.Html
import app.api.params.BillPaymentParams
import app.links.AppLinks

class HtmlLink(link: Uri) : AppLinks(link) {
    private var type = ""
    private var token = ""
    private var query = ""

    override fun toParams(): Any {
        return BillPaymentParams(link.toString(), query, type, token)
    }

    override val isValid: Boolean
        get() {
            // The link may arrive HTML-escaped, so it is decoded and parsed again
            val source = link.toString()
            val urlBefore = Html.fromHtml(source, 0)

            // A decoded result that is null or empty rejects the link before any parsing.
            if (urlBefore.isNullOrEmpty()) {
                return false
            }

            urlBefore?.let {
                // Overwrites the inherited link, so later reads and toParams use the decoded form.
                link = Uri.parse(it.toString())
            }

            link.let { uri ->
                try {
                    uri.query?.let {
                        query = it
                    }
                    uri.getQueryParameter("type")?.let {
                        type = it
                    }
                    uri.getQueryParameter("token")?.let {
                        token = it
                    }
                } finally {
                }
            }

            // Both type and token must be non-empty; a query without them fails.
            return type.isNotEmpty() && token.isNotEmpty()
        }
}
