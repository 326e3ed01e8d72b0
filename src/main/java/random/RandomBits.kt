package random

/**
 * Throws IllegalArgumentException when [from] until [until] holds no value.
 */
internal fun checkRange(from: Int, until: Int) {
    if (until <= from) throw IllegalArgumentException("Random range is empty: from $from until $until.")
}

/**
 * The index of the highest set bit of [value] read as unsigned, e.g. 8 gives 3 and Int.MIN_VALUE gives 31.
 */
internal fun log2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)

/**
 * The highest [bitCount] bits of [value] as a number in 0 until 2^bitCount; 0 bits give 0.
 */
internal fun takeUpperBits(value: Int, bitCount: Int): Int = if (bitCount == 0) 0 else value ushr (32 - bitCount)
