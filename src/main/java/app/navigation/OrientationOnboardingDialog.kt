/*
 * Shows a one-button alert dialog, built from an orientation onboarding layout. Its OK button
 * dismisses the dialog and stores that the user has acknowledged orientation onboarding.
 * Preferences are lateinit and are filled in injectComponent before the button can use them.
 */
package app.navigation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment
import preferences.AppPreferences
import javax.inject.Inject

class OrientationOnboardingDialog : BaseDialogFragment() {

    @Inject
    lateinit var sharedPreferences: AppPreferences

    override fun getLayoutResource() = R.layout.dialog_fragment_orientation_onboarding

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.injectNavigationOnboardingDialogFragment(this)
    }

    override fun setupDialog(savedInstanceState: Bundle?) {}

    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.onboarding_orientation_ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Only this button sets the flag. Closing the dialog any other way leaves the flag
                // unset.
                sharedPreferences.setUserHasAcknowledgedOrientationOnboarding(true)
            }
            .create()
    }

    companion object {

        val TAG: String = OrientationOnboardingDialog::class.java.canonicalName!!

        fun newInstance(): OrientationOnboardingDialog {
            return OrientationOnboardingDialog()
        }
    }
}
