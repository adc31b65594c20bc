package app.shop.model

import com.elrifen.network.param.ReceiptRequest
import java.io.Serializable
import yb.c_2

/**
 * Every field is non-nullable, so each one, couponCode included, must be set to a string before
 * the order can be built.
 */
data class ShoppingOrderParam(
    @c_2("order_items")
    val orderItems: List<OrderItem>,

    @c_2("buyer")
    val buyer: Buyer,

    @c_2("consignee")
    val consignee: Consignee,

    @c_2("receipt")
    val receipt: ReceiptRequest,

    @c_2("payment_method_id")
    val paymentMethodId: String,

    @c_2("coupon_code")
    val couponCode: String
) {
    /**
     * Quantity has no range check here, so zero or negative counts pass through unchanged.
     */
    data class OrderItem(
        @c_2("goods_id")
        val goodsId: String,

        @c_2("quantity")
        val quantity: Int
    ) : Serializable

    data class Buyer(
        @c_2("name")
        val name: String,

        @c_2("contact_phone")
        val contactPhone: String
    ) : Serializable

    /**
     * Mobile and contactPhone are separate required fields.
     */
    data class Consignee(
        @c_2("name")
        val name: String,

        @c_2("mobile")
        val mobile: String,

        @c_2("contact_phone")
        val contactPhone: String,

        @c_2("postal_code")
        val postalCode: String,

        @c_2("city")
        val city: String,

        @c_2("district")
        val district: String,

        @c_2("address")
        val address: String,

        @c_2("memo")
        val memo: String
    ) : Serializable
}
