/*
 * Checks the pin image paths ThemePinPaths gives relative to the themes folder, such as
 * parks/primary_selected.png and parks/primary_unselected.png. Also checks that getThemeNames
 * keeps the themes' order while dropping those without a name.
 */
package app.helpers

import com.evritra.londonguide.core.models.network.visitlondon.theme.Theme
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

class ThemePinPathsTest {

    private val themePinPaths = ThemePinPaths()

    @Test
    fun pinPathsNameTheThemesSelectedAndUnselectedPins() {
        // The map screen resolves them under the themes folder, as FileUtils.getChildFile does.
        val themesDir = File("themes")

        assertEquals(File(themesDir, "parks/primary_selected.png"), File(themesDir, themePinPaths.getSelectedPinPath("parks")))
        assertEquals(File(themesDir, "parks/primary_unselected.png"), File(themesDir, themePinPaths.getUnselectedPinPath("parks")))
    }

    @Test
    fun themeNamesKeepTheirOrderAndSkipThemesWithoutAName() {
        // The unnamed theme sits between two named ones, so parks, null, museums must give parks,
        // museums. That shows skipping does not reorder.
        val themes = listOf("parks", null, "museums").map { themeName -> Theme().apply { name = themeName } }

        assertEquals(listOf("parks", "museums"), themePinPaths.getThemeNames(themes))
    }
}
