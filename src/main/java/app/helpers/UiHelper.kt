/*
 * Groups small view helpers: hiding or toggling the soft keyboard through InputMethodManager,
 * building a recoloured Snackbar, and showing a Toast from a string resource. Each method takes
 * its Context per call, and the class keeps no state.
 */
package app.helpers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.evritra.londonguide.R

class UiHelper {

    /**
     * Hide the soft keyboard from the user.
     *
     * @param context the application context
     * @param view a view to use to force the keyboard to hide
     */
    fun hideKeyboard(context: Context, view: View) {
        val inputManager = context.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view is used only to supply its window token.
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun makeStyledSnackbar(view: View, message: String, duration: Int,context: Context): Snackbar {

        val snack = Snackbar.make(view, message, duration)
        val layout = snack.view as Snackbar.SnackbarLayout
        // Reaches into the Snackbar's internal layout: child 0 of the layout must be a
        // SnackbarContentLayout, and its child 0 must be the message TextView, or the casts throw
        // ClassCastException.
        val contentLayout: SnackbarContentLayout = layout.getChildAt(0) as SnackbarContentLayout
        val messageTime = contentLayout.getChildAt(0) as TextView
        messageTime.setTextColor(ContextCompat.getColor(context, R.color.white))
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.visit_london_red))
        snack.setActionTextColor(ContextCompat.getColor(context, R.color.white))
        return snack
    }


    /**
     * Toggles the soft keyboard.
     *
     * @param context the application context.
     */
    fun toggleKeyboard(context: Context) {
        val inputManager = context.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput hides the keyboard if it is showing; otherwise SHOW_FORCED shows it.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun showToast(context: Context,resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, resId, duration).show()
    }

    companion object
}
