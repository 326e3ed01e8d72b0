/*
 * Subclass of a_2 that passes 1 as the third argument. Its equality treats all empty instances as
 * equal, and every empty one hashes to -1 to stay consistent with that. The companion returns one
 * shared instance built from 1 and 0.
 */
package n7

class c_2(first: Int, last: Int) : a_2(first, last, 1) {

    fun g(): Int? = a()

    fun f(): Int? = b()

    override fun isEmpty(): Boolean = a() > b()

    override fun equals(other: Any?): Boolean = other is c_2 && (isEmpty() && other.isEmpty() || a() == other.a() && b() == other.b())

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * a() + b()

    override fun toString(): String = "${a()}..${b()}"

    companion object {
        /** An empty range of values of type Int. */
        private val g: c_2 = c_2(1, 0)

        fun a(): c_2 = g
    }
}
