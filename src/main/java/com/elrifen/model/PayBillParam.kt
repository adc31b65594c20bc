package com.elrifen.model

import yb.c_2

/**
 * Amount is an Int, so it holds whole units only.
 */
data class PayBillParam(
    @c_2("payment_method_id") val paymentMethodID: String,
    @c_2("amount") val amount: Int
)
