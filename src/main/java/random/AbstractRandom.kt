package random

import java.io.Serializable
import throwables.PlatformRandomProvider

/**
 * Base class of the random number generators.
 */
public abstract class AbstractRandom {

    /**
     * Default generator that delegates to the platform's random implementation.
     */
    public companion object Default : AbstractRandom(), Serializable {
        /**
         * Created once with the companion; all three overrides forward to it.
         */
        private val defaultInstance: AbstractRandom = PlatformRandomProvider.instance.defaultRandom()

        override fun nextRaw(): Int = defaultInstance.nextRaw()
        override fun nextIntInRange(from: Int, until: Int): Int = defaultInstance.nextIntInRange(from, until)
        override fun nextBounded(bitCount: Int): Int = defaultInstance.nextBounded(bitCount)
    }

    /**
     * Returns the next pseudorandom, uniformly distributed [Int] value
     * from this random number generator's sequence.
     */
    public abstract fun nextRaw(): Int

    /**
     * Returns a random Int number between [from] (inclusive) and [until] (exclusive).
     *
     * Depending on the range size different algorithms of random numbers
     * generation are used.
     */
    public open fun nextIntInRange(from: Int, until: Int): Int {
        checkRange(from, until)
        // n overflows to a negative value when the range is wider than Int.MAX_VALUE, e.g. from =
        // Int.MIN_VALUE, until = 1.
        val n = until - from

        // Int.MIN_VALUE here means a size of exactly 2^31, e.g. from = Int.MIN_VALUE, until = 0.
        if (n > 0 || n == Int.MIN_VALUE) {
            // n and -n keeps only the lowest set bit, which equals n only for powers of two.
            if ((n and -n) == n) { // n is a power of 2
                val bitCount = log2(n)
                return from + nextBounded(bitCount)
            }

            // n is not a power of 2
            var bits: Int
            var v: Int
            do {
                // The shift clears the sign bit, giving a uniform value in [0, 2^31).
                bits = nextRaw() ushr 1
                v = bits % n
            } while (bits - v + (n - 1) < 0)
            return from + v
        }

        // can't represent range size with positive Int
        // falling back to simple rejection sampling
        while (true) {
            // The range here is wider than 2^31, so each raw draw lands in it with probability
            // above one half.
            val r = nextRaw()
            if (r in from until until) {
                return r
            }
        }
    }

    /**
     * Returns an Int number from the sequence of random numbers
     * uniformly distributed in the range `[0, 2^bitCount)`.
     */
    public abstract fun nextBounded(bitCount: Int): Int
}
