/*
 * Confirms removing a point of interest from an itinerary and hands the chosen Poi to a listener.
 * The factory stores the Poi as a Parcelable argument, and setupDialog reads it back into a
 * nullable field. The yes button dismisses and passes it on, while no just dismisses.
 */
package app.itineraries

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment
import com.evritra.londonguide.core.models.network.Poi

class ItineraryRemovePoiDialog : BaseDialogFragment() {
    companion object Factory {
        val dialogTag = ItineraryRemovePoiDialog::class.java.canonicalName

        fun newInstance(poi: Poi): ItineraryRemovePoiDialog {
            return ItineraryRemovePoiDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("args_poi", poi)
                }
            }
        }
    }

    /**
     * Kept only here, not in the arguments, so a recreated dialog reports nothing on yes until
     * setListener is called again.
     */
    private var listener: ItineraryRemovePoiListener? = null

    private var poi: Poi? = null

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // poi is still null when the argument was missing, so the listener receives null
                // in that case.
                listener?.onPoiRemoved(poi)
            }
            .setNegativeButton(R.string.no) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
    }

    override fun setupDialog(savedInstanceState: Bundle?) {
        if (arguments != null && requireArguments().containsKey("args_poi"))
            poi = requireArguments().getParcelable("args_poi")
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_itinerary_remove_poi
    }

    override fun injectComponent(appComponent: AppComponent) {}

    fun setListener(listener: ItineraryRemovePoiListener) {
        this.listener = listener
    }

    interface ItineraryRemovePoiListener {
        /**
         * Nullable because setupDialog leaves poi unset when the argument is absent.
         */
        fun onPoiRemoved(poi: Poi?)
    }
}
