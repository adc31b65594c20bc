/*
 * Shows one web page in a WebView, taken either from a URL extra or from the page of a
 * JSON-encoded Action2, and sends link taps to the dialer, mail, app links, the store or an
 * outside app. For URLs that presenter.isParkingLotUrl accepts, it sets an access-token cookie and
 * a device-id cookie and exposes an AppJsInterface named ParkinglotApp. For other URLs it removes
 * that bridge. Each page start rewrites the url field, which then drives the cookies, the bridge
 * and the 403 check. A QR scan that the page asks for returns in onActivityResult, waits in
 * qrCodeContent, and is pushed into the page after the reload that onResume starts.
 */
package com.elrifen.page.web_browser

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import applink.AppLinkOpener
import app.links.AppLinks
import com.elrifen.BaseActivity
import com.elrifen.PermissionCallback
import com.elrifen.model.board.Action2
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityWebBrowserBinding
import com.elrifen.util.AnimationUtil
import com.elrifen.util.DeviceUtil
import com.elrifen.util.IntentUtil
import com.elrifen.util.RxView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import deeplink.DeepLinkPresenter
import java.util.concurrent.TimeUnit
import jsbridge.AppJsInterface
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

class WebBrowserActivity : BaseActivity<DeepLinkPresenter>() {

	private lateinit var binding: ActivityWebBrowserBinding
	/**
	 * The current page. It starts from the extras and is replaced by onPageStarted on every
	 * navigation.
	 */
	private lateinit var url: String
	/**
	 * Only the value "tag_street_view" changes behavior: http(s) links are then handed to another
	 * app.
	 */
	private lateinit var fromWhere: String
	/**
	 * The current Action2. backPressed walks its childAppAction chain one step per press.
	 */
	private var action: Action2? = null
	private var paused = false
	/**
	 * Once a link has been handed off, this stays true, so onResume never reloads the page again.
	 */
	private var streetViewOpened = false
	/**
	 * When true, disableScreenshot blocks screenshots on any URL with at least two path segments.
	 */
	private var screenshotDisabled = false
	/**
	 * A scanned QR text waiting to be injected. An empty string means nothing is pending.
	 */
	var qrCodeContent: String = ""

	companion object {

		/**
		 * Removes every cookie in the WebView cookie store, not only the two set by syncCookies.
		 */
		fun clearCookies() {
			CookieManager.getInstance().removeAllCookies { logWebViewResult(it) }
		}

		/**
		 * The action travels as Gson JSON and onCreate parses it back. FLAG_ACTIVITY_NEW_TASK lets
		 * a non-activity Context start this screen.
		 */
		fun launchWithAction(context: Context, action: Action2) {
			val intent = Intent(context, WebBrowserActivity::class.java)
			intent.putExtra("action", Gson().toJson(action))
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			context.startActivity(intent)
		}

		fun launch(context: Context, url: String) {
			val intent = Intent(context, WebBrowserActivity::class.java)
			intent.putExtra("url", url)
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			context.startActivity(intent)
		}

		fun launchFromWhere(context: Context, url: String, fromWhere: String) {
			val intent = Intent(context, WebBrowserActivity::class.java)
			intent.putExtra("url", url)
			intent.putExtra("fromWhere", fromWhere)
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			context.startActivity(intent)
		}

		private fun logWebViewResult(result: Boolean?) {
		}
	}

