/*
 * Models a shop order as Gson maps it from JSON, with its line items, delivery, invoice, coupon
 * and earlier refund nested as Serializable types. Two derived values are built on the fields.
 * getRefundAmount prefers the estimate sent with the order and otherwise computes one from the
 * paid amount, the delivery price and any earlier refund. isInvoiceReady requires an invoice and a
 * state outside cancelled, to_be_refunded and refunded.
 */
package app.shop.model

import app.shop.model.ShoppingOrderParam.Buyer
import app.shop.model.ShoppingOrderParam.Consignee
import com.elrifen.model.ReceiptInfo
import com.elrifen.model.board.Images
import com.elrifen.model.coupon.CouponUsage
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ShoppingOrder(
    @SerializedName("id") val id: String="",
    @SerializedName("display_order_number") val displayOrderNumber: String="",
    @SerializedName("payment_state") val paymentState: String="",
    @SerializedName("state") var state: String="",
    @SerializedName("total_amount") val totalAmount: Int=0,
    @SerializedName("real_pay_amount") val realPayAmount: Int=0,
    @SerializedName("created_at") val createdAt: Int=0,
    @SerializedName("will_delivery_at") val willDeliveryAt: Int=0,
    @SerializedName("delivery") val delivery: OrderItem= OrderItem(),
    @SerializedName("order_items") val orderItems: List<OrderItem> = emptyList(),
    @SerializedName("cancellable") var isCancellable: Boolean = false,
    @SerializedName("cancelled_reason") val cancelledReason: String? = null,
    @SerializedName("refundable") var refundable: LineItem? = null,
    // 退貨金額
    @SerializedName("estimate_refund_amount") private val estimateRefundAmount: Int?=null,
    // 訂單已退貨金額
    @SerializedName("refund") var refund: Refund? = null,
    @SerializedName("last_payment_method") var lastPaymentMethod: PaymentCard? = PaymentCard(),
    // 發票資訊
    @SerializedName("invoice") val invoice: Invoice? = null,
    @SerializedName("buyer") val buyer: Buyer = Buyer("", ""),
    @SerializedName("consignee") val consignee: Consignee = Consignee("", "", "", "", "", "", "", ""),
    @SerializedName("coupon_code") val couponCode: ShoppingCouponCode? = null
):Serializable{
    /**
     * Open so that OrderItem inherits name, prices, quantity and description.
     */
    open class LineItem(
        @SerializedName("name") val name: String = "",
        @SerializedName("unit_price") val unitPrice: Int = 0,
        @SerializedName("quantity") val quantity: Int = 0,
        @SerializedName("price") val price: Int = 0,
        @SerializedName("description") val description: String = "",
    ):Serializable
    /**
     * The order's delivery is also an OrderItem, and its price is subtracted as a charge in
     * getRefundAmount.
     */
    class OrderItem(
        @SerializedName("full_name") val fullName: String = "",
        @SerializedName("picture") val picture: Images = Images(),
    ):LineItem()
    /**
     * The receipt year and month are kept as strings.
     */
    class Invoice(
        @SerializedName("id") val id: String = "",
        @SerializedName("invoice_number") val invoiceNumber: String = "",
        @SerializedName("issued_date") val issuedDate: String = "",
        @SerializedName("receipt_year") val receiptYear: String = "",
        @SerializedName("receipt_month") val receiptMonth: String = "",
    ):ReceiptInfo()
    data class ShoppingCouponCode(
        @SerializedName("description") val description: String = "",
        @SerializedName("discount_amount") val discountAmount: Int = 0,
        ):CouponUsage()

    /**
     * A non-null estimate wins even when it is 0, and the fallback can go negative.
     */
    fun getRefundAmount(): Int {
        /**
         * For example, realPayAmount 1000, delivery price 60 and an earlier refund of 200 give
         * 740; with no refund the result is 940.
         */
        return this.estimateRefundAmount?: (this.realPayAmount - this.delivery.price - (this.refund?.amount?:0))
    }

    fun isInvoiceReady(): Boolean {
        // The states are compared as exact, case-sensitive strings, so any other spelling counts
        // as ready.
        return invoice!=null && state!="cancelled" && state!="to_be_refunded" && state!="refunded"
    }

}
