/*
 * Shows the account details of a logged-in user: a masked mobile number, the email and the account
 * name. It also offers entries to change the email and to ask customer service about changing the
 * phone number. Mobile and email are read directly from the presenter in initView. The name is
 * requested through loadAccountName and shown later through the showAccountName callback. The
 * login info section is made visible only when the user is logged in.
 */
package com.elrifen.page.setting_account_info

import android.content.Intent
import android.os.Bundle
import android.view.View

import accountpresenter.SettingAccountPresenter
import accountpresenter.SettingAccountView

import com.elrifen.BaseActivity
import com.elrifen.page.change_email.ChangeEmailActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivitySettingAccountBinding
import com.elrifen.util.IntentUtil

import app.dialogs.MaterialDialog

class SettingAccountActivity : BaseActivity<SettingAccountPresenter>(), SettingAccountView {
    private lateinit var binding: ActivitySettingAccountBinding

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        if (presenter.isLoggedIn) {
            // Keeps the characters from index 6 onward, e.g. "0912345678" gives "5678", shown as
            // "09****5678"; a number shorter than 6 characters makes substring throw.
            val lastSixNumber = presenter.getMobile().substring(6)
            val tempRegisteredMobile = "09****" + lastSixNumber
            showMobile(tempRegisteredMobile)
            showEmail(presenter.getEmail())
            // The result is not returned here; the presenter delivers it through showAccountName.
            presenter.loadAccountName()
            binding.loginInfo.visibility = View.VISIBLE
        }

        binding.changeMail.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ChangeEmailActivity::class.java
                )
            )
        }
        binding.itemAccount.setOnClickListener { presenter.onAccountItemClicked() }

        // The dialog's right button starts the customer service mail; the left button only gets
        // its label here.
        binding.moreInfo.setOnClickListener {
            MaterialDialog.Builder(this).also {
                it.setTitle(getString(R.string.settings_change_phone_number_dialog_title))
                it.setLeftText(getString(R.string.understood))
                it.setRightText(
                    getString(R.string.settings_change_phone_number_dialog_left_action_button)
                )
                it.setRightAction { sendCustomerServiceMail() }
                it.show()
            }
        }
    }

    private fun sendCustomerServiceMail() {
        // Called with no subject, unlike the settings screen, which builds a bracketed subject.
        IntentUtil.sendCustomerService(this)
    }

    override fun createPresenter(): SettingAccountPresenter {
        return SettingAccountPresenter(this)
    }

    fun showEmail(mail: String) {
        binding.email.text = mail
    }

    fun showMobile(phoneNumber: String) {
        binding.mobile.text = phoneNumber
    }

    override fun showAccountName(name: String) {
        binding.itemAccount.text = name
    }

    /**
     * Binding is inflated before initView, which reads the lateinit field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenshot()
        binding = ActivitySettingAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }
}
