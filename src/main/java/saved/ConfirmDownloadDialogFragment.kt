/*
 * Shows a map-download confirmation dialog whose content comes from a layout resource, with
 * confirm and cancel buttons. Each button records its own analytics event and dismisses the
 * dialog, and only confirm goes on to call the listener the host registered through setListener.
 * The listener is dropped on detach, so a host must register it again on each new instance.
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

class ConfirmDownloadDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Held only in memory and not in the fragment arguments, so an instance the system recreates
     * starts with none, and a confirm click then only tracks and dismisses.
     */
    private var listener: ConfirmDownloadListener? = null

    companion object Factory {
        /**
         * Tag for showing and later finding the dialog through a fragment manager; the class is
         * named, so its canonical name is non-null.
         */
        val tag: String = ConfirmDownloadDialogFragment::class.java.canonicalName!!
        fun newInstance(): ConfirmDownloadDialogFragment {
            return ConfirmDownloadDialogFragment()
        }
    }

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.saved_download_confirm) { dialog, which ->
                onPositiveClick(
                    dialog,
                    which
                )
            }
            .setNegativeButton(R.string.saved_download_cancel) { dialog, which ->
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
        return R.layout.dialog_fragment_confirm_download
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.injectSavedItemsAdapter(this)
    }

    override fun setupDialog(bundle: Bundle?) {}

    fun setListener(confirmDownloadListener: ConfirmDownloadListener) {
        listener = confirmDownloadListener
    }

    private fun onPositiveClick(di: DialogInterface, it: Int) {
        analytics.trackMapDownload()
        di.dismiss()
        listener?.onDownloadConfirmed()
    }

    private fun onNegativeClick(di: DialogInterface, it: Int) {
        analytics.trackDismissMapDownload()
        di.dismiss()
    }

    interface ConfirmDownloadListener {
        fun onDownloadConfirmed()
    }

}
