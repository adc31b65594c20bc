/*
 * Classifies a URI by full-string regex match as a short link, a rental-plan page for a
 * lowercase-hex UUID parking lot, or Other.
 */
package app.ui2

import app.link.LinkType
import android.net.Uri
import java.util.regex.Pattern

fun Uri.resolveLinkType(): LinkType {
    val uriString = this.toString()
    val shortLinkPattern =
        Pattern.compile("^https://(linkhost\\.example|staging\\.linkhost\\.example)/r/[0-9a-zA-Z]{5}")
    val rentalPlanPattern =
        Pattern.compile("^https://(linkhost\\.example|staging\\.linkhost\\.example)/mobileapp/parkinglots/[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}/parkinglot_rental_plans?.*")

    return when {
        // matches() needs the whole string, so "/r/Ab3x9" matches but "/r/Ab3x9?x=1" gives Other;
        // the rental pattern accepts "plan" or "plans" and any trailing text.
        shortLinkPattern.matcher(uriString).matches() ->
            LinkType.ShortLink
        rentalPlanPattern.matcher(uriString).matches() ->
            LinkType.RentalPlans
        else -> LinkType.Other
    }
}
