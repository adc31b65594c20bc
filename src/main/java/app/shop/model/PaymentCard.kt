package app.shop.model

import yb.c_2
import java.io.Serializable

/**
 * Every field defaults to an empty string, so the class can be built with no arguments.
 */
class PaymentCard(

    @c_2("id")
    val id: String = "",
    @c_2("payment_gateway_type")
    val paymentGatewayType: String = "",
    @c_2("last_four_code")
    val lastFourCode: String = "",
    @c_2("card_type")
    val cardType: String = "",
    @c_2("bank_short_name")
    val bankShortName: String = "",

    ) : Serializable
