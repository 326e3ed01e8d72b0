package app.coroutine

/**
 * Defines the continuation's functional interceptor operations.
 */
interface ResumeInterceptor : ElementContext.ContextElement {

    /**
     * Defines the key for interceptor objects.
     * @property instance A unique instance of this key class.
     * @constructor Creates an instance of this key class.
     */
    class InterceptorKey private constructor() : ElementContext.ElementKey<ResumeInterceptor> {

        /**
         * The private constructor leaves instance as the only InterceptorKey, so every lookup uses
         * the same key object.
         */
        companion object {
            val instance = InterceptorKey()
        }
    }

    /**
     * Key is that same shared instance, so context[ResumeInterceptor.Key] and
     * context[InterceptorKey.instance] ask for the same element.
     */
    companion object {
        /**
         * Key instance for [ResumeInterceptor] elements.
         */
        val Key = InterceptorKey.instance
    }
    /**
     * Adds an interception layer in the continuation's awaiting tree.
     * @param T The continuated object type.
     * @param continuation The continuation to be intercepted.
     * @return The continuation intercepted.
     */
    fun <T> intercept(continuation: ResumableCallback<T>): ResumableCallback<T>

    /**
     * Releases a continuation that was returned by [intercept].
     */
    fun releaseInterceptedContinuation(continuation: ResumableCallback<*>)
}
