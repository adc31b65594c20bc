package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
/**
 * Class representing a filter: country code plus optional car, price, parking lot and payment method settings
 */
data class Filter(
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("car_properties")
    val carProperties: CarProperties?,
    @SerializedName("price_preferences")
    val pricePreferences: PriceProperties?,
    @SerializedName("parkinglots")
    val parkinglots: Parkinglots?,
    @SerializedName("payment_methods")
    val paymentMethods: PaymentMethods?
): Serializable
