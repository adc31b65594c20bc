/*
 * Builds a Branch deep-link payload for a parking lot as soon as the helper is constructed and
 * asks for a short URL asynchronously. When the callback fires, it opens a share chooser with a
 * localized message followed by the link. Callers only construct it. No method needs calling
 * afterwards. A JSONException while building the payload is printed and stops link generation, so
 * nothing is shared.
 */
package app.dialogs

import android.content.Context
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.IntentUtil
import org.json.JSONException
import org.json.JSONObject
import io.branch.referral.BranchShortLinkBuilder

class ParkingLotShareHelper(context: Context, private val parkingLot: ParkingLotPoi) {
  /**
   * Holds the link parameters. The $og_ keys set the title, description and image that Branch
   * shows in link previews.
   */
  private val shareData = JSONObject()

  init {
    try {
      shareData.put("parkinglot_identifier", parkingLot.id)
      shareData.put("parkinglot_lat", parkingLot.location.latitude)
      shareData.put("parkinglot_lng", parkingLot.location.longitude)
      shareData.put("\$og_title", parkingLot.name)
      shareData.put("\$og_description", parkingLot.address)
      // preview image depends on the data country
      when (PreferenceRepository().dataCountryCode) {
        "HK" -> shareData.put(
                "\$og_image_url",
                "https://images.example/shared/hk_og_image.jpg"
        )
        "MO" -> shareData.put(
                "\$og_image_url",
                "https://images.example/shared/mo_og_image.jpg"
        )
        "SG" -> shareData.put(
                "\$og_image_url",
                "https://images.example/shared/sg_og_image.jpg"
        )
      }
      // generateShortUrl returns immediately, and the lambda runs later with the URL, or with null
      // if generation failed.
      BranchShortLinkBuilder(context)
              .setParameters(shareData)
              .setChannel("share")
              .setFeature("ShowParkinglotInfo.share")
              .generateShortUrl { url, _ -> onShareLinkCreated(context, url) }
    } catch (e: JSONException) {
      // Reaching this catch means no short link is requested and no share sheet ever appears.
      e.printStackTrace()
    }
  }

  private fun onShareLinkCreated(context: Context, url: String?) {
    // A null URL from a failed generation falls back to a fixed base link, so sharing still
    // proceeds.
    val message = buildShareMessage(context, url ?: "https://app.example/")
    val shareTitle = context.getString(R.string.share)
    IntentUtil.shareMessage(context, shareTitle, message)
  }

  private fun buildShareMessage(context: Context, url: String): String {
    val priceQuery = parkingLot.currentPrice
    // When a current price exists, the message includes the first-hour price as text. Otherwise
    // the shorter template with only name and address is used.
    val resString = if (priceQuery != null) {
      context.getString(
              R.string.parking_lot_share_content_with_amout,
              parkingLot.name,
              priceQuery.firstHourPrice.toString(),
              parkingLot.address
      )
    } else {
      context.getString(
              R.string.parking_lot_share_content_without_amout,
              parkingLot.name,
              parkingLot.address
      )
    }

    // trimIndent strips the shared indentation and the leading and trailing blank lines, giving
    // "message\nurl".
    return """
            $resString
            $url
            """.trimIndent()
  }
}
