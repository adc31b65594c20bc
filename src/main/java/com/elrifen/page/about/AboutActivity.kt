/*
 * About screen wiring the toolbar back arrow and three links. The third-party statement opens a
 * fixed address directly, while terms and privacy are delegated to PolicyPresenter. openUrl, the
 * PolicyView callback, shows any url it receives in WebBrowserActivity.
 */
package com.elrifen.page.about

import android.os.Bundle
import app.policy.PolicyPresenter
import app.policy.PolicyView
import com.elrifen.BaseActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity<PolicyPresenter>(), PolicyView {
    private lateinit var binding: ActivityAboutBinding

    override fun createPresenter(): PolicyPresenter = PolicyPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.thirdDataTerms.setOnClickListener {
            WebBrowserActivity.launch(this, "https://vendor.example/mobileapp/policies/third-party-sources-statement")
        }

        binding.terms.setOnClickListener { presenter.openTerms() }
        binding.privacy.setOnClickListener { presenter.openPrivacyPolicy() }
    }

    /**
     * A null url is passed on as an empty string, and the slide animation pair is set before the
     * browser starts.
     */
    override fun openUrl(url: String?) {
        overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_bottom_to_bottom)
        WebBrowserActivity.launch(this, url.orEmpty())
    }
}
