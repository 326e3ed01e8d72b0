package app.nearby

/**
 * The nearby screen's view: NearbyPresenter only tracks, so it calls nothing on it.
 */
interface NearbyView
