/*
 * Shows the day-reordering onboarding as an AlertDialog that wraps the inflated layout, and
 * records in AppPreferences when the user has acknowledged it. OK sets the acknowledged flag only
 * when the stored onboarding count equals exactly 3. "Don't show again" sets it whatever the
 * count. Both buttons then dismiss the dialog.
 */
package com.evritra.londonguide.feature.itineraries.multi

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import com.evritra.londonguide.R
import com.evritra.londonguide.R2
import com.evritra.londonguide.core.base.BaseDialogFragment
import app.di.AppComponent
import preferences.AppPreferences

class DayReorderingOnboardingDialogFragment : BaseDialogFragment() {

    /**
     * Set through injectComponent; if a button runs before injection, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: AppPreferences
    @BindView(R2.id.title) lateinit var title: TextView
    @BindView(R2.id.message) lateinit var message: TextView

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.injectDayReorderingOnboardingDialogFragment(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_day_reordering_onboarding
    }


    override fun setupDialog(savedInstanceState: Bundle?) {
    }

    override fun buildDialog(view: View): AlertDialog {

        return AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    // After the third showing, OK also stops the onboarding from appearing again
                    if(sharedPreferences.getDayReorderingOnboardingCount() == 3) {
                        sharedPreferences.setUserHasAcknowledgedDayReorderingOnboarding(true)
                    }
                    dialog.dismiss() }
                .setNegativeButton(R.string.dont_show_again) {
                    dialog, _ ->
                        sharedPreferences.setUserHasAcknowledgedDayReorderingOnboarding(true)
                        dialog.dismiss()
                }
                .create()
    }

    companion object {
        /**
         * canonicalName is nullable only for local or anonymous classes, so the !! holds for this
         * named class.
         */
        private val TAG: String = DayReorderingOnboardingDialogFragment::class.java.canonicalName!!

        val tag: String
            get() = TAG

        fun newInstance(): DayReorderingOnboardingDialogFragment {
            return DayReorderingOnboardingDialogFragment()
        }
    }
}
