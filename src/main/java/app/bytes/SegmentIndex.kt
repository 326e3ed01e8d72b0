/*
 * Finds an offset's position in the int array from segment.y() by binary search, taking either an
 * exact match or the insertion point.
 */
package app.bytes

import okio.b0_2

internal object SegmentIndex {
    fun binarySearch(array: IntArray, value: Int, start: Int, end: Int): Int {
        var lo = start
        var hi = end - 1
        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid
            }
        }
        return -lo - 1
    }

    fun segmentForOffset(segment: b0_2, offset: Int): Int {
        val searchOffset = offset + 1
        val index = binarySearch(segment.y(), searchOffset, 0, segment.z().size)
        // A miss returns -(insertion point)-1, which inv() undoes: for value 6 in [3, 5, 8] the
        // search returns -3 and inv() gives 2.
        return if (index >= 0) index else index.inv()
    }
}
