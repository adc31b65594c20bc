/*
 * Encrypts and decrypts strings with AES-CBC under a key string; encrypt puts its random IV in
 * front of the cipher text, and decrypt splits the IV back off the first 16 bytes, so decrypt
 * expects exactly that layout.
 */
package com.elrifen.util

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtils {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    // The AES key is the SHA-256 digest of the key string.
    private fun secretKey(key: String) =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)), "AES")

    /**
     * Returns Base64 of a random 16-byte IV followed by the cipher text.
     */
    @JvmStatic
    fun encrypt(key: String, value: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), IvParameterSpec(iv))
        // Example: "abc" pads to one 16-byte block, so 16 IV bytes plus 16 cipher bytes give 32
        // bytes, or 44 Base64 characters.
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(key: String, value: String?): String {
        val bytes = Base64.decode(value, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // A decoded value shorter than 16 bytes cannot supply the IV, and the IV spec throws.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }
}
