package com.evritra.londonguide.feature.itineraries.save.itinerary

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseDialogFragment
import com.evritra.londonguide.core.models.app.MultiItinerary
import app.di.AppComponent

/**
 * Fragment displays days for a chosen itinerary and allows for multiple selection and creation.
 */
class SaveToItineraryDayDialogFragment : BaseDialogFragment() {

    /**
     * Implemented by the host to receive the selection made in this dialog.
     */
    interface DayListener {
        fun onItinerarySelected(itineraryId: Long, selected: Boolean)

        fun onDaysSaved(itineraryId: Long, daysSelected: List<Int>, newDayIndexes: ArrayList<Int>)
    }

    /**
     * Set from the fragment arguments in setupDialog and required there.
     */
    private var itinerary: MultiItinerary? = null
    private var poiId: Long? = null
    /**
     * Starts as the days passed in. When restoring, it is replaced by the saved selection.
     */
    private var checkedDays: ArrayList<Int> = ArrayList()
    private lateinit var adapter: SaveToItineraryDaysAdapter
    private var listener: DayListener? = null

    @BindView(R.id.days)
    lateinit var days: RecyclerView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.empty)
    lateinit var empty: View

    //region Setup Methods

    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_save_to_multi_itinerary_day
    }

    override fun setupDialog(savedInstanceState: Bundle?) {
        if (arguments != null) {
            // Each argument is read only if present. itinerary and poiId are still required
            // further down.
            if (requireArguments().containsKey(ARGS_IT)) {
                itinerary = requireArguments().getParcelable(ARGS_IT)
            }
            if (requireArguments().containsKey(ARGS_PI)) {
                poiId = requireArguments().getLong(ARGS_PI)
            }
            if (requireArguments().containsKey(ARGS_CD)) {
                checkedDays.clear()
                // newInstance always puts this list, so it is non-null whenever the key exists.
                checkedDays.addAll(requireArguments().getIntegerArrayList(ARGS_CD)!!)
            }
        }

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationContentDescription(R.string.toolbar_navigation_icon)
        toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
        toolbar.title = getString(R.string.save_to_day_title)
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_save_to_itinerary_day)
        toolbar.setOnMenuItemClickListener { onMenuItemSelected(it) }

        val newDayIndexes = ArrayList<Int>()

        // State saved by onSaveInstanceState wins over the arguments, so selections and added days
        // survive recreation.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ARGS_SSP)) {
                checkedDays = savedInstanceState.getIntegerArrayList(ARGS_SSP)!!
            }
            if (savedInstanceState.containsKey(ARGS_NDI)) {
                newDayIndexes.addAll(savedInstanceState.getIntegerArrayList(ARGS_NDI)!!)
            }
        }

        adapter = SaveToItineraryDaysAdapter(requireContext())
        // Throws when itinerary or poiId is missing, so the fragment must be created through
        // newInstance.
        adapter.setItinerary(itinerary!!, poiId!!, checkedDays, newDayIndexes)

        val layoutManager = LinearLayoutManager(requireContext())
        days.layoutManager = layoutManager
        days.adapter = adapter
        updateEmptyState()
    }

    override fun injectComponent(appComponent: AppComponent) {
    }

    /**
     * Builds the dialog which hosts the given view.
     *
     * @param view AlertDialog view.
     */
    override fun buildDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
    }

    //endregion

    //region Public Methods

    fun setListener(listener: DayListener) {
        this.listener = listener
    }

    //region Lifecycle Methods

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    //endregion

    //region View Click Listeners

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persists the adapter's current selection and added days under the keys read back in
        // setupDialog.
        outState.putIntegerArrayList(ARGS_SSP, adapter.checkedDays)
        outState.putIntegerArrayList(ARGS_NDI, adapter.addedDayIndexes)
    }

    /**
     * Called when the navigation icon of the toolbar is clicked.
     *
     * @param button The navigation button of the toolbar.
     */
    private fun onNavigationClicked(button: View) {
        listener?.apply {
            // Going back reports only whether any day is selected. No day lists are passed, so the
            // host's days stay as they were.
            onItinerarySelected(itinerary!!.id, adapter.checkedDays.isNotEmpty())
        }
        dismiss()
    }

    /**
     * Called when a menu item in the toolbar is clicked.
     *
     * @param menuItem MenuItem that has been selected.
     * @return True if the click event has been handled, false otherwise.
     */
    private fun onMenuItemSelected(menuItem: MenuItem?): Boolean {
        var handled = true

        when (menuItem?.itemId) {
            R.id.add -> updateSelection()
            R.id.save -> onSaveClicked()
            else -> handled = false
        }

        return handled
    }

    /**
     * Adds a new day to the itinerary.
     */
    private fun updateSelection() {
        adapter.addNewDay()
        // The empty view only needs updating when the count goes from 0 to 1, because days are
        // only ever added here.
        if (adapter.dayCount == 1) {
            updateEmptyState()
        }
    }

    /**
     * Called when the days have been saved.
     */
    private fun onSaveClicked() {
        // Save passes both the selection and the indexes of added days, so the host can insert the
        // empty days before applying the selection.
        listener?.apply { onDaysSaved(itinerary!!.id, adapter.checkedDays, adapter.addedDayIndexes) }
        dismiss()
    }

    //endregion

    //region Private Methods

    /**
     * Updates empty state UI for the days list.
     */
    private fun updateEmptyState() {
        // The empty view is shown only while the itinerary has no days.
        empty.visibility = if (adapter.dayCount == 0) View.VISIBLE else View.GONE
    }

    //endregion

    //region Companion

    companion object Factory {

        val TAG: String = SaveToItineraryDayDialogFragment::class.java.canonicalName!!

        /**
         * Saved-state keys (SSP, NDI) are kept apart from argument keys (CD), so restored state
         * never overwrites the original arguments.
         */
        private const val ARGS_SSP: String = "args_selected_state_positions"
        private const val ARGS_NDI: String = "args_new_day_indexes"
        private const val ARGS_IT: String = "args_itinerary"
        private const val ARGS_PI: String = "args_poi_id"
        private const val ARGS_CD: String = "args_checked_days"

        /**
         * Returns a new instance of this fragment for the given parameters.
         *
         * @param itinerary   The itinerary which is being shown.
         * @param poiId       The id of the poi being added to itineraries.
         * @param checkedDays The indexes of the days in the itinerary currently containing the POI.
         * @return A new instance of [SaveToItineraryDayDialogFragment].
         */
        fun newInstance(
            itinerary: MultiItinerary,
            poiId: Long,
            checkedDays: ArrayList<Int>
        ): SaveToItineraryDayDialogFragment {
            return SaveToItineraryDayDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_IT, itinerary)
                    putLong(ARGS_PI, poiId)
                    putIntegerArrayList(ARGS_CD, checkedDays)
                }
            }
        }
    }
}
