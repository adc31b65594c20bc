/*
 * Exposes the stored access token and decides whether a URL's host belongs to brand.example.
 */
package deeplink

import android.net.Uri
import com.elrifen.BasePresenter
import com.elrifen.BaseView

class DeepLinkPresenter(view: BaseView) :
    BasePresenter<BaseView>(view) {
    fun getAccessToken(): String {
        return repository.accessToken
    }

    fun isParkingLotUrl(url: String?): Boolean {
        return if (url.isNullOrEmpty()) {
            false
        } else {
            // A URL without a host, such as a bare path, gives a null host and so returns false.
            val host = Uri.parse(url).host
            // matches the host against the app's own domain
            host != null && (host == "brand.example" || host.endsWith(".brand.example"))
        }
    }
}
