/*
 * Maps vehicle type codes to boolean checks and localized labels. The two label functions differ
 * in wording and fallback. getVehicleTypeString uses short labels and falls back to an unknown
 * text. getVehicleTypeDialogString uses full labels and treats null or any unrecognized code as a
 * car.
 */
package com.elrifen.util

import android.content.Context

import com.elrifen.parkinglot.R

object PlateNumberUtil {

    const val VEHICLE_TYPE_HB = "HB"
    const val VEHICLE_TYPE_CAR = "C"
    const val VEHICLE_TYPE_MOTO = "M"
    /**
     * This is the literal text "null", not a Kotlin null. No function here matches on it, so it
     * falls through to each label function's default.
     */
    const val VEHICLE_TYPE_UNKNOW = "null"

    /**
     * Comparisons are exact and case-sensitive, so a lowercase "m" does not match.
     */
    fun isMOTOType(vehicle_type: String): Boolean {
        return VEHICLE_TYPE_MOTO == vehicle_type
    }

    fun isHBType(vehicle_type: String): Boolean {
        return VEHICLE_TYPE_HB == vehicle_type
    }

    fun isCarType(vehicle_type: String): Boolean {
        return VEHICLE_TYPE_CAR == vehicle_type
    }

    fun getVehicleTypeString(context: Context, vehicleType: String?): String {
        var vehicleTypeString = context.getString(R.string.general_text_unknow)

        // A null code skips the when and keeps the unknown label, as does any unmatched code.
        if (vehicleType != null) {
            when (vehicleType) {
                VEHICLE_TYPE_CAR -> vehicleTypeString = context.getString(R.string.add_car_plate_vehicle_type_car)
                VEHICLE_TYPE_HB -> vehicleTypeString = context.getString(R.string.add_car_plate_vehicle_type_short_hb)
                VEHICLE_TYPE_MOTO -> vehicleTypeString = context.getString(R.string.add_car_plate_vehicle_type_short_moto)
            }
        }
        return vehicleTypeString
    }

    fun getVehicleTypeDialogString(context: Context, vehicleType: String?): String {
        // The default is the car label, so the dialog text is never the unknown label.
        var vehicleTypeString = context.getString(R.string.add_car_plate_vehicle_type_car)

        if (vehicleType != null) {
            when (vehicleType) {
                VEHICLE_TYPE_HB -> vehicleTypeString = context.getString(R.string.add_car_plate_vehicle_type_hb)
                VEHICLE_TYPE_MOTO -> vehicleTypeString = context.getString(R.string.add_car_plate_vehicle_type_moto)
                VEHICLE_TYPE_CAR -> vehicleTypeString = context.getString(R.string.add_car_plate_vehicle_type_car)
            }
        }
        return vehicleTypeString
    }
}
