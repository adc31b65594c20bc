/*
 * Starts a wallet top-up. The complete button asks VerifyPlusMoneyPresenter to submit, and the
 * presenter answers with showPaymentUrl. The activity then tries to open the app URL with an
 * ACTION_VIEW intent and shows a fail dialog if that throws. When the activity comes back to the
 * foreground, onRestart asks the presenter to show the fail dialog, passing this activity.
 */
package com.elrifen.page.enter_wallet_plus_money

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.databinding.ActivityEnterWalletPlusMoneyBinding
import com.elrifen.parkinglot.databinding.DialogBindPlusMoneyFailBinding
import app.payment.verify.VerifyPlusMoneyPresenter
import app.payment.verify.VerifyPlusMoneyView

class EnterWalletPlusMoneyActivity : BaseActivity<VerifyPlusMoneyPresenter>(), VerifyPlusMoneyView {

    private lateinit var binding: ActivityEnterWalletPlusMoneyBinding

    private fun openAppLink(link: String) {
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK opens the target app in its own task rather than on this activity's stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun createPresenter(): VerifyPlusMoneyPresenter = VerifyPlusMoneyPresenter(this)

    fun showFailDialog() {
        // Each call builds a new dialog. Tapping the "understood" view only dismisses it.
        val dialog = Dialog(this)
        val binding = DialogBindPlusMoneyFailBinding.inflate(dialog.layoutInflater)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        binding.tvImUnderstood.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun showPaymentUrl(appUrl: String, webUrl: String) {
        // startActivity throws ActivityNotFoundException when no app handles the URI, so that case
        // lands in the catch and shows the fail dialog.
        try {
            openAppLink(appUrl)
        } catch (e: Exception) {
            // can't open app
            System.out.print(e)
            showFailDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnterWalletPlusMoneyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.complete.setOnClickListener {
            presenter.submitPlusMoney()
        }
    }

    /**
     * onRestart runs only when the activity returns from the stopped state, for example after
     * leaving the opened app, and not on first creation.
     */
    override fun onRestart() {
        super.onRestart()
        presenter.showFailDialog(this)
    }
}
