/*
 * Checks UTF-8 bytes while counting the UTF-16 chars that come before a target code point, and
 * also offers small hex and buffer helpers. The counter picks a one- to four-byte decode from the
 * lead byte. It rejects overlong forms, surrogates, values past U+10FFFF, truncated sequences and
 * most control characters.
 */
package app.bytes

import okio.Buffer
import okio.ByteString

internal object Utf8Codec {

    private val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    /**
     * Walks the UTF-8 code points of [bytes] and returns the number of UTF-16 chars that precede the code point at
     * index [beginIndex], or the total char count if [bytes] holds fewer code points. Returns -1 when a malformed
     * sequence, a control character other than '\n' and '\r', or U+FFFD comes before that index.
     */
    fun countUtf8CodePoints(bytes: ByteArray, beginIndex: Int): Int =
        countValidCodePoints(bytes, beginIndex)

    /**
     * Accepts either letter case, so 'F' and 'f' both give 15; any other char throws
     * IllegalArgumentException.
     */
    fun parseHexDigit(c: Char): Int = hexDigitValue(c)

    /**
     * Copies length bytes, starting at startIndex of the segment's byte array, into buffer; that
     * range must lie within the segment.
     */
    fun writeToBuffer(segment: ByteString, buffer: Buffer, startIndex: Int, length: Int) {
        buffer.write(
            segment.toByteArray(),
            startIndex,
            length
        )
    }

    fun hexDigits(): CharArray = HEX_DIGITS

    /**
     * Digits map to 0..9 and letters to 10..15, so 'a' gives 10.
     */
    private fun hexDigitValue(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }

    /**
     * Only the bytes up to the target code point are read; anything after it never affects the
     * result.
     */
    private fun countValidCodePoints(bytes: ByteArray, beginIndex: Int): Int {
        var i = 0
        var codePoints = 0
        var chars = 0
        val limit = bytes.size

        while (i < limit) {
            val lead = bytes[i].toInt()
            if (lead >= 0) {
                // The post-increment compares the count from before this code point: for "ab" with
                // beginIndex 1, 'a' adds one char and 'b' returns 1.
                if (codePoints++ == beginIndex) return chars

                // Rejects controls such as tab 0x09 or DEL 0x7F, while LF and CR pass.
                if (lead != 0x0A && lead != 0x0D && (lead in 0x00..0x1F || lead in 0x7F..0x9F) || lead == 0xFFFD) {
                    return -1
                }
                chars += if (lead < 0x10000) 1 else 2
                i++

                while (i < limit && bytes[i] >= 0) {
                    // Consumes the following run of ASCII bytes with the same target check and
                    // control filter, without going back through the lead dispatch.
                    val next = bytes[i].toInt()
                    if (codePoints++ == beginIndex) return chars

                    if (next != 0x0A && next != 0x0D && (next in 0x00..0x1F || next in 0x7F..0x9F) || next == 0xFFFD) {
                        return -1
                    }
                    chars += if (next < 0x10000) 1 else 2
                    i++
                }
                continue
            }

            // Bytes are signed, so a 110xxxxx lead such as 0xC3 becomes -61, and -61 shr 5 is -2.
            if ((lead shr 5) == -2) {
                if (limit <= i + 1) {
                    return if (codePoints == beginIndex) chars else -1
                }

                val second = bytes[i + 1].toInt()
                if ((second and 0xC0) != 0x80) return if (codePoints == beginIndex) chars else -1

                // The xor constant strips the UTF-8 marker bits of the sign-extended bytes.
                val candidate =
                    (lead shl 6) xor (second xor 0x0F80)

                // For C3 A9, (-61 shl 6) xor (-87 xor 0x0F80) gives 0xE9; any result below 0x80 is
                // an overlong encoding of ASCII and fails.
                if (candidate < 0x80) return if (codePoints == beginIndex) chars else -1
                // The target check comes only after structural validation, so a malformed sequence
                // at beginIndex returns the chars before it rather than -1.
                if (codePoints++ == beginIndex) return chars
                if (candidate != 0x0A && candidate != 0x0D &&
                    (candidate in 0x00..0x1F || candidate in 0x7F..0x9F) || candidate == 0xFFFD
                ) {
                    return -1
                }
                chars += if (candidate < 0x10000) 1 else 2
                i += 2
                continue
            }

            // Likewise 1110xxxx leads give -2: 0xE2 is -30, and -30 shr 4 is -2.
            if ((lead shr 4) == -2) {
                val needed = i + 2
                if (limit <= needed) {
                    return if (codePoints == beginIndex) chars else -1
                }

                val second = bytes[i + 1].toInt()
                if ((second and 0xC0) != 0x80) return if (codePoints == beginIndex) chars else -1

                val third = bytes[i + 2].toInt()
                if ((third and 0xC0) != 0x80) return if (codePoints == beginIndex) chars else -1

                val candidate = (lead shl 12) xor
                    (second shl 6) xor
                    (third xor 0xFFFE1F80.toInt())

                // Values below 0x800 are overlong, and 0xD800..0xDFFF are surrogate halves that
                // UTF-8 may not encode.
                if (candidate < 0x800) return if (codePoints == beginIndex) chars else -1
                if (candidate in 0xD800..0xDFFF) return if (codePoints == beginIndex) chars else -1
                if (codePoints++ == beginIndex) return chars
                if (candidate != 0x0A && candidate != 0x0D &&
                    (candidate in 0x00..0x1F || candidate in 0x7F..0x9F) || candidate == 0xFFFD
                ) {
                    return -1
                }
                chars += if (candidate < 0x10000) 1 else 2
                i += 3
                continue
            }

            if ((lead shr 3) == -2) {
                val needed = i + 3
                if (limit <= needed) {
                    return if (codePoints == beginIndex) chars else -1
                }

                val second = bytes[i + 1].toInt()
                if ((second and 0xC0) != 0x80) return if (codePoints == beginIndex) chars else -1

                val third = bytes[i + 2].toInt()
                if ((third and 0xC0) != 0x80) return if (codePoints == beginIndex) chars else -1

                val fourth = bytes[i + 3].toInt()
                if ((fourth and 0xC0) != 0x80) return if (codePoints == beginIndex) chars else -1

                val candidate = (lead shl 18) xor
                    (second shl 12) xor
                    (third shl 6) xor
                    (fourth xor 0x381F80)

                // A valid four-byte result lies in 0x10000..0x10FFFF and counts as two UTF-16
                // chars, a surrogate pair.
                if (candidate > 0x10FFFF) return if (codePoints == beginIndex) chars else -1
                if (candidate in 0xD800..0xDFFF) return if (codePoints == beginIndex) chars else -1
                if (candidate < 0x10000) return if (codePoints == beginIndex) chars else -1
                if (codePoints++ == beginIndex) return chars
                if (candidate != 0x0A && candidate != 0x0D &&
                    (candidate in 0x00..0x1F || candidate in 0x7F..0x9F) || candidate == 0xFFFD
                ) {
                    return -1
                }
                chars += if (candidate < 0x10000) 1 else 2
                i += 4
                continue
            }

            // A continuation byte, or any byte from 0xF8 up, cannot start a sequence, so the walk
            // stops here.
            return if (codePoints == beginIndex) chars else -1
        }

        // Reached only when beginIndex is at or past the number of code points, so "ab" with
        // beginIndex 5 returns 2.
        return chars
    }
}
