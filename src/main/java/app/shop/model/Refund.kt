/*
 * Holds one refund that Gson reads from snake_case JSON keys, with empty-string or zero defaults
 * for absent fields.
 */
package app.shop.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class Refund(
    @SerializedName("id") val id: String = "",
    @SerializedName("refund_method") val refund_method: String = "",
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("reason") val reason: String = "",
    @SerializedName("refunded_at") val refundedAt: Int = 0
):Serializable {
}
