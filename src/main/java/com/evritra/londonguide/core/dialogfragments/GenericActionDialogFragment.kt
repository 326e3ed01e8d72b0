/*
 * Shows an alert dialog with a title, a message and an OK button that only dismisses it.
 * newInstance packs the texts into the fragment's arguments under "args_title" and "args_message".
 * setupDialog later reads the same keys back into the bound views, so the key strings in both
 * places must stay equal. buildDialog wraps the inflated layout in an AlertDialog.
 */
package com.evritra.londonguide.core.dialogfragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment
import app.di.AppComponent

class GenericActionDialogFragment : BaseDialogFragment() {

    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.message)
    lateinit var message: TextView

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, i: Int -> dismissDialog(dialogInterface, i) }
            .create()
    }

    override fun setupDialog(bundle: Bundle?) {
        if (arguments != null) {
            // A title key exists only when newInstance received a non-empty title. For example,
            // newInstance("", "Offline") stores only the message, so the else branch runs.
            if (requireArguments().containsKey("args_title")) {
                title.text = requireArguments().getString("args_title")
                message.text = requireArguments().getString("args_message")
            } else if (requireArguments().containsKey("args_message")) {
                // Without a title, the message is shown in the title view
                title.text = requireArguments().getString("args_message")
            }
        }
    }

    override fun getLayoutResource() = R.layout.dialog_fragment_generic_action

    override fun injectComponent(appComponent: AppComponent) {}

    companion object {
        /**
         * The not-null assertion holds because a top-level class always has a canonical name.
         */
        private val className = GenericActionDialogFragment::class.java.canonicalName!!

        fun getClassName() = className

        private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }

        fun newInstance(title: String?, message: String): GenericActionDialogFragment {
            val genericDialogFragment = GenericActionDialogFragment()
            val bundle = Bundle()
            title?.let {
                // Empty titles are dropped, so setupDialog treats them the same as a null title.
                if (it.isNotEmpty()) bundle.putString("args_title", it)
            }
            bundle.putString("args_message", message)
            genericDialogFragment.arguments = bundle
            return genericDialogFragment
        }
    }
}
