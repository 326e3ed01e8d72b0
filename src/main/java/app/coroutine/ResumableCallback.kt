package app.coroutine

/**
 * The callback interface for resuming type parameter's [T] awaiting continuation.
 * @param T The type of awaiting object.
 */
interface ResumableCallback<in T> {

    /**
     * Returns the context of awaiting coroutine.
     * @return The [ElementContext]'s context of awaiting coroutine.
     */
    public val context: ElementContext

    /**
     * Called when the awaiting object is fully resolved.
     * @param result The resolved object.
     */
    public fun resumeWith(result: Any?)
}
