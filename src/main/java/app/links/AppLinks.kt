package app.links

import android.net.Uri
import app.deeplink.CodeLink
import app.deeplink.CollectionLink
import app.deeplink.KeyLink
import app.deeplink.PaymentLink
import app.deeplink.UrlLink

/**
 * A parkinglotapp:// link. A subclass parses its query in isValid and hands the values on as
 * toParams().
 */
abstract class AppLinks(protected var link: Uri) {

    abstract fun toParams(): Any

    abstract val isValid: Boolean

    companion object {
        private const val SCHEME = "parkinglotapp"

        // Parsers by link host; these are the hosts the app builds itself, those the server's
        // scan answers give (merchant dynamic pay, EV charging) and the bootstrap's links to sets
        // of lots.
        private val parsers: Map<String, (Uri) -> AppLinks> = mapOf(
            "query_taipei_tpqr_bill" to ::PaymentLink,
            "open_web_page" to ::UrlLink,
            "dynamic_pay" to ::KeyLink,
            "element_pay" to ::CodeLink,
            "parkinglots" to ::CollectionLink
        )

        @JvmStatic
        fun isAppLink(uri: Uri): Boolean = uri.scheme == SCHEME

        /**
         * The parsed link, or null when the uri is no app link, its host is unknown or its query
         * is invalid.
         */
        @JvmStatic
        fun parse(uri: Uri): AppLinks? {
            if (!isAppLink(uri)) return null
            return parsers[uri.host]?.invoke(uri)?.takeIf { it.isValid }
        }

        @JvmStatic
        fun canHandle(uri: Uri): Boolean = parse(uri) != null
    }
}
