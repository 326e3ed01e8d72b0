/*
 * The fragment takes an AppVersion through newInstance's argument bundle. setupDialog reads that
 * version back to fill the message view. buildDialog uses the same field to decide whether the
 * not-now button is added. Both buttons dismiss the dialog first and then forward to the listener
 * set through setAppUpdateListener.
 */
package com.evritra.londonguide.feature.update

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment
import com.evritra.londonguide.core.models.app.AppVersion
import app.di.AppComponent

/**
 * Shows the app update dialog with an update option and, when the update is not mandatory, a not-now option.
 */
class AppUpdateDialogFragment : BaseDialogFragment() {

    /**
     * Callbacks for the host; the dialog is already dismissed when either one runs.
     */
    interface AppUpdateListener {
        fun onNotNow()
        fun onUpdate()
    }

    @BindView(R.id.textViewPoiDetailsPhone)
    lateinit var message: TextView

    /**
     * Set only through setAppUpdateListener and cleared in onDetach; while it is null, a click
     * just dismisses the dialog.
     */
    private var listener: AppUpdateListener? = null

    /**
     * Assigned only in setupDialog from the argument bundle; it stays null when the fragment was
     * created without newInstance.
     */
    private var appVersion: AppVersion? = null

    private fun onUpdateClicked(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        listener?.onUpdate()
    }

    private fun onNotNowClicked(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        listener?.onNotNow()
    }

    override fun buildDialog(view: View): AlertDialog {
        val builder = AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.app_update_mandatory_app_update_dialog_button_update, { dialogInterface, i -> onUpdateClicked(dialogInterface, i) })

        // buildDialog reads appVersion, which only setupDialog assigns. While appVersion is null
        // the dialog is treated as mandatory, so only the update button is shown.
        appVersion?.let {
            if (!it.mandatory) {
                builder.setNeutralButton(R.string.app_update_mandatory_app_update_dialog_button_not_now, { dialogInterface, i -> onNotNowClicked(dialogInterface, i) })
            }
        }
        return builder.create()
    }

    override fun setupDialog(savedInstanceState: Bundle?) {

        if (arguments != null && requireArguments().containsKey(ARG_APP_VERSION)) {
            appVersion = requireArguments().getParcelable(ARG_APP_VERSION)
        }

        // TextUtils.isEmpty is true for null as well as an empty string, so the default message is
        // used when there is no version, no message or a blank message.
        message.text =
                appVersion?.let {
                    if (!TextUtils.isEmpty(it.message)) appVersion!!.message
                    else getString(R.string.app_update_mandatory_app_update_dialog_message)
                } ?: run { getString(R.string.app_update_mandatory_app_update_dialog_message)}
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_mandatory_app_update
    }

    override fun injectComponent(appComponent: AppComponent) {

    }

    fun setAppUpdateListener(appUpdateListener: AppUpdateListener) {
        listener = appUpdateListener
    }

    /**
     * A reattached fragment has no listener until setAppUpdateListener is called again.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        val canonicalName: String = AppUpdateDialogFragment::class.java.canonicalName!!

        private const val ARG_APP_VERSION = "args_app_version"

        /**
         * The version goes into the fragment arguments, so it is restored with the fragment's
         * saved state after the fragment is recreated.
         */
        fun newInstance(appVersion: AppVersion): AppUpdateDialogFragment {
            val dialog = AppUpdateDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_APP_VERSION, appVersion)
            dialog.arguments = bundle
            return dialog
        }
    }
}
