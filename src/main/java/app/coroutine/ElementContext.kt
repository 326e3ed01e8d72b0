package app.coroutine

/**
 * Defines the local context of a coroutine.
 */
interface ElementContext {

    /**
     * An element of the [ElementContext].
     * The [ContextElement] is an element of itself.
     */
    interface ContextElement : ElementContext

    /**
     * Defines a [ContextElement]'s key.
     */
    interface ElementKey<E : ContextElement>

    /**
     * Gets the element corresponding to the key from the context.
     * @param E The type of requested element.
     * @param key The key of the requested element.
     * @return The requested element, if any.
     */
    operator fun <E : ContextElement> get(key: ElementKey<E>): E?
}