	/**
	 * When a non-empty action is present, its page replaces the url extra, or becomes "" if the
	 * action has no page. disableScreenshot must run after url is final, because it parses url.
	 * init then loads that url.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityWebBrowserBinding.inflate(layoutInflater)
		setContentView(binding.root)
		loadingDialog.setCancelable(true)
		url = intent.extras?.getString("url") ?: ""
		fromWhere = intent.extras?.getString("fromWhere") ?: ""
		intent.extras?.let { bundle ->
			val s = bundle.getString("action")
			if (!s.isNullOrEmpty()) {
				action = Gson().fromJson(s, Action2::class.java)
				url = action?.param?.page ?: ""
			}
		}
		disableScreenshot()
		init()
	}

	override fun onStart() {
		super.onStart()
		// Re-applies the cookies whenever the screen becomes visible again, for example after
		// returning from another app.
		syncCookies(url)
	}

	override fun onResume() {
		super.onResume()
		// Any pause leads to a reload on return, for example from the QR scanner. The reload ends
		// in onPageFinished, which injects qrCodeContent.
		if (paused && !streetViewOpened) {
			paused = false
			binding.web.reload()
		}
	}

	override fun onPause() {
		paused = true
		super.onPause()
	}

	override fun onDestroy() {
		clearCookies()
		super.onDestroy()
	}

	override fun createPresenter(): DeepLinkPresenter {
		return DeepLinkPresenter(this)
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun init() {
		setSupportActionBar(binding.toolbar)
		with(AnimationUtil) { binding.imageClose.darkEffect() }
		with(AnimationUtil) { binding.imageNextPage.darkEffect() }
		with(AnimationUtil) { binding.imagePreviousPage.darkEffect() }
		// throttleFirst passes only the first tap in each 1000 ms window, so a double tap cannot
		// close twice or skip two pages.
		RxView.clicks(binding.imageClose).throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
			backPressed()
		}
		RxView.clicks(binding.imagePreviousPage).throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
			binding.web.stopLoading()
			binding.web.goBack()
		}
		RxView.clicks(binding.imageNextPage).throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
			binding.web.stopLoading()
			binding.web.goForward()
		}
		val settings = binding.web.settings
		settings.domStorageEnabled = true
		settings.javaScriptEnabled = true
		settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
		settings.builtInZoomControls = true
		settings.displayZoomControls = false
		settings.setSupportZoom(true)
		// No cached copies are used: every load comes from the network.
		settings.cacheMode = WebSettings.LOAD_NO_CACHE
		settings.useWideViewPort = true
		binding.web.webChromeClient = WebChromeClient()
		binding.web.webViewClient = WebBrowserClient()
		// The bridge and cookies are set before loadUrl so the very first request already carries
		// them.
		updateJavascriptInterfaces()
		syncCookies(url)
		binding.web.loadUrl(url)
		binding.web.setDownloadListener { page, userAgent, contentDisposition, mimetype, contentLength ->
			openDownloadUrl(page, userAgent, contentDisposition, mimetype, contentLength)
		}
		binding.textTitle.text = getString(R.string.app_name)

		// For example, a path /mobileapp/parking_records/... gives the segments [mobileapp,
		// parking_records], which unlocks sensor rotation. Other pages keep the default
		// orientation.
		if (presenter.isParkingLotUrl(url)) {
			val uri = Uri.parse(url)
			val pathSegments = uri.pathSegments
			if (pathSegments.size >= 2) {
				val portalType = pathSegments[0]
				val menu = pathSegments[1]
				if (portalType == "mobileapp" && (menu == "parking_records" || menu == "refuelling_orders")) {
					requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
				}
			}
		}
	}

	/**
	 * Hands the download URL to any app that handles ACTION_VIEW. If no app resolves it, nothing
	 * happens.
	 */
	private fun openDownloadUrl(page: String, userAgent: String,
		contentDisposition: String, mimetype: String, contentLength: Long) {
		val intent = Intent(Intent.ACTION_VIEW)
		intent.data = Uri.parse(page)
		if (intent.resolveActivity(packageManager) != null) {
			startActivity(intent)
		}
	}

	/**
	 * Returns early for URLs the presenter rejects, so the token and device-id cookies are only
	 * set for accepted URLs. setCookie scopes them to that URL.
	 */
	private fun syncCookies(url: String) {
		val presenter = presenter
		if (!presenter.isParkingLotUrl(url)) {
			return
		}
		val cookieManager = CookieManager.getInstance()
		cookieManager.setAcceptCookie(true)
		cookieManager.setCookie(url, "access_token=" + presenter.getAccessToken())
		cookieManager.setCookie(url, "X-PARKINGLOTAPP-DEVICE-ID=" + DeviceUtil.serialNumber)
		cookieManager.setAcceptThirdPartyCookies(binding.web, true)
		cookieManager.flush()
	}

	private fun updateJavascriptInterfaces() {
		updateJavascriptInterfaces(url)
	}

