package app.deeplink

import android.net.Uri
import app.api.params.DeepLinkUri
import app.links.AppLinks

class RawTextLink(private val uri: Uri) : AppLinks(uri) {

    override fun toParams(): Any {
        val stringLink = uri.toString()
        return DeepLinkUri(stringLink)
    }

    override val isValid: Boolean
        get() = true
}
