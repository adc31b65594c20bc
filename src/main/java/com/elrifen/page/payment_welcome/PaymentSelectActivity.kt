/*
 * Lets the user choose which payment method to set up, with one button each for the stored-value
 * wallet, credit card and LINE Pay, each starting its own setup activity. PayMethodPresenter
 * supplies the availability flags that decide whether the LINE Pay and wallet buttons are shown,
 * and it is called on two of the click paths before navigation. Other screens open this one
 * through the companion start helper.
 */
package com.elrifen.page.payment_welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elrifen.BaseActivity
import com.elrifen.page.enter_wallet_card.EnterWalletCardActivity
import com.elrifen.page.enter_wallet_plus_money.EnterWalletPlusMoneyActivity
import com.elrifen.parkinglot.databinding.ActivityPaymentSelectBinding
import linepay.LinePayActivity
import app.payment2.PayMethodPresenter

class PaymentSelectActivity : BaseActivity<PayMethodPresenter>() {
    private lateinit var binding: ActivityPaymentSelectBinding

    // 信用卡付款設定
    private fun openEnterWalletCard() {
        // This screen stays open under card setup, so backing out of card setup returns here.
        startActivity(Intent(this, EnterWalletCardActivity::class.java))
    }

    // line pay付款設定
    private fun openLinePaySetting() {
        startActivity(Intent(this, LinePayActivity::class.java))
        // Finishing here means that leaving LINE Pay setup returns to whatever screen was below
        // this list, not to the list itself.
        finish()
    }

    // 電子錢包付款設定
    private fun openPlusMoneySetting() {
        startActivity(Intent(this, EnterWalletPlusMoneyActivity::class.java))
        finish()
    }

    override fun createPresenter() = PayMethodPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.goPlusMoneySetting.setOnClickListener {
            openPlusMoneySetting()
        }
        binding.goCreditCardSetting.setOnClickListener {
            presenter.onResume()
            openEnterWalletCard()
        }
        binding.goLinePaySetting.setOnClickListener {
            presenter.onPause()
            openLinePaySetting()
        }
        binding.goLinePaySetting.visibility = if (!presenter.isLinePayAvailable) View.VISIBLE else View.INVISIBLE
        binding.goPlusMoneySetting.visibility = if (presenter.isPlusPayAvailable) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PaymentSelectActivity::class.java))
        }
    }
}
