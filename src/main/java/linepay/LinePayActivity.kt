/*
 * Lets the user start a LINE Pay payment and closes once one is pending. The complete button asks
 * the presenter for payment links, and the presenter calls back openPayment, which launches the
 * app or web link through openUrl. When the user comes back to this screen, onRestart asks the
 * presenter to check for a stored payment id; if one exists, finish closes the screen.
 */
package linepay

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import com.elrifen.BaseActivity
import com.elrifen.parkinglot.databinding.ActivityEnterWalletLinepayBinding

class LinePayActivity : BaseActivity<LinePayPresenter>(), LinePayView {

    private lateinit var binding: ActivityEnterWalletLinepayBinding

    override fun createPresenter(): LinePayPresenter {
        return LinePayPresenter(this)
    }

    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    // The app link is used only with LINE version code 230 or later; otherwise, or without LINE, the web link.
    override fun openPayment(appUrl: String, webUrl: String) {
        try {
            // getPackageInfo throws NameNotFoundException when LINE is not installed, which sends
            // the flow to the web link in the catch.
            packageManager.getPackageInfo("jp.naver.line.android", 0).run {
                // longVersionCode exists only from API 28 (P); older devices read the int
                // versionCode instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    230 <= longVersionCode
                else 230 <= versionCode
            }.let { isSupported ->
                if (isSupported) openUrl(appUrl) else openUrl(webUrl)
            }
        } catch (_: PackageManager.NameNotFoundException) {
            openUrl(webUrl)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onCompleteClicked(view: View) {
        presenter.requestLinePayUrl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEnterWalletLinepayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.complete.setOnClickListener { onCompleteClicked(it) }
    }

    override fun onRestart() {
        super.onRestart()

        // This runs when the activity returns from being stopped, such as after the LINE app or
        // browser launched by openUrl.
        presenter.checkPendingPayment()
    }
}
