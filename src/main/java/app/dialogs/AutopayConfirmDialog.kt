/*
 * Shows a full-screen policy page in a WebView and asks the user to accept or decline either
 * automatic payment for a brand or the self-ticketing terms. newInstance stores the two flags, the
 * brand id and the brand name in arguments, onCreate reads them back, and policyUrl picks the page
 * from them. Before the first load, on every start and on each navigation, syncCookies wipes the
 * shared cookie store and attaches the stored access token only for service hosts. Button presses,
 * and for automatic payment any other dismissal, are reported through onAgreeChanged and
 * onSelfTicketAgreed.
 */
package app.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import applink.AppLinkOpener
import app.links.AppLinks
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogAutopayConfirmBinding
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.IntentUtil

class AutopayConfirmDialog : BaseDialogFragment<BasePresenter<BaseView>>() {
    companion object {
        /**
         * Both flags may be true; policyUrl and the toolbar title then favour automatic payment,
         * while both callbacks still fire on a button press.
         */
        fun newInstance(
            autoPayAgreeDialog: Boolean,
            selfTicketAgreeDialog: Boolean,
            brandId: Int = 0,
            brandName: String = ""
        ): AutopayConfirmDialog {
            val fragment = AutopayConfirmDialog()
            val args = Bundle()
            args.putBoolean(ARG_AUTO_PAY_AGREE_DIALOG, autoPayAgreeDialog)
            args.putBoolean(ARG_SELF_TICKET_AGREE_DIALOG, selfTicketAgreeDialog)
            args.putInt(ARG_BRAND_ID, brandId)
            args.putString(ARG_BRAND_NAME, brandName)
            fragment.arguments = args
            return fragment
        }

        /**
         * Removes every cookie in the process-wide WebView store, not just this dialog's, and
         * ignores the completion result; syncCookies relies on it to drop any earlier token.
         */
        fun clearCookies() {
            val cookieManager: CookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies { }
        }

        private const val ARG_AUTO_PAY_AGREE_DIALOG = "auto_pay_agree_dialog"
        private const val ARG_SELF_TICKET_AGREE_DIALOG = "self_ticket_agree_dialog"
        private const val ARG_BRAND_ID = "brand_id"
        private const val ARG_BRAND_NAME = "brand_name"

        private const val CONFIRM_AUTOPAY_URL = "https://service.example/mobileapp/policies/autopay?id="
        private const val CONFIRM_SELF_TICKET_URL = "https://service.example/mobileapp/policies/self-ticketing"
        private const val HOST_URL = "https://service.example"
        private const val MAIL_ADDRESS = "cs@service.example"
        private const val WEB_BROWSER = "_external_browser"
    }

    private var binding: DialogAutopayConfirmBinding? = null
    /**
     * Set only when a button answers an automatic-payment request, so onDismiss does not report a
     * second refusal.
     */
    private var actionTaken = false

    private var autoPayAgreeDialog = false
    private var selfTicketAgreeDialog = false

    // 自動繳費設定
    private var brandId: Int = 0
    private var brandName = ""

    private val session: PreferenceRepository = PreferenceRepository()
    private var onDismissListener: (() -> Unit) = {}

    /**
     * Called with (true, true) on confirm and (false, false) on cancel or any other dismissal of
     * an automatic-payment request; does nothing until a caller assigns it.
     */
    var onAgreeChanged: (Boolean, Boolean) -> Unit = { _, _ -> }
    var onSelfTicketAgreed: (Boolean) -> Unit = { _ -> }
    override fun getLayoutResource(): Int {
        return R.layout.dialog_autopay_confirm
    }

    private fun requireBinding(): DialogAutopayConfirmBinding {
        return checkNotNull(binding)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter<BaseView>(this)
    }

    /**
     * Automatic payment wins over self-ticketing: with brandId 12 the result is the autopay policy
     * constant followed by "12", and with neither flag set it falls back to the service host root.
     */
    private val policyUrl: String
        get() {
            if (autoPayAgreeDialog) {
                return CONFIRM_AUTOPAY_URL + brandId
            } else if (selfTicketAgreeDialog) {
                return CONFIRM_SELF_TICKET_URL
            }
            return HOST_URL
        }

    /**
     * Needs the view binding, so it can only run between onCreateView and onDestroyView. Clearing
     * first means a page outside the service host is loaded with no token at all, rather than one
     * left over from an earlier page.
     */
    private fun syncCookies(url: String) {
        clearCookies()
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        // 帶登入 Token 在 Cookie
        if (isServiceUrl(url)) {
            cookieManager.setCookie(url, "access_token=" + session.accessToken)
        }
        cookieManager.setAcceptThirdPartyCookies(requireBinding().webview, true)
        cookieManager.flush()
    }

