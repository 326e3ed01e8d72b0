/*
 * Iterates an array in index order; reading past the end undoes the index step and throws
 * NoSuchElementException instead of an index error.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class a_2<T>(
    private val array: Array<out T>
) : Iterator<T> {
    private var c: Int = 0
    override fun hasNext(): Boolean = c < array.size

    override fun next(): T {
        try {
            return array[c++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            c--
            throw NoSuchElementException(e.message)
        }

    }

}
