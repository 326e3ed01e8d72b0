package more

/**
 * Returns the same MoreView instance it was built with.
 */
class MoreViewWrapper(private val view: MoreView) {
    fun getView(): MoreView = view
}
