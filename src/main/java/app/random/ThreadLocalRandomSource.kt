/*
 * Draws random values from the calling thread's ThreadLocalRandom, both for the shared Random
 * accessor and for bounded ints whose upper bound is exclusive.
 */
package app.random

import random.JavaRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource: JavaRandomBase() {
    override fun random(): Random = ThreadLocalRandom.current()

    override fun nextIntInRange(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
