/*
 * Parses a payment link's type, store code, terminal code, amount and an "other" field that
 * carries a checksum. isValid fills the fields that toParams packs into StoreTerminalParams, so it
 * must run first. otherSuffix is used only in the check and never leaves the class.
 */
package app.deeplink

import android.net.Uri
import app.api.params.StoreTerminalParams
import app.links.AppLinks
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

class PaymentLink(link: Uri) : AppLinks(link) {
    /**
     * -1 marks type and amount as absent. A non-numeric value makes toInt throw into the catch,
     * leaving the field as it was.
     */
    private var type = -1
    private var storeCode = ""
    private var terminalCode = ""
    private var amount = -1
    private var otherPrefix = ""
    private var otherSuffix = ""

    override fun toParams(): Any {
        return StoreTerminalParams(
            channel = type,
            storeCode = storeCode,
            terminalCode = terminalCode,
            amount = amount,
            customID = otherPrefix
        )
    }

    // "other" holds an optional prefix and a checksum over all other fields
    override val isValid: Boolean
        get() {
            return try {
                link.getQueryParameter("type")?.let {
                    type = it.toInt()
                }
                link.getQueryParameter("store_code")?.let {
                    storeCode = it
                }
                link.getQueryParameter("terminal_code")?.let {
                    terminalCode = it
                }
                link.getQueryParameter("amount")?.let {
                    amount = it.toInt()
                }
                link.getQueryParameter("other")?.let {
                    // With a slash, the text before it is the prefix and the text after it is the
                    // checksum. Parts past a second slash are ignored: "A1/3f9c" gives prefix "A1"
                    // and suffix "3f9c".
                    if (it.contains("/")) {
                        val otherParts = it.split("/")
                        otherPrefix = otherParts[0]
                        otherSuffix = otherParts[1]
                    } else {
                        otherSuffix = it
                    }
                }
                // The fields are joined with no separator, so type 1, store "S", terminal "T",
                // amount 50 and prefix "" hash "1ST50".
                !(type == -1 || storeCode.isEmpty() || terminalCode.isEmpty()) &&
                        (amount != -1 && otherSuffix.isNotEmpty()) &&
                        otherSuffix == sha256Hex("${type}${storeCode}${terminalCode}${amount}${otherPrefix}")
            } catch (t: Throwable) {
                // The catch repeats the same test on whatever fields were set before the failure.
                !(type == -1 || storeCode.isEmpty() || terminalCode.isEmpty()) &&
                        (amount != -1 && otherSuffix.isNotEmpty()) &&
                        otherSuffix == sha256Hex("${type}${storeCode}${terminalCode}${amount}${otherPrefix}")
            }
        }

    // Hex of the first two bytes of the SHA-256 digest
    private fun sha256Hex(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(input.toByteArray(StandardCharsets.UTF_8))

        val firstTwoBytes = hash.take(2).toByteArray()

        return firstTwoBytes.joinToString("") { byte ->
            val hex = Integer.toHexString(byte.toInt() and 0xff)
            // Each byte is masked to 0..255 and zero-padded, so the result is always four
            // lowercase hex characters.
            if (hex.length == 1) "0$hex" else hex
        }
    }
}
