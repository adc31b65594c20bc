/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns 64 lowercase hex characters.
 */
package com.elrifen.util

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

object SecureUtil {
    @JvmStatic
    fun sha256(input: String): String {
        val bytes = MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray(StandardCharsets.UTF_8))
        val builder = StringBuilder(bytes.size * 2)
        for (byte in bytes) {
            // Masking with 0xff turns a signed byte such as -1 into 255, which prints as "ff".
            builder.append(String.format("%02x", byte.toInt() and 0xff))
        }
        return builder.toString()
    }
}
