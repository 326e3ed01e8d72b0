/*
 * Makes a snackbar through UiHelper on a bare FrameLayout under Robolectric. It then reads back
 * the snackbar's background colour and the text colours of its message and action views. It
 * expects the visit_london_red colour resource behind white text on both views.
 */
package app.helpers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.evritra.londonguide.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UiHelperTest {

    @Test
    fun styledSnackbarsShowWhiteTextOnTheBrandColour() {
        // Snackbar inflation checks for a Material Components theme, so the application context is
        // wrapped in one.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)

        val snackbar = UiHelper().makeStyledSnackbar(FrameLayout(context), "Saved", Snackbar.LENGTH_SHORT, context)

        val brandColour = ContextCompat.getColor(context, R.color.visit_london_red)
        // The cast expects the background to be a plain ColorDrawable. Any other drawable fails
        // the cast before the colours are compared.
        assertEquals(brandColour, (snackbar.view.background as ColorDrawable).color)
        val content = (snackbar.view as Snackbar.SnackbarLayout).getChildAt(0) as SnackbarContentLayout
        assertEquals(Color.WHITE, content.messageView.currentTextColor)
        assertEquals(Color.WHITE, content.actionView.currentTextColor)
    }
}
