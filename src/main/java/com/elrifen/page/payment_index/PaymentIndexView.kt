/*
 * Declares what a payment-index screen must support: progress, loading and retry states, the
 * chosen payment method with its cash-back registration, e-tag application results, messages tied
 * to an e-tag, toasts, and a car-detail callback.
 */
package com.elrifen.page.payment_index

import com.elrifen.BaseView
import com.elrifen.model.ParkingSpaceBrandRegistration

interface PaymentIndexView : BaseView {
    fun showProgress()

    fun hideProgress()

    fun showRetry()

    fun showPaymentMethod(paymentMethod: String, paybackInCashInfo: ParkingSpaceBrandRegistration)

    fun showApplyResult(success: Boolean, enablePeriod: Boolean, eTagId: Int, brandId: String)

    fun setCarDetailCallback(callbackTag: CarDetailActivity.ParkingSpaceBrandAutoInfo)

    fun setLoadingVisible(isVisible: Boolean)

    fun showMessage(eTagId: Int, message: String, isVisible: Boolean)

    fun showToastMessage(msg: String)
}
