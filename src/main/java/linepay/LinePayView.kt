/*
 * The presenter uses this contract to open the payment links and close the screen.
 */
package linepay

import com.elrifen.BaseView

interface LinePayView : BaseView {
    fun openPayment(appUrl: String, webUrl: String)
    fun finish()
}
