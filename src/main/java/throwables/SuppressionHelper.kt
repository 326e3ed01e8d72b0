/*
 * Attaches one throwable to another as suppressed through an addSuppressed method found by
 * reflection, looked up once when MethodCache is first used, and supplies a new
 * ThreadLocalJavaRandom as the default AbstractRandom.
 */
package throwables

import java.lang.reflect.Method

import random.AbstractRandom
import random.ThreadLocalJavaRandom

open class SuppressionHelper {

    /**
     * If the lookup found no such method, ?. skips invoke and nothing is attached.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        MethodCache.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun defaultRandom(): AbstractRandom = ThreadLocalJavaRandom()

    // Throwable's suppression methods, looked up by reflection; null when the platform lacks them
    private object MethodCache {
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
