/*
 * Asks the user to confirm deleting a whole itinerary and reports the answer through a listener.
 * The factory puts the itinerary id into the arguments, and setupDialog copies it into a field.
 * The yes button dismisses and hands that id to the listener, while no only dismisses.
 */
package app.itineraries

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment

class ItineraryDeleteDialog : BaseDialogFragment() {
    companion object Factory {
        val dialogTag = ItineraryDeleteDialog::class.java.canonicalName

        fun newInstance(itineraryId: Long): ItineraryDeleteDialog {
            return ItineraryDeleteDialog().apply {
                arguments = Bundle().apply {
                    putLong("args_itinerary_id", itineraryId)
                }
            }
        }
    }

    /**
     * Not stored in the arguments, so after the fragment is recreated it stays null until
     * setListener is called again, and yes reports nothing.
     */
    private var listener: ItineraryDeleteListener? = null

    private var itineraryId: Long = 0

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                dialogInterface.dismiss()
                listener?.onItineraryDeleted(itineraryId)
            }
            .setNegativeButton(R.string.no) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
    }

    override fun setupDialog(savedInstanceState: Bundle?) {
        // If the key is absent, itineraryId stays 0 and that value is what yes reports.
        if (arguments != null && requireArguments().containsKey("args_itinerary_id"))
            itineraryId = requireArguments().getLong("args_itinerary_id")
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_itinerary_delete
    }

    override fun injectComponent(appComponent: AppComponent) {}

    fun setListener(listener: ItineraryDeleteListener) {
        this.listener = listener
    }

    interface ItineraryDeleteListener {
        fun onItineraryDeleted(itineraryId: Long)
    }
}
