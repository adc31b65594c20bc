/*
 * Describes one parking space brand as read from JSON by Gson, with each property bound to a JSON
 * key through @SerializedName, so the Kotlin property name never affects parsing. Implementing
 * Serializable lets a whole instance go through Java serialization, which only succeeds if the
 * nested ParkingSpaceBrandMaintenance and QRPattern are serializable too.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
/**
 * Only paymentDescription is declared nullable, but no parameter has a default, so Gson builds
 * this class without calling the constructor and a missing key leaves even a non-null property
 * null.
 */
data class ParkingSpaceBrand(@SerializedName("id") val id: Int,
                             @SerializedName("name") val name: String,
                             @SerializedName("color") val color: String,
                             @SerializedName("border_color") val borderColor: String,
                             @SerializedName("is_highlight") val isHighlight: Boolean,
                             @SerializedName("sort") val sort: String,
                             @SerializedName("alias_name") val aliasName: String,
                             @SerializedName("allow_manual_payment") val allowManualPayment: Boolean,
                             @SerializedName("is_meter_combined") val isMeterCombined: Boolean,
                             @SerializedName("is_roadside") val is_roadside: Boolean,
                             @SerializedName("is_self_ticketing") val is_self_ticketing: Boolean,
                             @SerializedName("maintenance") val maintenance: ParkingSpaceBrandMaintenance,
                             @SerializedName("in_holidays") val in_holidays: Boolean,
                             @SerializedName("is_cardless") val is_cardless: Boolean,
                             @SerializedName("slip_must_pay_in_full") val slipMustPayInFull: Boolean,
                             @SerializedName("payment_description") val paymentDescription: String?,
                             @SerializedName("qr_pattern") val qr_pattern: QRPattern,
                             ) : Serializable
