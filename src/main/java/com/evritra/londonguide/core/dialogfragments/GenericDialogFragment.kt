/*
 * Shows an alert dialog with no buttons and only a message view. newInstance stores the message
 * under "args_message", and setupDialog copies it into the bound TextView once the view exists, so
 * the key must match in both places.
 */
package com.evritra.londonguide.core.dialogfragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment
import app.di.AppComponent

class GenericDialogFragment : BaseDialogFragment() {

    @BindView(R.id.message)
    lateinit var message: TextView

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
    }

    override fun setupDialog(bundle: Bundle?) {
        // If the key is missing, the view keeps whatever text the layout gives it.
        if (arguments != null && requireArguments().containsKey("args_message")) {
            message.text = requireArguments().getString("args_message")
        }
    }

    override fun getLayoutResource() = R.layout.dialog_fragment_generic

    /**
     * No dependencies are needed, so nothing is injected.
     */
    override fun injectComponent(appComponent: AppComponent) {}

    companion object {
        private val className = GenericDialogFragment::class.java.canonicalName!!

        fun getClassName() = className

        fun newInstance(message: String): GenericDialogFragment {
            val genericDialogFragment = GenericDialogFragment()
            val bundle = Bundle()
            bundle.putString("args_message", message)
            genericDialogFragment.arguments = bundle
            return genericDialogFragment
        }
    }
}
