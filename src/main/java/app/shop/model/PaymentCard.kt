/*
 * Holds a payment card's id, gateway type, card type, bank short name and last-four code as read
 * through Gson; every field defaults to an empty string.
 */
package app.shop.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class PaymentCard(

    @SerializedName("id")
    val id: String = "",
    @SerializedName("payment_gateway_type")
    val paymentGatewayType: String = "",
    @SerializedName("last_four_code")
    val lastFourCode: String = "",
    @SerializedName("card_type")
    val cardType: String = "",
    @SerializedName("bank_short_name")
    val bankShortName: String = "",

    ) : Serializable
