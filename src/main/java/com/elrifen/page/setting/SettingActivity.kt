/*
 * Builds the settings screen. onCreate blocks screenshots and inflates the view binding, then
 * initView attaches click handlers to the rows and fills the notification list. Some rows call the
 * presenter and others start an activity directly. The presenter, made by createPresenter with
 * this activity as its view, holds login state and notification data, and calls back into the
 * SettingView overrides such as sendCustomerServiceMail, openPlayStore, openFanPage and
 * updateLogOutVisibility. Each checkbox toggle goes back to the presenter through
 * onCheckedChanged, and onResume refreshes the log-out button so it follows login changes made on
 * other screens.
 */
package com.elrifen.page.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import com.elrifen.BaseActivity
import com.elrifen.page.about.AboutActivity
import com.elrifen.page.setting_account_info.SettingAccountActivity
import com.elrifen.page.setting_map_preference.SettingMapPreferenceActivity
import com.elrifen.page.setting_qrcode_pwd.SettingQrCodePwdActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivitySettingBinding
import com.elrifen.util.IntentUtil

import settingpresenter.SettingPresenter
import settingpresenter.SettingView
import app.parkinglot.view.NotificationCell

/**
 * The activity itself is the checked-change listener, so one handler serves every notification
 * checkbox it creates.
 */
class SettingActivity : BaseActivity<SettingPresenter>(), SettingView, CompoundButton.OnCheckedChangeListener {
    companion object

    private lateinit var binding: ActivitySettingBinding

    /**
     * Requires login: a logged-out user gets the login dialog and no navigation happens.
     */
    private fun openQrCodePassword() {
        if (!presenter.isLoggedIn) {
            showLoginDialog()
            return
        }

        startActivity(Intent(context(), SettingQrCodePwdActivity::class.java))
    }

    private fun openAbout() {
        startActivity(Intent(this, AboutActivity::class.java))
    }

    private fun openAccountInfo() {
        startActivity(Intent(context(), SettingAccountActivity::class.java))
    }

    private fun openMapPreference() {
        startActivity(Intent(this, SettingMapPreferenceActivity::class.java))
    }

    /**
     * Rebuilds the rows from scratch; clearing first keeps repeated calls from duplicating cells.
     */
    private fun loadNotificationSettings() {
        binding.notificationContainer.removeAllViews()
        for (category in presenter.notificationCategories()) {
            // These three kinds get no row, so the user cannot toggle them on this screen.
            if (category.kind == "enter_parkinglot" ||
                category.kind == "leave_parkinglot" ||
                category.kind == "new_coupon"
            ) { continue }

            val notificationCell = NotificationCell(this)
            notificationCell.setTitle(category.category)
            notificationCell.notificationId = category.id
            // The initial state is set before the listener is attached, so this assignment does
            // not reach onCheckedChanged or the presenter.
            notificationCell.checkBox.isChecked = isNotificationEnabled(category.id)
            notificationCell.checkBox.setOnCheckedChangeListener(this)
            binding.notificationContainer.addView(notificationCell)
        }
    }

    /**
     * Linear scan of the presenter's enabled ids; an id not in the list, or an empty list, gives
     * false.
     */
    private fun isNotificationEnabled(notificationId: String): Boolean {
        for (enabledNotificationId in presenter.enabledNotificationIds()) {
            if (notificationId == enabledNotificationId) {
                return true
            }
        }
        return false
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        loadNotificationSettings()

        binding.logOut.setOnClickListener { presenter.logOut() }

        // Same login gate as the QR code row: logged in opens account info, otherwise the login
        // dialog is shown.
        binding.accountInfo.setOnClickListener {
            if (presenter.isLoggedIn) {
                openAccountInfo()
                return@setOnClickListener
            }
            showLoginDialog()
        }
        binding.mapPreferenceInfo.setOnClickListener { openMapPreference() }
        binding.shareFriend.setOnClickListener { presenter.shareFriend() }
        // The label is the localized prefix followed by a fixed literal, not a value read at
        // runtime.
        binding.appVersion.text = getString(R.string.about_us_item_text_app_version) + " 7.15.18 (2001061727)"
        binding.version.setOnClickListener { presenter.checkVersion() }
        binding.qa.setOnClickListener { openUrl("https://faq.vendor.example/index.html") }
        binding.lineAt.setOnClickListener { IntentUtil.openBrowser(this, "https://line.me/R/ti/p/%40example") }

        binding.facebookGroup.setOnClickListener { presenter.openFacebookGroup() }

        binding.playStore.setOnClickListener { presenter.rateApp() }

        binding.sendMail.setOnClickListener { presenter.sendMail() }

        binding.aboutUs.setOnClickListener { openAbout() }

        binding.qrcode.setOnClickListener {openQrCodePassword() }
    }

    override fun sendCustomerServiceMail() {
        val subject = "[" + getString(R.string.CFBundleDisplayName) + "]" + getString(R.string.AboutUs_Email_Subject)
        IntentUtil.sendCustomerService(this, subject)
    }

    /**
     * Opens the URL in the in-app browser screen with a slide-from-bottom transition pair.
     */
    fun openUrl(url: String) {
        overridePendingTransition(
            R.anim.slide_bottom_to_top,
            R.anim.slide_bottom_to_bottom
        )
        WebBrowserActivity.launch(this, url)
    }

    override fun openPlayStore(packageName: String) {
        IntentUtil.openPlayStore(this)
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter(this)
    }

    /**
     * Called from onResume and by the presenter; GONE rather than INVISIBLE, so the button takes
     * no layout space while logged out.
     */
    override fun updateLogOutVisibility() {
        if (presenter.isLoggedIn) {
            binding.logOut.visibility = View.VISIBLE
        } else {
            binding.logOut.visibility = View.GONE
        }
    }

    override fun openFanPage() {
        IntentUtil.openFanPage(this)
    }

    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // The id sent to the presenter is the toggled view's tag as a string; a null view becomes
        // the string "null".
        presenter.setNotificationEnabled(buttonView?.tag.toString(), isChecked)
    }

    /**
     * The binding must be inflated before initView reads it, because the lateinit field throws if
     * accessed earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenshot()
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        updateLogOutVisibility()
    }
}
