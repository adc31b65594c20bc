/*
 * Calls the checkout presenter makes on its screen: listing payment methods, restoring a receipt
 * choice, showing coupon and promotion results, the processing dialog, submitting the order and
 * closing.
 */
package views

import app.shop.model.ShoppingOrder
import com.elrifen.BaseView
import com.elrifen.model.CreditCard
import com.elrifen.model.ReceiptInfo

/**
 * The checkout screen as ShoppingPresenter drives it.
 */
interface ShoppingView : BaseView {
    fun showPaymentMethods(paymentMethods: List<CreditCard>)

    fun showNoPaymentMethodDialog()

    fun restoreReceiptSelection(receipt: ReceiptInfo)

    fun showPromotionError(messageResId: Int)

    fun applyCoupon(coupon: ShoppingOrder.ShoppingCouponCode)

    fun submitOrder()

    fun showProcessingDialog()

    fun dismissProcessingDialog()

    fun finish()
}
