package text

import java.io.EOFException

import okio.Buffer

// Looks at up to 16 code points from the start of the buffer and reports false
// as soon as one is a control character that is not whitespace.
fun Buffer.isText(): Boolean {
    // Any EOFException from the reads below is caught at the end and means the prefix is not text.
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64L)
        copyTo(prefix, 0, byteCount)

        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break // Truncated by end of file.
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Tab, newline and carriage return are control characters but also whitespace, so they
            // pass.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }

        return true
    } catch (_: EOFException) {
        return false // Truncated while decoding a code point.
    }
}
