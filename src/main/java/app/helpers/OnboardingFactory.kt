package app.helpers

import android.app.Activity
import androidx.annotation.IdRes
import focal.PromptFocalShape
import interpolator.PromptInterpolator
import prompt.TargetPrompt

import com.evritra.londonguide.R

class OnboardingFactory {

    /**
     * Returns the builder without showing it so callers can configure it further. The back button
     * never dismisses this prompt.
     */
    fun buildOnboarding(activity: Activity, @IdRes targetId: Int): TargetPrompt.Builder = TargetPrompt.Builder(activity, R.style.OnboardingStyle)
        .setTarget(targetId)
        .setAnimationInterpolator(PromptInterpolator())
        .setPromptFocal(PromptFocalShape())
        .setBackButtonDismissEnabled(false)
}
