package deeplinking

/**
 * Holds the view that the deep-link presenter is built with.
 */
class DeepLinkingModule(private val view: DeepLinkingView) {
    fun getView(): DeepLinkingView = view
}
