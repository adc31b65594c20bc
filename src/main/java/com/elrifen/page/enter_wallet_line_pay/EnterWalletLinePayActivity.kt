/*
 * Runs the LINE Pay wallet-entry screen as the view for a LinePayPresenter. Tapping the complete
 * button asks the presenter for payment URLs, and the presenter answers through openPayment, which
 * hands one URL to an external viewer. When the stopped activity restarts, for example after
 * returning from that viewer, the presenter checks the pending payment.
 */
package com.elrifen.page.enter_wallet_line_pay

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import com.elrifen.parkinglot.R

import com.elrifen.BaseActivity
import linepay.LinePayPresenter
import linepay.LinePayView

class EnterWalletLinePayActivity : BaseActivity<LinePayPresenter>(), LinePayView {

    override fun createPresenter() = LinePayPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_wallet_linepay)

        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        toolBar.setNavigationOnClickListener(this::onNavigateBackClicked)
        findViewById<Button>(R.id.complete).setOnClickListener(this::onCompleteClicked)
    }

    override fun onRestart() {
        super.onRestart()

        // Runs on each restart after the activity was stopped, not on first creation.
        presenter.checkPendingPayment()
    }

    override fun openPayment(appUrl: String, webUrl: String) {
        // LINE version 230 or newer opens the app link; older versions or a missing app fall back to the web link
        try {
            val packageInfo = packageManager.getPackageInfo("jp.naver.line.android", 0)
            // longVersionCode exists only from API 28 (P), so older devices widen the int
            // versionCode to Long.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
            if (230 <= versionCode) {
                openUrl(appUrl)
            } else {
                openUrl(webUrl)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            openUrl(webUrl)
        }
    }

    private fun onNavigateBackClicked(v: View) {
        finish()
    }

    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun onCompleteClicked(v: View) {
        presenter.requestLinePayUrl()
    }
}