    /**
     * Accepts only https URLs whose host equals the service host or is a subdomain of it: a
     * subdomain passes because it ends with a dot plus that host, a host that merely ends in the
     * same letters without the dot fails, and plain http fails even on the service host. A URL
     * with no host returns false.
     */
    private fun isServiceUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val serviceHost = Uri.parse(HOST_URL).host ?: return false
        val host = uri.host ?: return false
        return uri.scheme.equals("https", ignoreCase = true) &&
            (host.equals(serviceHost, ignoreCase = true) || host.endsWith(".$serviceHost", ignoreCase = true))
    }

    private fun onCancelClick(view: View?) {
        // Cancelling an automatic-payment request counts as an answer, so onDismiss skips its own
        // refusal.
        if (autoPayAgreeDialog) {
            onAgreeChanged(false, false)
            actionTaken = true
        }
        if (selfTicketAgreeDialog) {
            onSelfTicketAgreed(false)
        }
        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        if (autoPayAgreeDialog) {
            onAgreeChanged(true, true)
            actionTaken = true
        }
        if (selfTicketAgreeDialog) {
            onSelfTicketAgreed(true)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            autoPayAgreeDialog = it.getBoolean(ARG_AUTO_PAY_AGREE_DIALOG, autoPayAgreeDialog)
            selfTicketAgreeDialog = it.getBoolean(ARG_SELF_TICKET_AGREE_DIALOG, selfTicketAgreeDialog)
            brandId = it.getInt(ARG_BRAND_ID, brandId)
            brandName = it.getString(ARG_BRAND_NAME, brandName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogAutopayConfirmBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * The WebView is destroyed while the binding still exists; after this, requireBinding throws
     * until the view is recreated.
     */
    override fun onDestroyView() {
        requireBinding().webview?.destroy()
        super.onDestroyView()
        binding = null
    }

    /**
     * Back presses or outside taps reach here without a button, so an unanswered automatic-payment
     * request is reported as declined; self-ticketing gets no such default.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener.invoke()
        if (autoPayAgreeDialog && !actionTaken) {
            onAgreeChanged(false, false)
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // 進入網頁時就設置 token
        syncCookies(policyUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The client is installed before loadUrl so the first page already drives the progress bar
        // and link handling, and cookies are synced before the request so the token goes with it.
        requireBinding().webview?.webViewClient = PolicyWebViewClient()
        requireBinding().webview?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE

        syncCookies(policyUrl)
        requireBinding().webview?.loadUrl(policyUrl)

        // With both flags set the automatic-payment title is written last and wins.
        if (selfTicketAgreeDialog) {
            requireBinding().toolbarTitle.text = "自助計費停車服務條款"
        }
        if (autoPayAgreeDialog) {
            requireBinding().toolbarTitle.text = "啟用${brandName}自動繳費"
        }

        requireBinding().toolbar.setNavigationOnClickListener { view -> onCancelClick(view) }
        // The confirm button is looked up by id on the root view instead of through the binding.
        val confirmButton = view.findViewById<TextView>(R.id.button)
        confirmButton.setOnClickListener { view -> onConfirmClick(view) }
    }

    private inner class PolicyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            requireBinding().progressBar?.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            requireBinding().progressBar?.visibility = View.VISIBLE
        }

        /**
         * Both overloads, the older string form and the request form, re-sync cookies for the
         * target before deciding, so the token follows navigation inside the service host and is
         * dropped when leaving it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
            syncCookies(urlString)
            return shouldOpenUrl(urlString)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val urlString: String = request.url.toString()
            syncCookies(urlString)
            return shouldOpenUrl(urlString)
        }

        /**
         * Returning true stops the WebView from loading the URL; false lets it load in place.
         * Prefix checks run in order, so http and https links never reach the app-link or market
         * branches.
         */
        fun shouldOpenUrl(urlString: String): Boolean {
            val uri = Uri.parse(urlString)
            if (urlString.startsWith("mailto:")) {
                val mailTo: MailTo = MailTo.parse(urlString)
                val subject = """[${requireContext().getString(R.string.app_name)}] ${getContext()?.getString(R.string.AboutUs_Email_Subject)}"""
                // Both branches contact customer service; only a link to the support address gets
                // the prefilled subject, built from the app name in brackets followed by the
                // localized subject, plus the message body.
                if (mailTo.to == MAIL_ADDRESS) {
                    IntentUtil.sendCustomerService(requireContext(), subject, getString(R.string.AboutUs_Email_Message))
                } else {
                    IntentUtil.sendCustomerService(requireContext())
                }
            } else if (urlString.startsWith("http:") || urlString.startsWith("https:")) {
                // Only web links carrying the external-browser target marker leave the app; all
                // other web links stay in this WebView.
                if (urlString.contains("target=" + WEB_BROWSER)) {
                    IntentUtil.openBrowser(requireContext(), urlString)
                    return true
                }
                return false
            } else if (urlString.startsWith("tel:")) {
                // The dialer receives everything after the tel: prefix.
                IntentUtil.openDial(requireContext(), urlString.removePrefix("tel:"))
            } else if (AppLinks.isAppLink(uri)) {
                // The main screen opens what the link leaves for it.
                if (AppLinkOpener(requireContext()).open(uri)) startActivity(Intent(requireContext(), MainActivity::class.java))
            } else if (uri.scheme == "market") {
                // Store links go to the outside handler and the dialog closes.
                IntentUtil.openBrowser(requireContext(), urlString)
                dismiss()
            } else {
                // Unknown schemes are left to the WebView.
                return false
            }
            return true
        }
    }
}
