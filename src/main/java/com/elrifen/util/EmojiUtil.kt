/*
 * Builds emoji strings once from Unicode code points and exposes them to Java as static fields via
 * JvmField.
 */
package com.elrifen.util

object EmojiUtil {
    /**
     * Code points above 0xFFFF, such as 0x1F697, become a two-char surrogate pair; 0x2665 stays a
     * single char.
     */
    private fun parseEmoji(codePoint: Int): String = String(Character.toChars(codePoint))

    @JvmField
    val CAR: String = parseEmoji(0x1F697)

    @JvmField
    val SMOKE: String = parseEmoji(0x1F4A8)

    @JvmField
    val ASTONISHED_FACE: String = parseEmoji(0x1F632)

    @JvmField
    val CANDLE: String = parseEmoji(0x1F56F)

    @JvmField
    val PIN: String = parseEmoji(0x1F4CC)

    @JvmField
    val HEART: String = parseEmoji(0x2665)

    @JvmField
    val PRAY: String = parseEmoji(0x1F64F)

    @JvmField
    val POINT_RIGHT: String = parseEmoji(0x1F449)
}
