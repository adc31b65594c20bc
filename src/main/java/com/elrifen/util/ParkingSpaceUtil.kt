/*
 * Turns parking record timestamps and charge codes into display text. Timestamps arrive as strings
 * of epoch seconds. The date helpers multiply them by 1000 because DateFormat expects
 * milliseconds, and formatting uses the device's default time zone. A non-numeric string makes
 * toLong throw NumberFormatException.
 */
package com.elrifen.util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils

import com.elrifen.parkinglot.R

object ParkingSpaceUtil {

    fun getDateTime(checkedInAt: String): CharSequence {
        // Example: "1700000000" becomes 1700000000000 ms before formatting.
        return DateFormat.format("yyyy-MM-dd HH:mm", checkedInAt.toLong() * 1000)
    }

    fun getDate(checkedInAt: String): CharSequence {
        return DateFormat.format("yyyy-MM-dd", checkedInAt.toLong() * 1000)
    }

    fun getTime(checkedInAt: String): CharSequence {
        return DateFormat.format("HH:mm:ss", checkedInAt.toLong() * 1000)
    }

    fun getChargeTypeString(context: Context, charge_type: String): String {
        // Codes that match no case, including an empty string, keep this fallback label.
        var charge_type_text = context.getString(R.string.NoChargeTypeInfo)
        when (charge_type) {
            "per_use" -> charge_type_text = context.getString(R.string.self_current_charge_type_per_entry)
            "per_unit" -> charge_type_text = context.getString(R.string.self_current_charge_type_per_hour)
            "progressive_rates" -> charge_type_text= context.getString(R.string.self_current_charge_type_per_hour)
            "discharge_per_use" -> charge_type_text = context.getString(R.string.self_current_discharge_type_per_use)
            "discharge_per_unit" -> charge_type_text = context.getString(R.string.self_current_discharge_type_per_unit)
            else -> {
            }
        }
        return charge_type_text
    }

    fun getCurrentParkingTimeText(context: Context, checkedInAt: String, checkedOutAt: String): String {
        var timeText: String
        val checkedIn = checkedInAt.toLong()
        val checkedOut = checkedOutAt.toLong()

        // This works in seconds, unlike the date helpers. Example: 5430 s gives 5430/3600 = 1 hour
        // and 5430/60 = 90, 90 % 60 = 30 minutes. 1500 s gives 0 hours, so only the 25-minute text
        // is used. Leftover seconds are dropped.
        val duration = checkedOut - checkedIn
        val hours = (duration / 3600).toInt()
        val mins = (duration / 60 % 60).toInt()

        timeText = if (hours > 0) {
            context.getString(R.string.common_readabletime_hour_colon_min, hours.toString(), mins.toString())
        } else {
            context.getString(R.string.common_readabletime_min, mins.toString())
        }
        return timeText
    }

    fun getParkingTimeText(context: Context, checkedInAt: String, timeOnly: Boolean): CharSequence {
        var timeText: CharSequence
        val checkedIn = checkedInAt.toLong() * 1000
        // isToday compares against the device's current date in the default time zone.
        val isToday = DateUtils.isToday(checkedIn)

        // With timeOnly set, isToday is ignored.
        if (timeOnly) {
            timeText = DateFormat.format("HH:mm:ss", checkedIn)
        } else {
            timeText =
                if (isToday) {
                    // Records from today get the label prefix plus the clock time. Older records
                    // get month and day instead, with no year.
                    context.getString(
                        R.string.ExpenseRecord_Label_OrderTime
                    ) + " " + DateFormat.format("HH:mm:ss", checkedIn)
                } else {
                    DateFormat.format("MM-dd HH:mm:ss", checkedIn)
                }
        }
        return timeText
    }
}
