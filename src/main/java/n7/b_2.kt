/*
 * Iterates from first toward last by step, including last. For first 1, last 5 and step 2 it
 * yields 1, 3, 5. If the step points away from last, it yields nothing.
 */
package n7

import java.util.NoSuchElementException

class b_2(first: Int, last: Int, step: Int) : IntIterator() {
    private val b = step
    private val c = last
    private var d: Boolean = if (step > 0) first <= last else first >= last
    private var e = if (d) first else c

    override fun hasNext(): Boolean = d

    override fun nextInt(): Int {
        val value = e
        // Reaching last ends iteration, and any further call throws.
        if (value == c) {
            if (!d) throw NoSuchElementException()
            d = false
        }
        else {
            e += b
        }
        return value
    }
}
