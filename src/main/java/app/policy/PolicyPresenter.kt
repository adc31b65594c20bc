/*
 * Opens the privacy policy page or the terms page by passing a fixed address to the view's
 * openUrl.
 */
package app.policy

import com.elrifen.BasePresenter

class PolicyPresenter : BasePresenter<PolicyView> {

    constructor(view: PolicyView) : super(view)

    fun openPrivacyPolicy() {
        view.openUrl("https://service.example/mobile/policies/privacy")
    }

    fun openTerms() {
        view.openUrl("https://service.example/mobile/policies/terms")
    }

}
