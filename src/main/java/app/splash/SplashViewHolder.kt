/*
 * Holds one SplashView reference and returns it unchanged from getView.
 */
package app.splash

class SplashViewHolder(private val view: SplashView) {

    fun getView(): SplashView {
        return this.view
    }
}
