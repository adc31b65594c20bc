package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * Because this class is Serializable, the ParkingSpaceBrandMaintenance and QRPattern types must be
 * too, or Java serialization fails at runtime. Only paymentDescription may be null. sort is a
 * String, so ordering by it is textual: "10" sorts before "9".
 */
data class ParkingSpaceBrand(@c_2("id") val id: Int,
                             @c_2("name") val name: String,
                             @c_2("color") val color: String,
                             @c_2("border_color") val borderColor: String,
                             @c_2("is_highlight") val isHighlight: Boolean,
                             @c_2("sort") val sort: String,
                             @c_2("alias_name") val aliasName: String,
                             @c_2("allow_manual_payment") val allowManualPayment: Boolean,
                             @c_2("is_meter_combined") val isMeterCombined: Boolean,
                             @c_2("is_roadside") val is_roadside: Boolean,
                             @c_2("is_self_ticketing") val is_self_ticketing: Boolean,
                             @c_2("maintenance") val maintenance: ParkingSpaceBrandMaintenance,
                             @c_2("in_holidays") val in_holidays: Boolean,
                             @c_2("is_cardless") val is_cardless: Boolean,
                             @c_2("slip_must_pay_in_full") val slipMustPayInFull: Boolean,
                             @c_2("payment_description") val paymentDescription: String?,
                             @c_2("qr_pattern") val qr_pattern: QRPattern,
                             ) : Serializable
