/*
 * Measures UTF-8 bytes in UTF-16 chars, parses hex digits and writes byte strings into a Buffer.
 * utf16LengthOfCodePoints delegates to a single-pass decoder that rejects bad sequences as it
 * counts, and hexDigitValue delegates to a digit parser. The decoder keeps no state between calls:
 * each call walks the array from the start, sorts bytes by lead-byte class, and stops at the
 * requested code point or at the first rejected one.
 */
package app.bytes

import qg.Buffer
import qg.ByteString

/**
 * -1 means a rejected sequence or character came before the requested code point; an index past
 * the end yields the full UTF-16 length.
 */
fun ByteArray.utf16LengthOfCodePoints(codePointIndex: Int): Int {
    return utf16LengthOfBytes(codePointIndex)
}

/**
 * Throws IllegalArgumentException for anything outside 0-9, a-f and A-F.
 */
fun Char.hexDigitValue(): Int {
    return parseHexDigit(this)
}

/**
 * Returns the number of UTF-16 chars before the code point at [codePointIndex], or the total if
 * there are fewer code points. Returns -1 if a malformed sequence, a replacement character or a
 * control character other than '\n' and '\r' comes first.
 */
private fun ByteArray.utf16LengthOfBytes(codePointIndex: Int): Int {
    // The target check always runs before a code point is added, so the result excludes it; for
    // "aé" and codePointIndex 1, 'a' adds 1 and the call returns 1 when it reaches the é.
    var index = 0
    var utf16Length = 0
    var codePointCount = 0
    while (index < size) {
        val c0 = this[index].toInt()
        // Bytes are signed, so a non-negative value is ASCII and lead-byte classes are told apart
        // by arithmetic shifts: 0xC3 reads as -61, and -61 shr 5 is -2.
        if (c0 >= 0) { // isASCII
            if (codePointCount++ == codePointIndex) return utf16Length
            val isDisallowed = (c0 != '\n'.code
                    && c0 != '\r'.code
                    && (c0 in 0x0000 until 0x0020 || c0 in 0x007f until 0x00a0))
                    || c0 == 0xfffd
            if (isDisallowed) return -1

            utf16Length += if (c0 < 0x10000) 1 else 2

            index++

            // Consume the rest of a run of ASCII bytes.
            while (index < size) {
                // Stays in this loop over a run of ASCII bytes and leaves at the first byte with
                // its high bit set.
                val p = this[index].toInt()
                if (p < 0) break // isASCII
                index++
                if (codePointCount++ == codePointIndex) return utf16Length
                val isDisallowed2 = (p != '\n'.code
                        && p != '\r'.code
                        && (p in 0x0000 until 0x0020 || p in 0x007f until 0x00a0))
                        || p == 0xfffd
                if (isDisallowed2) return -1
                utf16Length += if (p < 0x10000) 1 else 2
            }
        } else if ((c0 shr 5) == -2) { // isTwoByteClass
            // In every error branch, a request for exactly this code point still gets an answer,
            // because everything before it was valid; any other request gets -1.
            if (size <= index + 1) {
                if (codePointCount == codePointIndex) return utf16Length
                return -1
            }
            val c1 = this[index + 1].toInt()
            if ((c1 and 0xc0) != 0x80) { // validateUtf8
                if (codePointCount == codePointIndex) return utf16Length
                return -1
            }
            // Folds the two bytes into one value: 0xC3 0xA9 gives 0xE9, which adds 1 to
            // utf16Length.
            val codePoint = 0x00000f80 xor c1 xor (c0 shl 6)
            if (codePoint < 0x80) {
                if (codePointCount == codePointIndex) return utf16Length
                return -1 // Reject overlong encodings.
            }
            if (codePointCount++ == codePointIndex) return utf16Length
            val isDisallowed3 = (codePoint != '\n'.code
                    && codePoint != '\r'.code
                    && (codePoint in 0x0000 until 0x0020 || codePoint in 0x007f until 0x00a0))
                    || codePoint == 0xfffd
            if (isDisallowed3) return -1
            utf16Length += if (codePoint < 0x10000) 1 else 2

            index += 2
        } else if ((c0 shr 4) == -2) { // isThreeByteClass
            if (size <= index + 2) {
                if (codePointCount == codePointIndex) return utf16Length
                return -1
            }
            val c1 = this[index + 1].toInt()
            if ((c1 and 0xc0) != 0x80) { // validateUtf8
                if (codePointCount == codePointIndex) return utf16Length
                return -1
            }
            val c2 = this[index + 2].toInt()
            if ((c2 and 0xc0) != 0x80) { // validateUtf8
                if (codePointCount == codePointIndex) return utf16Length
                return -1
            }
            // Three-byte values below 0x800 or inside the surrogate range are rejected before they
            // are counted.
            val codePoint = c2 xor 0xfffe1f80.toInt() xor (c1 shl 6) xor (c0 shl 12)
            when {
                codePoint < 0x800 -> {
                    if (codePointCount == codePointIndex) return utf16Length
                    return -1 // Reject overlong encodings.
                }
                codePoint in 0xd800..0xdfff -> {
                    if (codePointCount == codePointIndex) return utf16Length
                    return -1 // Reject surrogates.
                }
                else -> {
                    if (codePointCount++ == codePointIndex) return utf16Length
                    val isDisallowed4 = (codePoint != '\n'.code
                            && codePoint != '\r'.code
                            && (codePoint in 0x0000 until 0x0020 || codePoint in 0x007f until 0x00a0))
                            || codePoint == 0xfffd
                    if (isDisallowed4) return -1
                    utf16Length += if (codePoint < 0x10000) 1 else 2

                    index += 3
                }
            }
        } else if ((c0 shr 3) == -2) { // isFourByteClass
            if (size <= index + 3) {
                if (codePointCount == codePointIndex) return utf16Length
                return -1
            }
            val c1 = this[index + 1].toInt()
            if ((c1 and 0xc0) != 0x80) { // validateUtf8
                if (codePointCount == codePointIndex) return utf16Length
                return -1
            }
            val c2 = this[index + 2].toInt()
            if ((c2 and 0xc0) != 0x80) { // validateUtf8
                if (codePointCount == codePointIndex) return utf16Length
                return -1
            }
            val c3 = this[index + 3].toInt()
            if ((c3 and 0xc0) != 0x80) { // validateUtf8
                if (codePointCount == codePointIndex) return utf16Length
                return -1
            }
            val codePoint =
                c3 xor 0x381f80 xor (c2 shl 6) xor (c1 shl 12) xor (c0 shl 18)
            if (codePoint > 0x10ffff) {
                if (codePointCount == codePointIndex) return utf16Length
                return -1 // Reject code points larger than the Unicode maximum.
            } else if (codePoint in 0xd800..0xdfff) {
                if (codePointCount == codePointIndex) return utf16Length
                return -1 // Reject partial surrogates.
            }
            if (codePoint < 0x10000) {
                if (codePointCount == codePointIndex) return utf16Length
                return -1 // Reject overlong encodings.
            } else {
                if (codePointCount++ == codePointIndex) return utf16Length
                val isDisallowed5 = (codePoint != '\n'.code
                        && codePoint != '\r'.code
                        && (codePoint in 0x0000 until 0x0020 || codePoint in 0x007f until 0x00a0))
                        || codePoint == 0xfffd
                if (isDisallowed5) return -1
                // Code points of 0x10000 and above take two UTF-16 chars: F0 9F 98 80 decodes to
                // 0x1F600 and adds 2.
                utf16Length += if (codePoint < 0x10000) 1 else 2 // Surrogate pair!

                index += 4
            }
        } else {
            // Not a valid leading byte.
            if (codePointCount == codePointIndex) return utf16Length
            // A stray continuation byte (0x80 to 0xBF) or a byte from 0xF8 upward ends up here.
            return -1
        }
    }

    // Reached when fewer than codePointIndex + 1 code points exist and all were accepted; an empty
    // array gives 0.
    return utf16Length
}

/**
 * Copies byteCount bytes of this string's data, starting at offset, into buffer.
 */
internal fun ByteString.writeTo(
    buffer: Buffer,
    offset: Int,
    byteCount: Int
) {
    buffer.write(data, offset, byteCount)
}

/**
 * Lowercase digits indexed by nibble value, so index 10 gives 'a'.
 */
internal val HEX_DIGIT_CHARS = "0123456789abcdef".toCharArray()

/**
 * Returns the value of the hex digit [c].
 */
private fun parseHexDigit(c: Char): Int {
    // Accepts both cases, so 'B' and 'b' both give 11.
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
