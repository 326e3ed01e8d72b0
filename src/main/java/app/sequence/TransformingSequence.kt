/*
 * Lazily maps each element of the wrapped sequence through transformer as it is pulled, opening a
 * fresh source iterator per iteration.
 */
package app.sequence

internal class TransformingSequence<T, R>  constructor (
        private val sequence: Sequence<T>,
        private val transformer: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun hasNext() = iterator.hasNext()
        override fun next(): R = transformer(iterator.next())
    }
}
