package random

import java.util.Random

/**
 * Implementation of [AbstractRandom] that keeps one [Random] per thread.
 */
public class ThreadLocalJavaRandom : JavaRandomBase() {
    private val implStorage = RandomThreadLocal()
    /**
     * Each thread gets its own Random from implStorage, so no generator state is shared.
     */
    override fun random(): Random = implStorage.get()
}
