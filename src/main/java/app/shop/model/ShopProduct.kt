/*
 * Models a shop product as Gson maps it from JSON: its supplier, amounts, text notes, images,
 * categories, enabled window and share settings. Every constructor property has a default, so
 * fields missing from the JSON keep those values. The nested supplier and shipping-fee classes
 * take the same approach. Only the share fields and count are mutable.
 */
package app.shop.model

import com.elrifen.model.board.Images
import java.io.Serializable
import com.google.gson.annotations.SerializedName
class ShopProduct(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("supplier")
    val supplier: ProductSupplier = ProductSupplier(),

    @SerializedName("name")
    val name: String = "",

    @SerializedName("full_name")
    val fullName: String = "",

    @SerializedName("fixed_amount")
    val fixedAmount: Int = 0,

    @SerializedName("selling_amount")
    val sellingAmount: Int = 0,

    @SerializedName("features")
    val features: String = "",

    @SerializedName("specification")
    val specification: String = "",

    @SerializedName("note_delivery")
    val noteDelivery: String = "",

    @SerializedName("note_refund")
    val noteRefund: String = "",

    @SerializedName("enabled_start_at")
    val enabledStartAt: Int = 0,

    @SerializedName("enabled_end_at")
    val enabledEndAt: Int = 0,

    @SerializedName("picture")
    val picture: Images = Images(),

    @SerializedName("images")
    val images: List<Images> = emptyList(),

    @SerializedName("introductions")
    val introductions: List<Images> = emptyList(),

    @SerializedName("discounting")
    val discounting: Boolean = false,

    @SerializedName("categories")
    val categories: List<Any> = emptyList(),

    @SerializedName("allow_share")
    var isAllowShare: Boolean = false,

    @SerializedName("share_title")
    var shareTitle: String? = null,

    @SerializedName("share_link")
    var shareLink: String? = null,

    @SerializedName("share_content")
    var shareContent: String? = null,

    @SerializedName("copy_text")
    var copyText: String? = null
): Serializable {

    // Declared in the body, not the constructor, so it starts at 1 and can be changed after
    // parsing, while Gson still fills it from "count".
    @SerializedName("count")
    var count: Int = 1

    // Supplier of the product, with separate delivery and refund-pickup fees.
    class ProductSupplier(
        @SerializedName("id")
        val id: String = "",

        @SerializedName("name")
        val name: String = "",

        @SerializedName("delivery")
        val delivery: SupplierShippingFee = SupplierShippingFee(),

        @SerializedName("refund_pickup")
        val refundPickup: SupplierShippingFee = SupplierShippingFee()
    ): Serializable {
        /**
         * amount defaults to -1 rather than 0, so a fee missing from the JSON is kept apart from a
         * zero fee.
         */
        class SupplierShippingFee(
            @SerializedName("name")
            val name: String = "",
            @SerializedName("amount")
            val amount: Int = -1
        ): Serializable
    }
}
