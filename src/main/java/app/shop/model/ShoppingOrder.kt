package app.shop.model

import app.shop.model.OrderContact.Buyer
import app.shop.model.OrderContact.Consignee
import com.elrifen.model.ReceiptInfo
import com.elrifen.model.board.Images
import com.elrifen.model.coupon.CouponUsage
import yb.c_2
import java.io.Serializable

data class ShoppingOrder(
    @c_2("id") val id: String="",
    @c_2("display_order_number") val displayOrderNumber: String="",
    @c_2("payment_state") val paymentState: String="",
    @c_2("state") var state: String="",
    @c_2("total_amount") val totalAmount: Int=0,
    @c_2("real_pay_amount") val realPayAmount: Int=0,
    @c_2("created_at") val createdAt: Int=0,
    @c_2("will_delivery_at") val willDeliveryAt: Int=0,
    @c_2("delivery") val delivery: OrderItem= OrderItem(),
    @c_2("order_items") val orderItems: List<OrderItem> = emptyList(),
    @c_2("cancellable") var isCancellable: Boolean = false,
    @c_2("cancelled_reason") val cancelledReason: String? = null,
    @c_2("refundable") var refundable: LineItem? = null,
    // 退貨金額
    @c_2("estimate_refund_amount") private val estimateRefundAmount: Int?=null,
    // 訂單已退貨金額
    @c_2("refund") var refund: Refund? = null,
    @c_2("last_payment_method") var lastPaymentMethod: PaymentCard? = PaymentCard(),
    // 發票資訊
    @c_2("invoice") val invoice: Invoice? = null,
    @c_2("buyer") val buyer: Buyer = Buyer("", ""),
    @c_2("consignee") val consignee: Consignee = Consignee("", "", "", "", "", "", "", ""),
    @c_2("coupon_code") val couponCode: ShoppingCouponCode? = null
):Serializable{
    /**
     * Open so OrderItem can extend it, while refundable is typed as this base class.
     */
    open class LineItem(
        @c_2("name") val name: String = "",
        @c_2("unit_price") val unitPrice: Int = 0,
        @c_2("quantity") val quantity: Int = 0,
        @c_2("price") val price: Int = 0,
        @c_2("description") val description: String = "",
    ):Serializable
    class OrderItem(
        @c_2("full_name") val fullName: String = "",
        @c_2("picture") val picture: Images = Images(),
    ):LineItem()
    class Invoice(
        @c_2("id") val id: String = "",
        @c_2("invoice_number") override val invoiceNumber: String = "",
        @c_2("issued_date") override val issuedDate: String = "",
        @c_2("receipt_year") override val receiptYear: String = "",
        @c_2("receipt_month") override val receiptMonth: String = "",
    ):ReceiptInfo()
    data class ShoppingCouponCode(
        @c_2("description") val description: String = "",
        @c_2("discount_amount") override val discountAmount: Int = 0,
        ):CouponUsage()

    fun getRefundAmount(): Int {
        /**
         * A server-sent estimate takes priority. Otherwise it is the paid amount minus the
         * delivery price minus what was already refunded, with a missing refund counting as 0;
         * e.g. 1000 - 60 - 200 = 740.
         */
        return this.estimateRefundAmount?: (this.realPayAmount - this.delivery.price - (this.refund?.amount?:0))
    }

    fun isInvoiceReady(): Boolean {
        // An invoice counts as ready only when one exists and the order is not cancelled, awaiting
        // refund or refunded.
        return invoice!=null && state!="cancelled" && state!="to_be_refunded" && state!="refunded"
    }

}
