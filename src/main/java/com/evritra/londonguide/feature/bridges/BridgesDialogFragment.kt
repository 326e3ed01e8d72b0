/*
 * Shows a dialog with a message and, when OK is pressed, switches which launcher alias of the app
 * is enabled according to a bridges flag. newInstance packs the flag and the message into the
 * fragment arguments. setupDialog copies them into the bridgesEnabled field and the bound message
 * view. The positive-button lambda built in buildDialog later reads that field through the
 * companion's onPositiveClicked, so setupDialog has to run before the user can press OK. Because
 * the values travel in the arguments, they are restored the same way when the fragment is
 * recreated.
 */
package com.evritra.londonguide.feature.bridges

import android.content.ComponentName
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import butterknife.BindView

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment

import app.di.AppComponent

class BridgesDialogFragment : BaseDialogFragment() {

    /**
     * Stays false when no flag argument was supplied; in that case OK enables NormalAlias and
     * returns BridgesAlias to its default state.
     */
    private var bridgesEnabled: Boolean = false
    @BindView(R.id.message) lateinit var message: TextView

    companion object {
        private val classname = BridgesDialogFragment::class.java.getCanonicalName()!!

        /**
         * A null message is still stored under its key, so setupDialog finds the key and sets the
         * TextView text to null, which leaves it empty.
         */
        fun newInstance(bridgesEnabled: Boolean, message: String?): BridgesDialogFragment {
            val frag = BridgesDialogFragment()
            val arguments = Bundle()

            arguments.putBoolean("args_bridges_enabled", bridgesEnabled)
            arguments.putString("args_message", message)
            frag.arguments = arguments

            return frag
        }

        fun getFragmentTag(): String {
            return classname
        }

        //region Listeners
        private fun onPositiveClicked(fragment: BridgesDialogFragment, boxInterface: DialogInterface, item: Int) {
            //Disable the normal icon when bridges are enabled, otherwise enable it
            fragment.requireContext().packageManager.setComponentEnabledSetting(
                ComponentName(fragment.requireContext().applicationContext, "com.evritra.londonguide.NormalAlias"),
                if (fragment.bridgesEnabled) PackageManager.COMPONENT_ENABLED_STATE_DISABLED else PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP)

            //Enable the bridges icon when bridges are enabled, otherwise reset it to its default state
            fragment.requireContext().packageManager.setComponentEnabledSetting(
                ComponentName(fragment.requireContext().applicationContext, "com.evritra.londonguide.BridgesAlias"),
                if (fragment.bridgesEnabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                PackageManager.DONT_KILL_APP)

            //Dismiss the dialog
            boxInterface.dismiss()
        }
    }

    /**
     * The lambda passes this fragment to the companion's onPositiveClicked, so bridgesEnabled is
     * read when the button is clicked, not when the dialog is built.
     */
    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.ok, { dialog, item -> onPositiveClicked(this, dialog, item) })
            .create()
    }

    /**
     * Writes to the bound message TextView, so it must run after view binding has filled that
     * lateinit field.
     */
    override fun setupDialog(savedInstanceState: Bundle?) {
        arguments?.apply {
            if (containsKey("args_bridges_enabled")) {
                bridgesEnabled = getBoolean("args_bridges_enabled")
            }

            if (containsKey("args_message")) {
                message.text = getString("args_message")
            }
        }
    }

    override fun injectComponent(appComponent: AppComponent) {
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_bridges
    }

}