	/**
	 * Runs on every navigation, so the bridge follows whatever page is being loaded. Adding an
	 * object under an existing name replaces the previous one.
	 */
	private fun updateJavascriptInterfaces(pageUrl: String) {
		val presenter = presenter
		if (presenter.isParkingLotUrl(pageUrl)) {
			val appJsInterface = AppJsInterface(this)
			appJsInterface.setTitleListener(object : TitleListener {
				override fun onTitleReceived(title: String) {
					// post keeps the title change on the UI thread, whatever thread the listener
					// is called from.
					binding.textTitle.post { binding.textTitle.text = title}
				}
			})
			appJsInterface.setBooleanCallback(EmptyBooleanCallback())
			appJsInterface.setCloseListener(object : CloseListener {
				override fun onClose() {
					finish()
				}
			})
			appJsInterface.setCameraRequestListener(object : CameraRequestListener {
				override fun onCameraRequest() {
					// Approval leads to the QR scanner through CameraPermissionCallback. Denial
					// only shows a toast.
					requestPermission(
                        listOf(Manifest.permission.CAMERA),
                        CameraPermissionCallback(this@WebBrowserActivity)
					)
				}
			})
			binding.web.addJavascriptInterface(appJsInterface, "ParkinglotApp")
		} else {
			binding.web.removeJavascriptInterface("ParkinglotApp")
			binding.web.removeJavascriptInterface("accessibility")
			binding.web.removeJavascriptInterface("accessibilityTraversal")
			binding.web.removeJavascriptInterface("searchBoxJavaBridge_")
		}
	}

	fun updateNavButtons() {
		// canGoBack and canGoForward reflect the WebView history, so this is called after each
		// finished page. Disabled buttons are dimmed to half alpha.
		binding.imagePreviousPage.isEnabled = binding.web.canGoBack()
		binding.imageNextPage.isEnabled = binding.web.canGoForward()
		binding.imagePreviousPage.alpha = if (binding.web.canGoBack()) 1.0f else 0.5f
		binding.imageNextPage.alpha = if (binding.web.canGoForward()) 1.0f else 0.5f
	}

	/**
	 * For example, a current action with a childAppAction of type open_webpage and page P: the
	 * close button loads P and makes the child the current action. The next press looks at the
	 * child's own child. Any other child type closes through the base class.
	 */
	override fun backPressed() {
		if (action?.param?.childAppAction != null) {
			action = action?.param?.childAppAction
			if (action?.type == "open_push_notification_webpage" || action?.type == "open_webpage") {
				action?.param?.page?.also {
					binding.web.loadUrl(it)
				}
			} else {
				super.backPressed()
			}
		} else {
			super.backPressed()
		}
	}

	/**
	 * URLs with fewer than two path segments never block screenshots, even when screenshotDisabled
	 * is true.
	 */
	override fun disableScreenshot() {
		// Only contract order pages block screenshots by default
		val uri = Uri.parse(url)
		val pathSegments = uri.pathSegments
		if (pathSegments.size >= 2) {
			val portalType = pathSegments[0]
			val menu = pathSegments[1]
			if (portalType == "mobileapp" && menu == "customer_contract_orders") {
				super.disableScreenshot()
			} else if (screenshotDisabled) {
				super.disableScreenshot()
			}
		}
	}

	/**
	 * The hardware back button walks the page history first and leaves only when no history is
	 * left.
	 */
	override fun onBackPressed() {
		if (binding.web.canGoBack()) {
			binding.web.goBack()
		} else {
			super.onBackPressed()
		}
	}

	/**
	 * Non-OK results are dropped. For other request codes, parseActivityResult yields null and
	 * nothing is stored.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode != Activity.RESULT_OK) {
			return
		}
		com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let { result ->
			if (result.contents?.isNotEmpty() == true) {
				val qrCodeContent = result.contents.orEmpty()
				if (qrCodeContent.isNotEmpty()) {
					this.qrCodeContent = qrCodeContent
				}
			}
		}
	}

	fun importQrCode(qrCodeContent: String) {
		// JSONObject.quote turns the scanned text into a quoted, escaped JavaScript string
		// literal, so quotes or newlines in it cannot break the call.
		val jsFunc = "javascript:importQRCode(" + JSONObject.quote(qrCodeContent) + ");"
		binding.web.post {
			binding.web.evaluateJavascript(jsFunc) { result -> logWebViewResult(result)}
		}
	}

	private fun logWebViewResult(result: String) {
		Log.d(null, result)
	}

	private inner class WebBrowserClient : WebViewClient() {

		/**
		 * Returns true when the URL was dealt with here and false to let the WebView load it.
		 * http(s) is tested first, so the app-link and market branches only ever see other
		 * schemes.
		 */
		private fun handleUrl(requestUrl: String): Boolean {
			val uri = Uri.parse(requestUrl)
			if (requestUrl.startsWith("http:") || requestUrl.startsWith("https:")) {
				// The marker is matched anywhere in the URL, query included.
				if (requestUrl.contains("target=_external_browser")) {
					IntentUtil.openBrowser(this@WebBrowserActivity, requestUrl)
					return true
				} else if (fromWhere == "tag_street_view") {
					val intent = Intent(Intent.ACTION_VIEW)
					intent.data = Uri.parse(requestUrl)
					if (intent.resolveActivity(packageManager) != null) {
						streetViewOpened = true
						startActivity(intent)
						return true
					}
				}
				return false
			} else if (requestUrl.startsWith("tel:")) {
				IntentUtil.openDial(this@WebBrowserActivity, requestUrl.removePrefix("tel:"))
				return true
			} else if (requestUrl.startsWith("mailto:")) {
				val mailTo = MailTo.parse(requestUrl)
				IntentUtil.sendCustomerService(this@WebBrowserActivity, mailTo.subject, mailTo.body)
				return true
			} else if (AppLinks.isAppLink(Uri.parse(requestUrl))) {
				val appLinkOpener = AppLinkOpener(this@WebBrowserActivity)
				// The main screen opens what the link leaves for it.
				if (appLinkOpener.open(Uri.parse(requestUrl))) startActivity(Intent(this@WebBrowserActivity, MainActivity::class.java))
				return true
			} else if (uri.scheme == "market") {
				IntentUtil.openBrowser(this@WebBrowserActivity, requestUrl)
				// After opening a market link, the browser screen closes.
				finish()
				return true
			} else {
				return false
			}
		}

