package applink

import android.content.Context
import android.net.Uri
import app.links.AppLinks
import org.greenrobot.eventbus.EventBus

/**
 * Opens parkinglotapp:// links: the parameters of a valid link are posted sticky for the main
 * screen to act on.
 */
class AppLinkOpener(context: Context) {

    private var callback: (() -> Unit)? = null

    /**
     * Called when an app link arrives that this version cannot parse.
     */
    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * Returns true when the link was taken; false for null, other links and unparsable app links.
     */
    fun open(uri: Uri?): Boolean {
        if (uri == null || !AppLinks.isAppLink(uri)) return false
        val link = AppLinks.parse(uri)
        if (link == null) {
            callback?.invoke()
            return false
        }
        EventBus.getDefault().postSticky(link.toParams())
        return true
    }
}
