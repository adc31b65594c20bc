/*
 * Connects the browser's pages to the activity. The page calls the annotated methods, and each one
 * passes the call to a listener that the activity registered through a setter. A call made before
 * its listener is set does nothing.
 */
package jsbridge

import android.content.Context
import android.webkit.JavascriptInterface
import com.elrifen.page.web_browser.WebBrowserActivity

/**
 * The "ParkinglotApp" object of the in-app browser's own pages; page calls are handed to the
 * listeners the browser sets.
 */
class AppJsInterface(private val context: Context) {

    private var titleListener: WebBrowserActivity.TitleListener? = null
    private var booleanCallback: WebBrowserActivity.BooleanCallback? = null
    private var closeListener: WebBrowserActivity.CloseListener? = null
    private var cameraRequestListener: WebBrowserActivity.CameraRequestListener? = null

    /**
     * The setters are not annotated, so page scripts cannot reach them.
     */
    fun setTitleListener(listener: WebBrowserActivity.TitleListener) {
        titleListener = listener
    }

    fun setBooleanCallback(callback: WebBrowserActivity.BooleanCallback) {
        booleanCallback = callback
    }

    fun setCloseListener(listener: WebBrowserActivity.CloseListener) {
        closeListener = listener
    }

    fun setCameraRequestListener(listener: WebBrowserActivity.CameraRequestListener) {
        cameraRequestListener = listener
    }

    /**
     * WebView runs JavascriptInterface methods on its own background thread, so the listeners are
     * called off the main thread.
     */
    @JavascriptInterface
    fun setTitle(title: String) {
        titleListener?.onTitleReceived(title)
    }

    @JavascriptInterface
    fun close() {
        closeListener?.onClose()
    }

    @JavascriptInterface
    fun openCamera() {
        cameraRequestListener?.onCameraRequest()
    }
}
