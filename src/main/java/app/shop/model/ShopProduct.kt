package app.shop.model

import com.elrifen.model.board.Images
import java.io.Serializable
import yb.c_2

/**
 * Every field has a default, so the class can be built with no arguments. Java serialization needs
 * every field value to be Serializable too.
 */
class ShopProduct(
    @c_2("id")
    val id: String = "",

    @c_2("supplier")
    val supplier: ProductSupplier = ProductSupplier(),

    @c_2("name")
    val name: String = "",

    @c_2("full_name")
    val fullName: String = "",

    @c_2("fixed_amount")
    val fixedAmount: Int = 0,

    @c_2("selling_amount")
    val sellingAmount: Int = 0,

    @c_2("features")
    val features: String = "",

    @c_2("specification")
    val specification: String = "",

    @c_2("note_delivery")
    val noteDelivery: String = "",

    @c_2("note_refund")
    val noteRefund: String = "",

    @c_2("enabled_start_at")
    val enabledStartAt: Int = 0,

    @c_2("enabled_end_at")
    val enabledEndAt: Int = 0,

    @c_2("picture")
    val picture: Images = Images(),

    @c_2("images")
    val images: List<Images> = emptyList(),

    @c_2("introductions")
    val introductions: List<Images> = emptyList(),

    @c_2("discounting")
    val discounting: Boolean = false,

    @c_2("categories")
    val categories: List<Any> = emptyList(),

    @c_2("allow_share")
    var isAllowShare: Boolean = false,

    @c_2("share_title")
    var shareTitle: String? = null,

    @c_2("share_link")
    var shareLink: String? = null,

    @c_2("share_content")
    var shareContent: String? = null,

    @c_2("copy_text")
    var copyText: String? = null
): Serializable {

    /**
     * Declared outside the constructor, so it always starts at 1 and can only be set after
     * construction.
     */
    @c_2("count")
    var count: Int = 1

    /**
     * Serializable because ShopProduct holds one as a field.
     */
    class ProductSupplier(
        @c_2("id")
        val id: String = "",

        @c_2("name")
        val name: String = "",

        @c_2("delivery")
        val delivery: SupplierShippingFee = SupplierShippingFee(),

        @c_2("refund_pickup")
        val refundPickup: SupplierShippingFee = SupplierShippingFee()
    ): Serializable {
        /**
         * amount defaults to -1, which stays distinct from a fee of 0.
         */
        class SupplierShippingFee(
            @c_2("name")
            val name: String = "",
            @c_2("amount")
            val amount: Int = -1
        ): Serializable
    }
}
