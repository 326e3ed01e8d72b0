/*
 * Asks the user to confirm deleting one curated itinerary and reports a yes to a registered
 * listener. newInstance stores the id in the fragment arguments, and setupDialog copies it into a
 * field. The positive button hands that field to the listener after dismissing. The listener lives
 * only in memory, so it must be set again through setListener on every instance before the user
 * answers.
 */
package app.itineraries

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment

class CuratedItineraryDeleteDialog : BaseDialogFragment() {
    companion object Factory {
        val dialogTag: String = CuratedItineraryDeleteDialog::class.java.canonicalName!!

        fun newInstance(curatedItineraryId: Long): CuratedItineraryDeleteDialog {
            return CuratedItineraryDeleteDialog().apply {
                arguments = Bundle().apply {
                    putLong("args_curated_itinerary_id", curatedItineraryId)
                }
            }
        }
    }

    private var listener: CuratedItineraryDeleteListener? = null

    /**
     * Left at 0 when the arguments carry no id, so a yes would then report 0.
     */
    private var curatedItineraryId: Long = 0

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Without a listener, confirming only closes the dialog and deletes nothing.
                listener?.onCuratedItineraryDeleted(curatedItineraryId)
            }
            .setNegativeButton(R.string.no) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
    }

    override fun setupDialog(savedInstanceState: Bundle?) {
        // Reads back the value newInstance put under the same key.
        if (arguments != null && requireArguments().containsKey("args_curated_itinerary_id"))
            curatedItineraryId = requireArguments().getLong("args_curated_itinerary_id")
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_curated_itinerary_delete
    }

    /**
     * Empty because this dialog takes no dependencies from the component.
     */
    override fun injectComponent(appComponent: AppComponent) {}

    fun setListener(listener: CuratedItineraryDeleteListener) {
        this.listener = listener
    }

    interface CuratedItineraryDeleteListener {
        fun onCuratedItineraryDeleted(curatedItineraryId: Long)
    }
}
