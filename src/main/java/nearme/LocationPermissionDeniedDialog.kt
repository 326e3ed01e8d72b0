/*
 * Shows an alert dialog telling the user that location permission was denied, built around the
 * view passed to buildDialog, with a settings button and a cancel button. The host registers a
 * Listener through setListener. The positive button dismisses the dialog and then notifies that
 * listener. Detaching drops the reference.
 */
package nearme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment
import app.di.AppComponent

class LocationPermissionDeniedDialog : BaseDialogFragment() {

    interface Listener {
        fun onOpenSettings()
    }

    private var listener: Listener? = null

    companion object Factory {
        private val TAG: String = LocationPermissionDeniedDialog::class.java.canonicalName!!
        fun getTag(): String = TAG
        fun newInstance(): LocationPermissionDeniedDialog = LocationPermissionDeniedDialog()
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_location_permission_denied
    }

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.near_me_no_location_action_open_settings) { dialogInterface, id ->
                    dialogInterface.dismiss()
                    // With no listener set, pressing the button only dismisses the dialog.
                    listener?.onOpenSettings()
                }
                .setNegativeButton(R.string.near_me_no_location_action_cancel) { dialogInterface, id ->
                    dialogInterface.dismiss()
                }
                .create()
    }

    override fun setupDialog(savedInstanceState: Bundle?) {}

    override fun injectComponent(appComponent: AppComponent) {
    }

    fun setListener(locationPermissionDeniedListener: Listener) {
        this.listener = locationPermissionDeniedListener
    }

    /**
     * The listener is cleared so the dialog keeps no reference to its host after detaching, and
     * setListener must be called again after it is reattached.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
