package com.elrifen.model

import java.io.Serializable

/**
 * Java serialization of this bill set succeeds only if every nested value, including each element
 * of discounts, is itself serializable.
 */
data class PayTaipeiBills(
        @yb.c_2("taipei_token")
        val token: String,

        @yb.c_2("bill_type")
        val billType: String,

        @yb.c_2("total_amount")
        val totalAmount: Int,

        @yb.c_2("total_fee")
        val totalFee: Int,

        @yb.c_2("terminal")
        val terminal: Terminal,

        @yb.c_2("bills")
        val bills: List<PayTaipeiBill>,

        @yb.c_2("discounts")
        val discounts: List<Any>,

        @yb.c_2("brand")
        val brand: ParkingSpaceBrand

) : Serializable
