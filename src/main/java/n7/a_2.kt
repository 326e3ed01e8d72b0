package n7

/**
 * Ints from [first] to [last] by [step]: a() is first, b() last and c() step.
 */
open class a_2(private val first: Int, private val last: Int, private val step: Int) {

    fun a(): Int = first

    fun b(): Int = last

    fun c(): Int = step

    /**
     * Empty when last lies before first in the direction of the step.
     */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    companion object {
        fun a(first: Int, last: Int, step: Int): a_2 = a_2(first, last, step)
    }
}
