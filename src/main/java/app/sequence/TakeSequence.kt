package app.sequence

/**
 * Sequence that skips the first [count] elements of [source].
 */
internal class TakeSequence<T>(internal val source: Sequence<T>, internal val count: Int) : Sequence<T>, DropTakeSequence<T> {
    init {
        // A negative count is rejected here, so left never starts below zero.
        if (count < 0)
            throw IllegalArgumentException("count must be non-negative, but was $count.")
    }

    // When count + n overflows, drop from this sequence instead of merging the counts
    override fun drop(n: Int): Sequence<T> =
            (count + n).let { if (it < 0) TakeSequence(this, n) else TakeSequence(source, it) }

    /**
     * Skipping happens lazily on the first hasNext or next; with count 2 over a, b, c, d it yields
     * c, d.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = source.iterator()
        var left = count

        // Stops early when the source is shorter than count, leaving an empty result.
        private fun skip() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            skip()
            return iterator.hasNext()
        }

        override fun next(): T {
            skip()
            return iterator.next()
        }
    }
}
