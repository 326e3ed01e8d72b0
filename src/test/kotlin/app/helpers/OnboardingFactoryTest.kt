/*
 * Builds a real activity under Robolectric whose content is one view with a generated id. Checks
 * that buildOnboarding puts the given string resource in as the prompt's primary text, and that
 * create gives a prompt once that view is set as the target.
 */
package app.helpers

import android.app.Activity
import android.view.View
import com.evritra.londonguide.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingFactoryTest {

    @Test
    fun thePromptShowsTheGivenTextOnTheTargetTheCallerSets() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val target = View(activity).apply { id = View.generateViewId() }
        activity.setContentView(target)

        val builder = OnboardingFactory().buildOnboarding(activity, R.string.app_name).setTarget(target.id)

        assertEquals(activity.getString(R.string.app_name), builder.primaryText.toString())
        // Without a text the library makes no prompt at all.
        assertNotNull(builder.create())
    }
}
