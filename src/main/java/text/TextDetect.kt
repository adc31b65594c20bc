package text

import java.io.EOFException

import mf.j_2

import qg.b_2

// Looks at up to 16 code points from the start of the buffer and reports false
// as soon as one is a control character that is not whitespace.
fun b_2.isText(): Boolean {
    // Any EOFException from the reads below is caught at the end and means the prefix is not text.
    try {
        val prefix = b_2()
        val byteCount = j_2.g(size, 64L)
        W(prefix, 0, byteCount)

        for (i in 0 until 16) {
            if (prefix.C()) {
                break // Truncated by end of file.
            }
            val codePoint = prefix.J0()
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
