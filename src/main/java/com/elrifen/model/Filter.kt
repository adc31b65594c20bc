package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * Class representing a filter: country code plus optional car, price, parking lot and payment method settings
 */
data class Filter(
    @c_2("country_code")
    val countryCode: String,
    @c_2("car_properties")
    val carProperties: CarProperties?,
    @c_2("price_preferences")
    val pricePreferences: PriceProperties?,
    @c_2("parkinglots")
    val parkinglots: Parkinglots?,
    @c_2("payment_methods")
    val paymentMethods: PaymentMethods?
): Serializable
