/*
 * Callbacks the Plus Money presenter uses to open payment URLs and close.
 */
package app.payment.verify

import com.elrifen.BaseView

interface VerifyPlusMoneyView : BaseView {
    fun showPaymentUrl(appUrl: String, fallbackUrl: String)
    fun finish()
}
