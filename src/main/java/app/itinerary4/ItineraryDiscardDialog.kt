/*
 * Asks whether to discard itinerary changes, with yes and no buttons around an inflated layout.
 * Both buttons dismiss the dialog, and only yes then calls the listener. The listener must be set
 * through setListener before the click; otherwise yes only dismisses.
 */
package app.itinerary4

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment

class ItineraryDiscardDialog : BaseDialogFragment() {

    private var listener: DiscardListener? = null

    override fun injectComponent(appComponent: AppComponent) {}

    override fun setupDialog(savedInstanceState: Bundle?) { }

    override fun getLayoutResource(): Int =
            R.layout.dialog_fragment_itinerary_discard_changes

    override fun buildDialog(view: View): AlertDialog =
        AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.yes) { dialog, id ->
                    onPositiveClick(this, dialog, id)
                }
                .setNegativeButton(R.string.no) { dialog, id ->
                    onNegativeClick(dialog, id)
                }
                .create()


    /**
     * Takes the fragment explicitly and reads its listener at click time, so a listener set after
     * the dialog is built still receives onDiscard.
     */
    private fun onPositiveClick(fragment: ItineraryDiscardDialog, dialog: DialogInterface,
                                dialogInt: Int) {
        dialog.dismiss()
        fragment.listener?.onDiscard()
    }

    private fun onNegativeClick(dialog: DialogInterface, dialogInt: Int) {
        dialog.dismiss()
    }

    fun setListener(listener: DiscardListener) {
        this.listener = listener
    }

    companion object {
        /**
         * canonicalName is nullable for local or anonymous classes; this named top-level class has
         * one, hence the !!.
         */
        private val TAG: String = ItineraryDiscardDialog::class.java.canonicalName!!

        val logTag: String
            get() = TAG

        fun newInstance(): ItineraryDiscardDialog {
            return ItineraryDiscardDialog()
        }
    }

    interface DiscardListener {
        fun onDiscard()
    }

}
