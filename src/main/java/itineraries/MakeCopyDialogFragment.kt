/*
 * Asks the user to confirm copying a followed list and passes the list's tag code to a listener on
 * confirmation. newInstance puts the tag code into the arguments, and setupDialog copies it into
 * tagCode. The yes button dismisses the dialog and forwards the tag code through
 * Listener.onCopyConfirmed. The no button only dismisses.
 */
package itineraries

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment

class MakeCopyDialogFragment : BaseDialogFragment() {
    /**
     * Null until setupDialog finds the tag code key in the arguments; onPositiveClick applies !!
     * to it, which throws if it is still null.
     */
    private var tagCode: String? = null
    private var listener: Listener? = null

    override protected fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.yes, this::onPositiveClick)
                .setNegativeButton(R.string.no, this::onNegativeClick)
                .create()
    }

    override fun setupDialog(bundle: Bundle?) {
        if (arguments != null && requireArguments().containsKey(ARGS_FOLLOWED_LIST_TAG_CODE)) {
            tagCode = requireArguments().getString(ARGS_FOLLOWED_LIST_TAG_CODE)
        }
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        listener?.onCopyConfirmed(tagCode!!)
    }

    override protected fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_followed_list_make_a_copy
    }

    override protected fun injectComponent(appComponent: AppComponent) {}

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onCopyConfirmed(tagCode: String)
    }

    /**
     * The companion is named Factory, so Java callers reach newInstance and TAG through
     * MakeCopyDialogFragment.Factory.
     */
    companion object Factory {
        private const val ARGS_FOLLOWED_LIST_TAG_CODE = "args_followed_list_tag_code"

        /**
         * canonicalName is nullable on the Java side; !! makes TAG a non-null String, whereas the
         * other dialogs' TAG values keep the nullable type.
         */
        val TAG =
                MakeCopyDialogFragment::class.java.canonicalName!!

        fun newInstance(tagCode: String): MakeCopyDialogFragment {
            val fragment = MakeCopyDialogFragment()

            val args = Bundle()
            args.putString(ARGS_FOLLOWED_LIST_TAG_CODE, tagCode)
            fragment.setArguments(args)

            return fragment
        }
    }
}
