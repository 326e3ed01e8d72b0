/*
 * Asks the user to confirm copying one curated itinerary and reports a yes to a registered
 * listener. newInstance stores the id in the fragment arguments, and setupDialog reads it back
 * into a field. The positive button passes that field to the listener; the negative button only
 * dismisses. The listener is held only in memory, so it must be set again through setListener on
 * each instance.
 */
package app.itineraries

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment

class CuratedItineraryCopyDialog : BaseDialogFragment() {
    companion object Factory {
        /**
         * Fixed per class and non-null for this named class, so the assertion holds. Callers pass
         * it as the tag when showing the dialog.
         */
        val dialogTag: String = CuratedItineraryCopyDialog::class.java.canonicalName!!

        fun newInstance(curatedItineraryId: Long): CuratedItineraryCopyDialog {
            return CuratedItineraryCopyDialog().apply {
                arguments = Bundle().apply {
                    putLong("args_curated_itinerary_id", curatedItineraryId)
                }
            }
        }
    }

    private var listener: CuratedItineraryCopyListener? = null

    /**
     * Stays 0 when the arguments lack the id key, and 0 is then what the listener receives.
     */
    private var curatedItineraryId: Long = 0

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Dismisses first and then reports. With no listener set, a yes only closes the
                // dialog.
                listener?.onCuratedItineraryCopied(curatedItineraryId)
            }
            .setNegativeButton(R.string.no) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
    }

    override fun setupDialog(savedInstanceState: Bundle?) {
        // Restores the id that newInstance stored. The arguments survive recreation, so the id is
        // read again each time the dialog is set up.
        if (arguments != null && requireArguments().containsKey("args_curated_itinerary_id"))
            curatedItineraryId = requireArguments().getLong("args_curated_itinerary_id")
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_curated_itinerary_make_a_copy
    }

    /**
     * Empty because the dialog needs nothing from the component.
     */
    override fun injectComponent(appComponent: AppComponent) {}

    fun setListener(listener: CuratedItineraryCopyListener) {
        this.listener = listener
    }

    interface CuratedItineraryCopyListener {
        fun onCuratedItineraryCopied(curatedItineraryId: Long)
    }
}
