/*
 * Shows the add-to-itinerary onboarding dialog with an OK button and a "don't show again" button,
 * both of which dismiss it. Only the negative button records the acknowledgement flag in
 * AppPreferences unconditionally. OK records it only when the stored onboarding count is exactly
 * 3.
 */
package com.evritra.londonguide.feature.itineraries

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import com.evritra.londonguide.R
import com.evritra.londonguide.R2
import app.di.AppComponent
import com.evritra.londonguide.core.base.BaseDialogFragment
import preferences.AppPreferences
import javax.inject.Inject

class AddToItinerariesDialogFragment : BaseDialogFragment() {
    @BindView(R2.id.dialog_title_tv)
    lateinit var title: TextView

    @BindView(R2.id.dialog_message_tv)
    lateinit var message: TextView

    @Inject
    lateinit var sharedPreferences: AppPreferences

    override fun getLayoutResource(): Int = R.layout.dialog_fragment_add_to_itineraries

    override fun injectComponent(appComponent: AppComponent) = appComponent.injectAddToItinerariesDialogFragment(this)

    override fun setupDialog(savedInstanceState: Bundle?) { }

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.ok) { di, i -> onPositiveClicked(di, i) }
                .setNegativeButton(R.string.dont_show_again) { di, i -> onNegativeClicked(di, i) }
                .create()
    }

    private fun onPositiveClicked(di: DialogInterface, i: Int) {
        // The check is exact equality, so a count of 2 only dismisses, 3 also sets the flag, and
        // any other count leaves the flag unchanged.
        if (sharedPreferences.getAddToItineraryOnboardingCount() == 3) {
            sharedPreferences.setUserHasAcknowledgedAddToItineraryOnboarding(true)
        }
        di.dismiss()
    }

    private fun onNegativeClicked(di: DialogInterface, i: Int) {
        // Declining further hints marks the onboarding as acknowledged at once, whatever the
        // count.
        sharedPreferences.setUserHasAcknowledgedAddToItineraryOnboarding(true)
        di.dismiss()
    }

    companion object AddToItinerariesCompanion {
        /**
         * Used as the tag when the dialog is shown.
         */
        val TAG: String = AddToItinerariesDialogFragment::class.java.canonicalName!!

        fun newInstance() = AddToItinerariesDialogFragment()
    }
}
