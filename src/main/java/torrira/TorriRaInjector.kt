package torrira

import com.evritra.londonguide.feature.tfl.status.TorriRaActivity

interface TorriRaInjector {
    /**
     * Supplies TorriRaActivity's dependencies before the activity uses them.
     */
    fun inject(viewTflLineActivity: TorriRaActivity)
}
