package app.torrira

import com.evritra.londonguide.feature.tfl.status.time.TorriRaTimeFragment

interface TorriRaTimeInjector {

    /**
     * Called with the status-time fragment to inject into.
     */
    fun inject(fragment: TorriRaTimeFragment)

}
