/*
 * Comparator that orders comparable values by their own compareTo; reversed() hands back the
 * shared descending singleton.
 */
package app.compare

import java.util.Comparator

internal class AscendingComparator private constructor() : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator.instance

    companion object {
        val instance = AscendingComparator()
    }

}
