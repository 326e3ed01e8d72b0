package okio

/**
 * The segment table of a [ByteString] that spans several buffer segments, as Buffer.snapshot() makes: okio keeps
 * that class (SegmentedByteString) package-private, so this reads it from inside the package. y() is its directory,
 * whose first z().size entries are where the segments end, and z() the segments' byte arrays.
 */
class b0_2(private val bytes: ByteString) {
    fun y(): IntArray = (bytes as SegmentedByteString).directory

    fun z(): Array<ByteArray> = (bytes as SegmentedByteString).segments
}
