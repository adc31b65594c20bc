/*
 * Finds which segment of a SegmentedByteString holds a byte position by binary-searching the first
 * segments.size entries of its directory for pos + 1.
 */
package app.bytes

import qg.SegmentedByteString

fun IntArray.binarySearchInts(value: Int, fromIndex: Int, toIndex: Int) : Int {
    var left = fromIndex
    var right = toIndex - 1

    while (left <= right) {
        val mid = (left + right) ushr 1
        val midVal = this[mid]
        if (midVal < value) {
            left = mid + 1
        } else if (midVal > value) {
            right = mid - 1
        } else {
            return mid
        }
    }

    return -(left +1)
}

fun SegmentedByteString.segmentIndexOf(pos: Int): Int {
    val index = directory.binarySearchInts(pos+1, 0, segments.size)

    // inv() turns a miss, -(insertion + 1), back into the insertion point: directory [3, 7] with
    // pos 4 searches for 5 and gives 1.
    return if (index < 0) {
        index.inv()
    } else {
        index
    }
}
