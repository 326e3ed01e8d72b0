/*
 * Runs FileUtils under Robolectric against the test application's files folder. The themes folder
 * and each theme's child folder are made only when the flag is true. A saved bitmap decodes back
 * at its size, and deleting a theme folder removes both its files and the folder. A write into a
 * folder that doesn't exist throws nothing and leaves no file.
 */
package app.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val fileUtils = FileUtils()

    @Test
    fun themesLiveInTheirFolderUnderTheAppFiles() {
        val themesDir = fileUtils.getThemesDir(context, false)
        assertEquals(File(context.filesDir, "themes"), themesDir)
        // With false, the call gives the path but does not make the folder, so nothing exists yet.
        assertFalse(fileUtils.fileExists(themesDir))

        assertTrue(fileUtils.getThemesDir(context, true).isDirectory)
        assertTrue(fileUtils.getChildFile(themesDir, "parks", true).isDirectory)
        assertFalse(fileUtils.fileExists(fileUtils.getChildFile(themesDir, "museums", false)))
    }

    @Test
    fun savedPinsReadBackAndAThemeIsDeletedWithEverythingInIt() {
        val themeDir = fileUtils.getChildFile(fileUtils.getThemesDir(context, true), "parks", true)
        // The bitmap is 4 pixels wide, so a decoded width of 4 shows that the file holds this
        // image.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

        fileUtils.saveBitmap("test", themeDir, "primary_selected.png", bitmap)
        val saved = File(themeDir, "primary_selected.png")
        assertEquals(4, BitmapFactory.decodeFile(saved.path).width)

        fileUtils.deleteRecursively(themeDir)
        assertFalse(saved.exists())
        assertFalse(themeDir.exists())
    }

    @Test
    fun aBitmapThatCannotBeWrittenIsOnlyLogged() {
        // This folder is never made, so the save below has nowhere to write. The call returning
        // normally is part of what is checked.
        val missingDir = File(context.filesDir, "missing")

        fileUtils.saveBitmap("test", missingDir, "pin.png", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

        assertFalse(File(missingDir, "pin.png").exists())
    }
}
