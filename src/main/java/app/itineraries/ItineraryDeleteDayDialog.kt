/*
 * Asks the user to confirm deleting one itinerary day and reports the choice through a listener.
 * newInstance stores the day index in the fragment arguments, and setupDialog reads it back into a
 * field. The yes button dismisses the dialog and then passes that field to the listener. The no
 * button only dismisses.
 */
package app.itineraries

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment

class ItineraryDeleteDayDialog : BaseDialogFragment() {
    companion object {
        val dialogTag = ItineraryDeleteDayDialog::class.java.canonicalName

        fun newInstance(dayIndex: Int): ItineraryDeleteDayDialog {
            return ItineraryDeleteDayDialog().apply {
                arguments = Bundle().apply {
                    putInt("args_day_index", dayIndex)
                }
            }
        }
    }

    /**
     * Held only in this field, not in the arguments, so a recreated dialog has no listener until
     * setListener runs again, and yes then does nothing.
     */
    private var listener: ItineraryDeleteDayListener? = null

    private var dayIndex: Int = 0

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                dialogInterface.dismiss()
                listener?.onDayDeleted(dayIndex)
            }
            .setNegativeButton(R.string.no) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
    }

    override fun setupDialog(savedInstanceState: Bundle?) {
        // Without the key, dayIndex keeps its default of 0, and that is the value yes reports.
        if (arguments != null && requireArguments().containsKey("args_day_index"))
            dayIndex = requireArguments().getInt("args_day_index")
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_itinerary_delete_day
    }

    override fun injectComponent(appComponent: AppComponent) {}

    fun setListener(listener: ItineraryDeleteDayListener) {
        this.listener = listener
    }

    interface ItineraryDeleteDayListener {
        fun onDayDeleted(dayIndex: Int)
    }
}
