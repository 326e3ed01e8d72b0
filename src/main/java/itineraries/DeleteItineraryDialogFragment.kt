/*
 * Asks the user to confirm deleting one itinerary and reports a confirmed choice to a listener. A
 * caller builds it with newInstance, which stores the itinerary id in the fragment arguments.
 * setupDialog reads the id back into itineraryId, and buildDialog wires the yes and no buttons.
 * Only the yes button reaches the Listener, and only if setListener was called before the click.
 */
package itineraries

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment

class DeleteItineraryDialogFragment : BaseDialogFragment() {
    /**
     * Stays 0 when the arguments lack the id key, so a confirmation would then report id 0.
     */
    private var itineraryId: Long = 0
    private var listener: Listener? = null

    override protected fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.yes, this::onPositiveClick)
                .setNegativeButton(R.string.no, this::onNegativeClick)
                .create()
    }

    override fun setupDialog(bundle: Bundle?) {
        // The id comes from the arguments rather than from a field set by the caller, because the
        // framework restores fragment arguments when the fragment is recreated.
        if (arguments != null && requireArguments().containsKey(ARGS_ITINERARY_ID)) {
            itineraryId = requireArguments().getLong(ARGS_ITINERARY_ID)
        }
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The dialog is dismissed first; with no listener set, confirming does nothing more.
        listener?.onDeleteConfirmed(itineraryId)
    }

    override protected fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_list_delete
    }

    override protected fun injectComponent(appComponent: AppComponent) {}

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onDeleteConfirmed(itineraryId: Long)
    }

    companion object {
        private const val ARGS_ITINERARY_ID = "args_itinerary_id"

        val TAG =
                DeleteItineraryDialogFragment::class.java.canonicalName

        fun newInstance(itineraryId: Long): DeleteItineraryDialogFragment {
            val fragment = DeleteItineraryDialogFragment()

            val args = Bundle()
            args.putLong(ARGS_ITINERARY_ID, itineraryId)
            fragment.setArguments(args)

            return fragment
        }
    }
}
