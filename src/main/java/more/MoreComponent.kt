package more

import com.evritra.londonguide.feature.more.MoreFragment

interface MoreComponent {
    /**
     * Injects dependencies into the More tab.
     */
    fun inject(moreFragment: MoreFragment)
}
