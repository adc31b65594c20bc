/*
 * Shares a street-parking section. The constructor fills Branch link parameters with the given id,
 * the position, the section name and a geocoded address, then requests a short link and sends a
 * share message in the callback. buildShareMessage picks one of four templates depending on
 * whether a current price exists and whether an address was stored. It then puts the link on its
 * own line below the message.
 */
package app.dialogs

import android.content.Context
import streetparking.ParkingSection
import com.elrifen.parkinglot.R
import com.elrifen.util.GeoUtil
import com.elrifen.util.IntentUtil
import com.google.android.gms.maps.model.LatLng
import org.json.JSONException
import org.json.JSONObject
import io.branch.referral.BranchShortLinkBuilder

class ParkingSectionShareHelper(
        context: Context,
        private val parkingSection: ParkingSection,
        position: LatLng,
        id: String
) {
    private val branchObject = JSONObject()

    init {
        try {
            branchObject.put("parkinglot_identifier", id)
            branchObject.put("parkinglot_lat", position.latitude)
            branchObject.put("parkinglot_lng", position.longitude)
            branchObject.put("\$og_title", parkingSection.name)
            // The address stored here is what getOgDescription later reads back to choose a
            // template.
            branchObject.put("\$og_description", GeoUtil.getAddress(context, position.latitude, position.longitude))

            BranchShortLinkBuilder(context).setParameters(branchObject)
                    .setChannel("street_parking_share")
                    .setFeature("ShowParkinglotInfo.share")
                    .generateShortUrl { url, _ ->
                        val message = buildShareMessage(context, url ?: "https://share.example/")
                        IntentUtil.shareMessage(context, context.getString(R.string.share), message)
                    }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun getOgDescription(): String {
        return try {
            // If the key is missing, getString throws, and the empty string returned makes callers
            // treat the address as absent.
            branchObject.getString("\$og_description")
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    private fun buildShareMessage(context: Context, url: String): String {
        // Example: a price and an address use the first template, a price with an empty address
        // falls to the second, no price with an address gives the third, and neither gives the
        // fourth, which holds only the name and lot count.
        val shareMessage = if (parkingSection.currentPrice != null && getOgDescription().isNotEmpty()) {
            context.getString(R.string.parking_section_share_content_price_name_count_address,
                    parkingSection.name,
                    parkingSection.getPriceText().toString(),
                    parkingSection.totalLots.toString(),
                    getOgDescription())
        } else if (parkingSection.currentPrice != null) {
            context.getString(R.string.parking_section_share_content_name_price_count,
                    parkingSection.name,
                    parkingSection.getPriceText().toString(),
                    parkingSection.totalLots.toString())
        } else if (getOgDescription().isNotEmpty()) {
            context.getString(R.string.parking_section_share_content_name_count_address,
                    parkingSection.name,
                    parkingSection.totalLots.toString(),
                    getOgDescription())
        } else {
            context.getString(R.string.parking_section_share_content_name_count,
                    parkingSection.name,
                    parkingSection.totalLots.toString())
        }
        // The message and the link sit on separate lines of a raw string before trimIndent receives it.
        return """
            ${shareMessage}
            ${url}
            """.trimIndent()
    }
}
