package random

import java.util.Random

/**
 * Base for generators that delegate to a [java.util.Random].
 */
public abstract class JavaRandomBase : AbstractRandom() {
    /**
     * Returns an implementation of `java.util.Random` to delegate to.
     */
    public abstract fun random(): Random

    /**
     * Reduces one full nextInt draw to bitCount bits through takeUpperBits.
     */
    override fun nextBounded(bitCount: Int): Int =
        takeUpperBits(random().nextInt(), bitCount)

    override fun nextRaw(): Int = random().nextInt()
}
