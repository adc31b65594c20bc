/*
 * Holds the body of a shopping order request as Gson-mapped data classes, where each
 * @SerializedName key sets the JSON field name. The outer class groups the line items, buyer,
 * consignee, receipt details, payment method and coupon code.
 */
package app.shop.model

import com.elrifen.network.param.ReceiptRequest
import java.io.Serializable
import com.google.gson.annotations.SerializedName
/**
 * Every property is non-null, so a caller must pass a couponCode string even when no coupon
 * applies.
 */
data class ShoppingOrderParam(
    @SerializedName("order_items")
    val orderItems: List<OrderItem>,

    @SerializedName("buyer")
    val buyer: Buyer,

    @SerializedName("consignee")
    val consignee: Consignee,

    @SerializedName("receipt")
    val receipt: ReceiptRequest,

    @SerializedName("payment_method_id")
    val paymentMethodId: String,

    @SerializedName("coupon_code")
    val couponCode: String
) {
    /**
     * One line item, identified by goods_id, with its quantity.
     */
    data class OrderItem(
        @SerializedName("goods_id")
        val goodsId: String,

        @SerializedName("quantity")
        val quantity: Int
    ) : Serializable

    data class Buyer(
        @SerializedName("name")
        val name: String,

        @SerializedName("contact_phone")
        val contactPhone: String
    ) : Serializable

    /**
     * Delivery recipient; the address is split into postal code, city, district and street
     * address, and memo is required too.
     */
    data class Consignee(
        @SerializedName("name")
        val name: String,

        @SerializedName("mobile")
        val mobile: String,

        @SerializedName("contact_phone")
        val contactPhone: String,

        @SerializedName("postal_code")
        val postalCode: String,

        @SerializedName("city")
        val city: String,

        @SerializedName("district")
        val district: String,

        @SerializedName("address")
        val address: String,

        @SerializedName("memo")
        val memo: String
    ) : Serializable
}
