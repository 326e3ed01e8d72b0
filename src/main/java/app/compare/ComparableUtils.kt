package app.compare

internal object ComparableUtils {

    // The bound is a star projection, so the comparison goes through an unchecked cast
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<*>> compareNullSafe(a: T?, b: T?): Int = when {
        // Same reference, both null included, is 0; otherwise null sorts before any value.
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> (a as Comparable<Any>).compareTo(b)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<in T>> naturalOrder(): Comparator<T> = AscendingComparator.instance as Comparator<T>

}
