/*
 * Builds an AlertDialog around the generic dialog layout; each of its two buttons dismisses the
 * dialog before calling the listener. newInstance gives a dialog with no listener, so setListener
 * must follow for presses to be reported.
 */
package settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment

/**
 * Asks before the onboarding is reset: "Reset" has the listener refresh the settings, "Cancel"
 * tells it the reset was cancelled.
 */
class ResetConfirmationDialog : BaseDialogFragment() {

    /**
     * Null until setListener runs and again after onDetach; with no listener, a button only
     * dismisses the dialog.
     */
    private var listener: ResetConfirmationListener? = null

    override fun getLayoutResource() = R.layout.dialog_fragment_generic

    override fun injectComponent(appComponent: AppComponent) {}

    override fun setupDialog(savedInstanceState: Bundle?) {}

    override fun buildDialog(view: View): AlertDialog {
        // Throws NullPointerException if the layout has no TextView with the id message.
        view.findViewById<TextView>(R.id.message)!!.setText(R.string.settings_reset_onboarding_message)
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.settings_reset_onboarding_reset) { dialogInterface, _ ->
                dialogInterface.dismiss()
                listener?.refreshSettings()
            }.setNegativeButton(R.string.settings_reset_onboarding_cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
                listener?.onResetCancelled()
            }
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        // A detached dialog stops calling back into its former host.
        listener = null
    }

    fun setListener(resetConfirmationListener: ResetConfirmationListener) {
        this.listener = resetConfirmationListener
    }

    interface ResetConfirmationListener {

        fun refreshSettings()

        fun onResetCancelled()
    }

    companion object Factory {

        /**
         * Fully qualified name of this class; canonicalName is non-null for a top-level class, so
         * the !! holds.
         */
        fun getTag(): String = ResetConfirmationDialog::class.java.canonicalName!!

        fun newInstance(): ResetConfirmationDialog {
            return ResetConfirmationDialog()
        }
    }
}
