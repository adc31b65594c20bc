package app.shop.model

import yb.c_2
import java.io.Serializable

/**
 * Every field has a default, so a Refund needs no constructor arguments.
 */
class Refund(
    @c_2("id") val id: String = "",
    @c_2("refund_method") val refund_method: String = "",
    @c_2("amount") val amount: Int = 0,
    @c_2("reason") val reason: String = "",
    @c_2("refunded_at") val refundedAt: Int = 0
):Serializable {
}
