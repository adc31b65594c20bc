package app.shop.model

import yb.c_2

/**
 * refundPickup stays null when no pickup option is given.
 */
data class DeleteShoppingOrderParam(
    @c_2("type")
    val type: String,
    @c_2("reason")
    val reason: String,
    @c_2("refund_pickup")
    val refundPickup: ShoppingOrder.RefundPickupOption? = null
)
