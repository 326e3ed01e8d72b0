/*
 * Confirms unfollowing a followed list and passes its identifier to a listener. newInstance stores
 * the given string under the followed-list-id key, and setupDialog reads it into followedListId.
 * The yes button dismisses the dialog before calling Listener.onUnfollowConfirmed. The no button
 * only dismisses.
 */
package itineraries

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment

class UnfollowDialogFragment : BaseDialogFragment() {
    /**
     * Null unless setupDialog found the key; the yes handler applies !! to it, so the dialog must
     * be created through newInstance for confirmation to succeed.
     */
    private var followedListId: String? = null
    private var listener: Listener? = null

    override protected fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.yes, this::onPositiveClick)
                .setNegativeButton(R.string.no, this::onNegativeClick)
                .create()
    }

    override fun setupDialog(bundle: Bundle?) {
        if (arguments != null && requireArguments().containsKey(ARGS_FOLLOWED_LIST_ID)) {
            followedListId = requireArguments().getString(ARGS_FOLLOWED_LIST_ID)
        }
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        listener?.onUnfollowConfirmed(followedListId!!)
    }

    override protected fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_followed_list_unfollow
    }

    override protected fun injectComponent(appComponent: AppComponent) {}

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onUnfollowConfirmed(followedListId: String)
    }

    companion object {
        private const val ARGS_FOLLOWED_LIST_ID = "args_followed_list_id"

        val TAG =
                UnfollowDialogFragment::class.java.canonicalName

        /**
         * The parameter is named tagCode but is stored as the followed-list id, matching
         * ItinerariesInteractorImpl, which passes a tag code as the followed-list identifier when
         * unfollowing.
         */
        fun newInstance(tagCode: String): UnfollowDialogFragment {
            val fragment = UnfollowDialogFragment()

            val args = Bundle()
            args.putString(ARGS_FOLLOWED_LIST_ID, tagCode)
            fragment.setArguments(args)

            return fragment
        }
    }
}
