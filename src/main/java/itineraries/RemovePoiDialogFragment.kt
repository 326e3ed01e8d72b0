/*
 * Confirms removing one point of interest and hands the Poi back to a listener. newInstance stores
 * the Poi as a Parcelable in the arguments, and setupDialog restores it into poi. The yes button
 * dismisses the dialog and calls Listener.onPoiRemoved. The listener receives a nullable value, so
 * nothing is checked or thrown when poi was never restored.
 */
package itineraries

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment
import com.evritra.londonguide.core.models.network.Poi

class RemovePoiDialogFragment : BaseDialogFragment() {
    private var poi: Poi? = null
    private var listener: Listener? = null

    override protected fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.yes, this::onPositiveClick)
                .setNegativeButton(R.string.no, this::onNegativeClick)
                .create()
    }

    override fun setupDialog(bundle: Bundle?) {
        if (arguments != null && requireArguments().containsKey(ARGS_POI)) {
            // The Poi is read back out of the arguments Bundle, so the listener may get a
            // reconstructed object rather than the same instance passed to newInstance.
            poi = requireArguments().getParcelable<Poi>(ARGS_POI)
        }
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        listener?.onPoiRemoved(poi)
    }

    override protected fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_list_remove_poi
    }

    override protected fun injectComponent(appComponent: AppComponent) {}

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        /**
         * Nullable because poi stays null when the arguments lack the key.
         */
        fun onPoiRemoved(poi: Poi?)
    }

    companion object {
        private const val ARGS_POI = "args_poi"

        val TAG =
            RemovePoiDialogFragment::class.java.canonicalName

        fun newInstance(poi: Poi): RemovePoiDialogFragment {
            val fragment = RemovePoiDialogFragment()

            val args = Bundle()
            args.putParcelable(ARGS_POI, poi)
            fragment.setArguments(args)

            return fragment
        }
    }
}
