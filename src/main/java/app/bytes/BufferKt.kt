package app.bytes

import qg.Buffer
import qg.Options
import qg.Segment
import qg.asUtf8ToByteArray

/**
 * Lowercase hex digits as UTF-8 bytes, so a value 0..15 indexes its digit byte.
 */
internal val HEX_DIGIT_BYTES = "0123456789abcdef".asUtf8ToByteArray()

/**
 * Returns true if the bytes of [segment] from [segmentPos] on, continuing into the following
 * segments, equal `bytes` from [bytesOffset] until [bytesLimit].
 */
internal fun rangeEquals(
    segment: Segment,
    segmentPos: Int,
    bytes: ByteArray,
    bytesOffset: Int,
    bytesLimit: Int
): Boolean {
    var segment = segment
    var segmentPos = segmentPos
    var segmentData = segment.data
    var segmentLimit = segment.limit

    var i = bytesOffset
    while (i < bytesLimit) {
        if (segmentPos == segmentLimit) {
            // Never checks for the end of the data, so the segments must hold at least bytesLimit
            // - bytesOffset bytes from segmentPos.
            segment = segment.next!!
            segmentData = segment.data
            segmentPos = segment.pos
            segmentLimit = segment.limit
        }

        if (segmentData[segmentPos] != bytes[i]) return false

        segmentPos++
        i++
    }

    return true
}

/**
 * Reads the line that ends at [newline] and drops its "\n" or "\r\n" terminator.
 */
internal fun Buffer.readUtf8Line(newline: Long): String {
    // newline is the index of the '\n'; newline > 0 keeps the '\r' lookup from reading index -1.
    // For "ab\r\n", newline is 3, so this reads "ab" and skips 2 bytes.
    return if (newline > 0 && this[newline - 1] == '\r'.code.toByte()) {
        val result = readUtf8(newline - 1)
        skip(2)
        result
    } else {
        val result = readUtf8(newline)
        skip(1)
        result
    }
}

/**
 * Returns an index in `options`, -2 if the buffer ends before an option can be selected and
 * `selectTruncated` is set, or -1 if none match.
 */
internal fun Buffer.select(options: Options, selectTruncated: Boolean = false): Int {
    // An empty buffer can select nothing.
    val s = this.head ?: return if (selectTruncated) -2 else -1

    var head: Segment = s
    var data = s.data
    var pos = s.pos
    var limit = s.limit

    val trie = options.trie
    var seg: Segment? = head

    var prefixIndex = -1
    var trieIndex = 0

    navigate@ while (true) {
        // Each trie node starts with two ints: its kind, then the option index that ends here or
        // -1.
        val node = trie[trieIndex++]
        val prefix = trie[trieIndex++]
        if (prefix != -1) prefixIndex = prefix

        // Stop once the buffer is exhausted.
        if (seg == null) break

        // A negative node scans a run of bytes; any other node selects one byte among its choices.
        if (node < 0) {
            // A node of -3 scans a run of 3 bytes.
            val selectChoiceCount = node * -1
            val nextStep: Int

            // Every byte of the run must match.
            val scanByteValues = trieIndex + selectChoiceCount
            while (true) {
                val byteValue = data[pos++].toInt() and 0xff
                val scanChoice = trie[trieIndex++]
                if (byteValue != scanChoice) return prefixIndex
                val end = trieIndex == scanByteValues
                if (pos == limit) {
                    seg = seg!!.next!!
                    pos = seg.pos
                    data = seg.data
                    limit = seg.limit
                    // The segments form a ring, so returning to head means every byte has been
                    // read.
                    if (seg === head) {
                        // The buffer ran out before the run was complete.
                        if (!end) break@navigate
                        seg = null
                    }
                }
                if (end) {
                    nextStep = trie[trieIndex]
                    break
                }
            }
            // A step of 0 or more is the selected option; a negative step is the negated trie
            // offset of the next node.
            if (nextStep >= 0) return nextStep
            trieIndex = -nextStep
            continue
        } else {
            val byteValue = data[pos++].toInt() and 0xff
            val selectChoiceCount = node
            val rangeLimit = trieIndex + selectChoiceCount
            val nextStep: Int
            while (true) {
                // No choice matched, so the longest option matched so far wins, or -1.
                if (trieIndex == rangeLimit) return prefixIndex
                if (byteValue == trie[trieIndex]) {
                    // The steps follow the choice bytes in the same order, so choice k's step sits
                    // selectChoiceCount ints after it.
                    nextStep = trie[trieIndex + selectChoiceCount]
                    if (pos == limit) {
                        seg = seg?.next
                        pos = seg!!.pos
                        data = seg.data
                        limit = seg.limit
                        if (seg === head) {
                            seg = null
                        }
                    }
                    break
                }
                trieIndex++
            }
            if (nextStep >= 0) return nextStep
            trieIndex = -nextStep
        }

    }
    // The buffer ended inside the trie, so a longer option might still match once more bytes
    // arrive.
    return if (selectTruncated) -2 else prefixIndex
}
