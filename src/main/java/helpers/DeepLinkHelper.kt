package helpers

/**
 * The deep-link presenter's helper, handed to DeepLinkingPresenter by the component. Nothing in
 * the tree calls a member on it yet.
 */
class DeepLinkHelper
