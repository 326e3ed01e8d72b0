package deeplinking

import com.evritra.londonguide.feature.deeplinking.DeepLinkingActivity

interface DeepLinkingComponent {
    /**
     * Injects dependencies into the deep-link entry activity.
     */
    fun inject(deepLinkingActivity: DeepLinkingActivity)
}
