/*
 * Builds a Branch short link for the mcdonalds PromotionPoi and opens a share with it, all from
 * the constructor, so creating an instance is the whole action. The id, location, name and address
 * go into the link parameters, along with an image URL chosen by country code. The share message
 * is built once the link arrives in the callback.
 */
package app.dialogs

import android.content.Context
import com.elrifen.model.poi.PromotionPoi
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.IntentUtil
import org.json.JSONException
import org.json.JSONObject
import io.branch.referral.BranchShortLinkBuilder

class McdonaldsShareHelper(
        context: Context,
        private val mcdonalds: PromotionPoi
) {

    private val branchObject = JSONObject()

    init {
        try {
            branchObject.put("parkinglot_identifier", mcdonalds.id)
            branchObject.put("parkinglot_lat", mcdonalds.location.latitude)
            branchObject.put("parkinglot_lng", mcdonalds.location.longitude)
            branchObject.put("\$og_title", mcdonalds.name)
            branchObject.put("\$og_description", mcdonalds.address)
            // Only HK, MO and SG add an image key; any other code leaves it out.
            when (PreferenceRepository().dataCountryCode) {
                "HK" -> {
                    branchObject.put("\$og_image_url",
                            "https://media.example/shared/hk_branch_io_og_image.jpg")
                }
                "MO" -> {
                    branchObject.put("\$og_image_url",
                            "https://media.example/shared/mo_branch_io_og_image.jpg")
                }
                "SG" -> {
                    branchObject.put("\$og_image_url",
                        "https://media.example/shared/sg_branch_io_og_image.jpg")
                }
            }

            BranchShortLinkBuilder(context).setParameters(branchObject)
                .setChannel("share")
                .setFeature("ShowMcdonaldsInfo.share")
                .generateShortUrl { url, _ ->
                    val message = buildShareMessage(context, url ?: "https://share.example/")
                    IntentUtil.shareMessage(context, context.getString(R.string.share), message)
                }

        } catch (e: JSONException) {
            // A JSONException skips every later step in the try, including the share.
            e.printStackTrace()
        }
    }

    private fun buildShareMessage(context: Context, url: String): String {
        return context.getString(R.string.share_mcdonalds_msg, mcdonalds.name, mcdonalds.address, url)
    }
}
