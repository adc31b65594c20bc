/*
 * Gson request body for deleting an order: a type, a reason and an optional refund pickup
 * consignee.
 */
package app.shop.model

import com.google.gson.annotations.SerializedName

data class DeleteShoppingOrderParam(
    @SerializedName("type")
    val type: String,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("refund_pickup")
    val refundPickup: ShoppingOrderParam.Consignee? = null
)
