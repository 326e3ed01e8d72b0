/*
 * Dialog fragment that asks the user to rate the app and offers three buttons. Each button logs
 * its own analytics event, updates the ReviewPromptTracker in its own way and dismisses the
 * dialog. Only the rate button opens the store URL and notifies the DismissListener. The lateinit
 * fields are filled through AppComponent in injectComponent, so that must happen before onStart or
 * any button handler touches them.
 */
package app.ratedialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import analytics.AnalyticsTracker
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.ReviewPromptTracker
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment
import javax.inject.Inject

class RateAppDialog : BaseDialogFragment() {

    /**
     * Only the rate path calls this; later and never dismiss without notifying.
     */
    interface DismissListener {
        fun onDismiss()
    }

    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper
    @Inject
    lateinit var appRatingHelper: ReviewPromptTracker
    @Inject
    lateinit var analytics: AnalyticsTracker
    private var dismissListener: DismissListener? = null


    companion object {

        /**
         * canonicalName is null only for anonymous or local classes, and this is a named top-level
         * class, so the !! holds.
         */
        private val TAG = RateAppDialog::class.java.canonicalName!!

        fun getTag(): String {
            return TAG
        }

        fun newInstance(): RateAppDialog {
            return RateAppDialog()
        }

        /**
         * The handlers live in the companion and take the fragment explicitly; the button lambdas
         * pass this.
         */
        private fun onRateClicked(dialog: RateAppDialog, di: DialogInterface, i: Int) {
            dialog.analytics.trackRateAppNow()
            // Clears preferences here, while later calls resetCounters and never calls
            // resetPreferences; what each does lives in ReviewPromptTracker.
            dialog.appRatingHelper.clearPreferences()
            dialog.androidFrameworkHelper.openLink(dialog.activity, dialog.getString(R.string.visit_london_store_url), null)
            di.dismiss()
            dialog.dismissListener?.onDismiss()

        }

        private fun onLaterClicked(dialog: RateAppDialog, di: DialogInterface, i: Int) {
            dialog.analytics.trackRateAppLater()
            dialog.appRatingHelper.resetCounters()
            di.dismiss()
        }

        private fun onNeverClicked(dialog: RateAppDialog, di: DialogInterface, i: Int) {
            dialog.analytics.trackRateAppNever()
            dialog.appRatingHelper.resetPreferences()
            di.dismiss()
        }
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.injectRateAppDialog(this)
    }

    override fun setupDialog(extras: Bundle?) {
        // no op
    }

    override fun buildDialog(view: View): AlertDialog {
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        return AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.rate_app_yes) { di, i -> onRateClicked(this, di, i) }
                .setNeutralButton(R.string.rate_app_later) { di, i -> onLaterClicked(this, di, i) }
                .setNegativeButton(R.string.rate_app_never) { di, i -> onNeverClicked(this, di, i) }
                .create()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the listener on detach keeps the fragment from holding a reference to its host
        // afterwards.
        dismissListener = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the dialog is tracked again.
        analytics.trackRateAppDialogScreen()
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_rate_app
    }
}
