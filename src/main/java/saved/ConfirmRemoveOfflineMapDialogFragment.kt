/*
 * Asks the user to confirm removing an offline map through a dialog whose content comes from a
 * layout resource. Delete and cancel each record a separate analytics event and dismiss the
 * dialog, and only delete goes on to call onRemoveConfirmed on the registered listener.
 */
package saved

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import analytics.AnalyticsTracker
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment
import javax.inject.Inject

class ConfirmRemoveOfflineMapDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Set after creation with setListener and cleared in onDetach, so a removal confirmed while no
     * host is attached notifies nothing.
     */
    private var listener: ConfirmRemoveOfflineMapListener? = null

    companion object Factory {
        /**
         * Stable tag for showing and later finding this dialog through a fragment manager.
         */
        val tag: String = ConfirmRemoveOfflineMapDialogFragment::class.java.canonicalName!!
        fun newInstance(): ConfirmRemoveOfflineMapDialogFragment {
            return ConfirmRemoveOfflineMapDialogFragment()
        }
    }

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.saved_delete_button_delete) { dialog, which ->
                onPositiveClick(
                    dialog,
                    which
                )
            }
            .setNegativeButton(R.string.saved_delete_button_cancel) { dialog, which ->
                onNegativeClick(
                    dialog,
                    which
                )
            }
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_confirm_remove_offline_map
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.injectSavedListsAdapter(this)
    }

    override fun setupDialog(bundle: Bundle?) {}

    fun setListener(confirmRemoveOfflineMapListener: ConfirmRemoveOfflineMapListener) {
        listener = confirmRemoveOfflineMapListener
    }

    /**
     * Tracking and dismissal run before the callback, so the dialog is already closing when the
     * listener starts the removal.
     */
    private fun onPositiveClick(di: DialogInterface, it: Int) {
        analytics.trackMapDelete()
        di.dismiss()
        listener?.onRemoveConfirmed()
    }

    private fun onNegativeClick(di: DialogInterface, it: Int) {
        analytics.trackMapDeleteDismiss()
        di.dismiss()
    }

    interface ConfirmRemoveOfflineMapListener {
        fun onRemoveConfirmed()
    }

}
