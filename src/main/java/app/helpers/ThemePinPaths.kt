/*
 * Builds relative pin image paths inside a theme folder and collects the non-null names of Theme
 * objects.
 */
package app.helpers

import com.evritra.londonguide.core.models.network.visitlondon.theme.Theme
import java.io.File

class ThemePinPaths {
    /**
     * For theme "food" with a "/" separator, selected gives "food/primary_selected.png" and
     * unselected gives "food/primary_unselected.png".
     */
    private fun buildPinPath(theme: String?, selected: Boolean): String {
        val builder: StringBuilder = createPinPathBuilder(theme)
        if (selected) {
            builder
                .append(File.separator)
                .append("primary_selected.png")
        } else {
            builder
                .append(File.separator)
                .append("primary_unselected.png")
        }
        return builder.toString()
    }

    private fun createPinPathBuilder(theme: String?): StringBuilder {
        return StringBuilder(theme + File.separator)
    }

    fun getThemeNames(themes: List<Theme>): List<String> {
        val strings: MutableList<String> = ArrayList<String>()
        for (theme: Theme in themes) {
            // Themes with a null name are skipped, so the result can be shorter than the input
            // while keeping its order.
            theme.name?.let { strings.add(it) };
        }
        return strings
    }

    fun getSelectedPinPath(theme: String): String {
        return buildPinPath(theme, true)
    }

    fun getUnselectedPinPath(theme: String): String {
        return buildPinPath(theme, false)
    }

    companion object {
    }
}
