/*
 * Top-level helpers that build c_2 and a_2 values, plus minimum, maximum and clamping of numbers.
 */
package n7

/**
 * The upper bound is exclusive: 3.h(5) gives c_2(3, 4). The MIN_VALUE guard keeps to - 1 from
 * overflowing by returning the shared c_2 instance instead.
 */
fun Int.h(to: Int): c_2 = if (to <= Int.MIN_VALUE) c_2.a() else c_2(this, to - 1)

fun Int.f(to: Int): a_2 = a_2.a(this, to, -1)

fun a_2.g(step: Int): a_2 {
    e_2.a(step > 0, step)
    // The step keeps its sign when c() is positive and is negated otherwise.
    return a_2.a(a(), b(), if (c() > 0) step else -step)
}

fun c(a: Int, b: Int): Int = if (a < b) a else b

fun d(a: Long, b: Long): Long = if (a < b) a else b

fun b(a: Int, b: Int): Int = if (a > b) a else b

fun Int.e(minimumValue: Int, maximumValue: Int): Int {
    // Clamps into the closed range, so 7.e(0, 5) returns 5; an inverted range throws.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}