		/**
		 * Both overloads run the same steps: the cookies are set before handleUrl, and the bridge
		 * is switched only when the WebView will load the URL itself.
		 */
		override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {
			hideLoading()
			syncCookies(requestUrl)
			val handled = handleUrl(requestUrl)
			if (!handled) {
				updateJavascriptInterfaces(requestUrl)
			}
			return handled
		}

		override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
			val requestUrl = request.url.toString()
			hideLoading()
			syncCookies(requestUrl)
			val handled = handleUrl(requestUrl)
			if (!handled) {
				updateJavascriptInterfaces(requestUrl)
			}
			return handled
		}

		/**
		 * The url is updated here, so the 403 check and later cookie syncs compare against the
		 * page now loading.
		 */
		override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
			super.onPageStarted(view, url, favicon)
			this@WebBrowserActivity.url = url
			updateJavascriptInterfaces(url)
			binding.progressBar.visibility = View.VISIBLE
		}

		override fun onPageFinished(view: WebView, url: String) {
			super.onPageFinished(view, url)
			// When the page has no title of its own and the WebView reports the URL instead, the
			// app name is shown.
			val pageTitle = if (view.title == url) getString(R.string.app_name) else view.title
			binding.textTitle.text = pageTitle
			hideLoading()
			binding.progressBar.visibility = View.GONE
			updateNavButtons()

            // The pending scan is injected once and then cleared, so later page loads do not
            // repeat it.
            if (qrCodeContent.isNotEmpty()) {
                importQrCode(qrCodeContent)
                qrCodeContent = ""
            }
        }

		override fun onReceivedHttpError(view: WebView, request: WebResourceRequest,
			errorResponse: WebResourceResponse) {

			super.onReceivedHttpError(view, request, errorResponse)
			val requestUrl = request.url.toString()

			// Only a 403 on the main page URL revokes the token. For example, a 403 for an image
			// on the page is ignored.
			val isSameUrl = requestUrl == url
			val responseCode = errorResponse.statusCode
			if (responseCode == 403 && isSameUrl) {
				showToast(R.string.Main_Error_TokenRevoke)
				presenter.revoke()
				FirebaseCrashlytics.getInstance().log("webview access token revoke, url = $url")
			}
		}
	}

	/**
	 * Accepts the bridge's boolean results and does nothing with them.
	 */
	private class EmptyBooleanCallback : BooleanCallback {

		override fun onResult(value: Boolean) {
		}
	}

	/**
	 * Holds the activity so it can show a toast or open the scanner. The scan result returns
	 * through onActivityResult.
	 */
	private class CameraPermissionCallback(
		private val activity: WebBrowserActivity
	) : PermissionCallback {

		override fun onDenied(neverAsk: Boolean) {
			activity.showToast(R.string.Permission_Camera_Alert_Title)
		}

		override fun onGranted() {
			IntentUtil.directToQRCodeScan(activity)
		}
	}

	/**
	 * Implemented inside updateJavascriptInterfaces to put a page-supplied title in the toolbar.
	 */
	interface TitleListener {

		fun onTitleReceived(title: String)
	}

	interface BooleanCallback {

		fun onResult(value: Boolean)
	}

	interface CloseListener {

		fun onClose()
	}

	interface CameraRequestListener {

		fun onCameraRequest()
	}
}
