/*
 * Builds a Branch short link that carries a gas station's id, coordinates, name and resolved
 * address, then shares a text message built around that link. All of it starts in the constructor:
 * the JSON parameters are filled, the link is requested, and the link callback calls shareLink.
 * shareLink composes the message from the station and from the address kept in branchObject.
 */
package app.dialogs

import android.content.Context
import com.elrifen.model.poi.GasStationPoi
import com.elrifen.parkinglot.R
import com.elrifen.util.GeoUtil
import com.elrifen.util.IntentUtil
import org.json.JSONException
import org.json.JSONObject
import io.branch.referral.BranchShortLinkBuilder

class GasStationShare(context: Context, private val gasStation: GasStationPoi) {

    /**
     * Holds the link parameters, and getDescription later reads the address back from it, so the
     * \$og_description key set in init must stay.
     */
    private val branchObject = JSONObject()

    init {
        try {
            branchObject.put("parkinglot_identifier", gasStation.id)
            branchObject.put("parkinglot_lat", gasStation.lat)
            branchObject.put("parkinglot_lng", gasStation.lng)
            branchObject.put("\$og_title", gasStation.name)
            branchObject.put(
                "\$og_description",
                GeoUtil.getAddress(context, gasStation.lat, gasStation.lng)
            )
            // The link is made asynchronously, so the share sheet opens only when the callback
            // fires. A JSONException from any put above skips this request, and nothing is shared.
            BranchShortLinkBuilder(context)
                .setParameters(branchObject)
                .setCampaign("gas_station_share")
                .setFeature("ShowParkinglotInfo.share")
                .generateShortUrl { url, _ -> shareLink(context, url) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun shareLink(context: Context, url: String?) {
        // Fall back to a default link when no link was created
        val message = buildShareMessage(context, url ?: "https://share.example/")
        val title = context.getString(R.string.share)
        IntentUtil.shareMessage(context, title, message)
    }

    /**
     * Returns an empty string when the key is absent, so the address line then shows only its
     * label.
     */
    private fun getDescription(): String = try {
        branchObject.getString("\$og_description")
    } catch (e: JSONException) {
        e.printStackTrace()
        ""
    }

    private fun buildShareMessage(context: Context, url: String): String {
        var message = ""
        if (gasStation.name.length > 0) {
            message += gasStation.name
        }
        // With no pricing the price line is skipped. The format string receives the four prices in
        // the order 92, 95, 98, diesel.
        gasStation.pricing?.let { pricing ->
            message += "\n" + String.format(
                context.getString(R.string.gas_station_share_email_current_gas_price),
                pricing.gasoline92,
                pricing.gasoline95,
                pricing.gasoline98,
                pricing.diesel
            )
        }
        message += context.getString(R.string.gas_station_share_email_address) + "：" +
                getDescription()
        // The URL is placed on its own final line.
        return message + context.getString(R.string.gas_station_share_email_description) +
                "\n" + url
    }

}
