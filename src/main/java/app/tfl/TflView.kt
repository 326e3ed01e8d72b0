/*
 * Receives the presenter's display calls for the loading state, the hint, the selected map tab and
 * the overlay.
 */
package app.tfl

interface TflView {

    fun showLoading()

    fun showHint()

    fun setMapType(tflMapType: TflPresenter.TflMapType)

    fun showMapOverlay(
            alpha: Float,
            scale: Float,
            tflOverlayImage: Int)
}
