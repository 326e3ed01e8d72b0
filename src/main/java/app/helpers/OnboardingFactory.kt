package app.helpers

import android.app.Activity
import androidx.annotation.StringRes
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

import com.evritra.londonguide.R

class OnboardingFactory {

    /**
     * Returns the builder without showing it so callers can configure it further: they set the
     * target. The back button never dismisses this prompt.
     */
    fun buildOnboarding(activity: Activity, @StringRes textId: Int): MaterialTapTargetPrompt.Builder = MaterialTapTargetPrompt.Builder(activity, R.style.OnboardingStyle)
        .setPrimaryText(textId)
        .setAnimationInterpolator(FastOutSlowInInterpolator())
        .setPromptFocal(RectanglePromptFocal())
        .setBackButtonDismissEnabled(false)
}
