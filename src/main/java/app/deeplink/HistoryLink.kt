/*
 * Turns any link into an argument-free HistoryParam, and every link is accepted as valid.
 */
package app.deeplink

import android.net.Uri
import app.api.params.HistoryParam
import app.links.AppLinks

class HistoryLink(link: Uri) : AppLinks(link) {

    override fun toParams(): Any {
        return HistoryParam()
    }

    override val isValid: Boolean
        get() = true
}
