/*
 * Comparator that orders comparable values in reverse by calling compareTo with the operands
 * swapped; reversed() returns the shared ascending singleton.
 */
package app.compare

import java.util.Comparator

internal class DescendingComparator private constructor() : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator.instance

    companion object {
        val instance = DescendingComparator()
    }

}
