package app.sequence

/**
 * A sequence that can skip [n] more elements by itself.
 */
internal interface DropTakeSequence<T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}
