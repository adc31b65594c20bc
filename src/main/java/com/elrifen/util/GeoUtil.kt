/*
 * Reverse-geocodes coordinates into one Traditional Chinese address line, returning null when
 * nothing is found or the Geocoder throws.
 */
package com.elrifen.util

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.util.Locale
import timber.log.Timber

object GeoUtil {
    fun getAddress(context: Context, lat: Double, lon: Double): String? {
        val geoCoder = Geocoder(context, Locale.TRADITIONAL_CHINESE)
        try {
            val addresses: List<Address>? = geoCoder.getFromLocation(lat, lon, 1)

            return if (addresses.isNullOrEmpty()) {
                null
            } else {
                val address: Address = addresses[0]
                if (address.postalCode == null) {
                    address.getAddressLine(0)
                } else {
                    // replace removes every occurrence of the postal code, so a line that begins
                    // with "100" comes back starting right after those digits.
                    address.getAddressLine(0).replace(address.postalCode, "")
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Can't get address from Geocoder: $lat, $lon")
        }
        return null
    }
}
