/*
 * Shows an alert dialog, built from a layout resource, that tells the user about offline maps and
 * offers two buttons. Each button logs its own analytics event, dismisses the dialog and then
 * calls the matching method on the listener given to setListener. Opening the dialog logs a screen
 * event in onStart. The listener is dropped in onDetach, so after the fragment is reattached the
 * host must call setListener again or button presses reach no one.
 */
package app.navigation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import analytics.AnalyticsTracker
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment
import javax.inject.Inject

class InformOfflineMapsDialog : BaseDialogFragment() {

    /**
     * Lateinit and filled in injectComponent; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Null until setListener is called and again after onDetach; the ?. calls in the button
     * handlers then do nothing.
     */
    private var listener: InformOfflineMapsListener? = null

    override fun getLayoutResource() = R.layout.dialog_fragment_inform_user_of_offline_maps

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.injectNavigationPagerAdapter(this)
    }

    override fun setupDialog(savedInstanceState: Bundle?) {}

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(
                R.string.onboarding_inform_user_of_offline_maps_button_go_to_saved
            ) { dialogInterface, _ ->
                analytics.trackGoToSavedScreen()
                dialogInterface.dismiss()
                listener?.onGoToSavedClicked()
            }.setNegativeButton(
                R.string.onboarding_inform_user_of_offline_maps_button_ok
            ) { dialogInterface, _ ->
                analytics.trackOfflineMapsDismissed()
                dialogInterface.dismiss()
                listener?.onOkClicked()
            }
            .create()
    }

    override fun onStart() {
        super.onStart()
        analytics.trackOfflineMapsDialogScreen()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun setListener(informUserOfOfflineMapsListener: InformOfflineMapsListener) {
        this.listener = informUserOfOfflineMapsListener
    }

    interface InformOfflineMapsListener {

        fun onOkClicked()

        fun onGoToSavedClicked()
    }

    companion object Factory {

        /**
         * canonicalName is nullable in Java; for this named top-level class it is set, so the !!
         * does not throw.
         */
        val TAG: String = InformOfflineMapsDialog::class.java.canonicalName!!

        fun getTag(): String = TAG

        fun newInstance(): InformOfflineMapsDialog {
            return InformOfflineMapsDialog()
        }
    }
}
