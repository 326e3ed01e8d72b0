/*
 * Shows TfL line statuses in a grid list, either for now or for a Saturday-to-Sunday date range,
 * and restores scroll position and expanded rows after recreation. The injected presenter loads
 * data and calls back through the view methods here: showLines, showCachedLines, showError,
 * showLoading and hideLoading. loadStatus picks the presenter call from the time argument. It runs
 * on every view creation, on an error retry and on refresh(). A swipe goes through refreshIfStale
 * with the last update time.
 */
package com.evritra.londonguide.feature.tfl.status.time

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.AppComponent
import app.helpers.DateFormatter
import app.helpers.UiHelper
import app.tflstatus.TflStatusTimePresenter
import app.tflstatus.TflStatusTimePresenterFactory
import app.tflstatus.TflStatusTimeView
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.network.tfl.Line
import java.util.Calendar
import javax.inject.Inject

class TflStatusTimeFragment : BaseFragment(), TflStatusTimeView, TflStatusTimeAdapter.TflStatusTimeListener {
    /**
     * A swipe does not reload directly; it hands lastUpdated to the presenter's refreshIfStale.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener { this.onRefreshAction() }

    /**
     * Saved in onSaveInstanceState and read back in onViewCreated. It stays 0 without saved state
     * and is applied on every showLines.
     */
    private var startingPosition: Int = 0
    /**
     * Stays null when no argument was given; loadStatus then takes the date-range branch, because
     * TextUtils.equals("time_now", null) is false.
     */
    private var time: String? = null
    /**
     * False until the first showLines; loadStatus passes its negation to the presenter.
     */
    private var hasLoaded = false
    /**
     * Millis of the last showLines, or 0 if none has arrived yet.
     */
    private var lastUpdated: Long = 0

    @set:Inject
    internal lateinit var tflStatusTimePresenter: TflStatusTimePresenter
    @set:Inject
    internal lateinit var viewHelper: UiHelper

    @BindView(R.id.android_brands_list)
    internal lateinit var lines: RecyclerView
    @BindView(R.id.android_brands_swipe_refresh)
    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.android_brands_progress_container)
    internal lateinit var progressBar: ProgressBar
    @BindView(R.id.android_brands_coordinator_layout)
    internal lateinit var coordinatorLayout: View
    @set:Inject
    internal lateinit var dateHelper: DateFormatter

    private lateinit var tflStatusTimeAdapter: TflStatusTimeAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_tfl_status_time
    }

    override fun inject(appComponent: AppComponent) {
        // The factory gets this fragment as the view the presenter reports to.
        appComponent.tflStatusTimeComponent(TflStatusTimePresenterFactory(this))
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        if (arguments != null && arguments.containsKey(TflStatusTimeFragment.ARGS_TIME)) {
            // The "time_now" default only applies if the key is present but holds null, since
            // containsKey was checked first.
            val value = arguments.getString(TflStatusTimeFragment.ARGS_TIME, "time_now")
            time = value
        }
    }

    override fun onDestroyView() {
        // onViewCreated builds a new adapter each time, so the old one is detached from the list
        // before the view goes.
        lines.adapter = null
        super.onDestroyView()
        // Runs after super so the presenter stops addressing a view that is being torn down.
        tflStatusTimePresenter.clearView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a GridLayoutManager gives a first visible position; onViewCreated always installs
        // one.
        val layoutManager = lines.layoutManager
        if (layoutManager is GridLayoutManager) {
            val startingPosition = layoutManager.findFirstVisibleItemPosition()
            outState.putInt(
                    TflStatusTimeFragment.ARGS_LIST_STARTING_POSITION,
                    startingPosition)
        }
        // Expanded rows come from the adapter so they can be reapplied to the new adapter in
        // onViewCreated.
        val expanded = tflStatusTimeAdapter.getExpandedLines()
        outState.putIntegerArrayList(TflStatusTimeFragment.ARGS_EXPANDED_LINES, expanded)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tflStatusTimeAdapter = TflStatusTimeAdapter(requireContext().applicationContext)
        tflStatusTimeAdapter.setListener(this)
        lines.layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.list_tfl_status_span_count))
        lines.adapter = tflStatusTimeAdapter
        swipeRefreshLayout.setOnRefreshListener(refreshListener)
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE)
        swipeRefreshLayout.setColorSchemeResources(R.color.visit_london_red)
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(TflStatusTimeFragment.ARGS_EXPANDED_LINES)) {
                // Expanded rows are set before loadStatus, so they are in place when showLines
                // fills the adapter.
                tflStatusTimeAdapter.setExpandedLines(savedInstanceState.getIntegerArrayList(TflStatusTimeFragment.ARGS_EXPANDED_LINES)!!)
            }
            startingPosition = savedInstanceState.getInt(TflStatusTimeFragment.ARGS_LIST_STARTING_POSITION)
        }
        loadStatus()
    }

    override fun refresh() {
        loadStatus()
    }

    private fun loadStatus() {
        // TextUtils.equals is null-safe: only the exact "time_now" string picks the live status,
        // and anything else asks for the week range.
        if (TextUtils.equals("time_now", this.time)) {
            tflStatusTimePresenter.loadLines(!hasLoaded)
        } else {
            tflStatusTimePresenter.loadLinesBetween(weekStartDate, weekEndDate, !hasLoaded)
        }
    }

    // Today if it is Sunday, otherwise the coming Sunday
    private val weekEndDate: String
        get() {
            // Steps forward one day at a time until Sunday, e.g. Wednesday moves 4 days to the
            // coming Sunday.
            val calendar = Calendar.getInstance()
            if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                while (Calendar.SUNDAY != calendar.get(Calendar.DAY_OF_WEEK)) {
                    calendar.add(Calendar.DAY_OF_WEEK, 1)
                }
            }
            return dateHelper.formatIsoDateMillis(calendar.timeInMillis)
        }

    // Today if it is Saturday, yesterday if it is Sunday, otherwise the coming Saturday
    private val weekStartDate: String
        get() {
            val calendar = Calendar.getInstance()
            // Saturday stays, Sunday steps back one day, and any other day moves forward to
            // Saturday. A Monday therefore gives Saturday +5 to Sunday +6.
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SATURDAY -> {
                }
                Calendar.SUNDAY -> calendar.add(Calendar.DAY_OF_WEEK, -1)
                else -> while (Calendar.SATURDAY != calendar.get(Calendar.DAY_OF_WEEK)) {
                    calendar.add(Calendar.DAY_OF_WEEK, 1)
                }
            }
            return dateHelper.formatIsoDateMillis(calendar.timeInMillis)
        }

    override fun showLines(lines: List<Line>) {
        // Recorded so a later swipe can let the presenter judge staleness.
        lastUpdated = Calendar.getInstance().timeInMillis
        hasLoaded = true
        tflStatusTimeAdapter.setLines(lines)
        swipeRefreshLayout.isRefreshing = false
        // startingPosition is never cleared, so each reload scrolls back to the restored position,
        // not to where the user now is.
        this.lines.scrollToPosition(startingPosition)
    }

    /**
     * Cached lines leave the adapter as it is; only the swipe spinner is stopped.
     */
    override fun showCachedLines() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showError(errorMessage: String) {
        // Indefinite length keeps the error visible until its action is tapped or it is replaced.
        val snackbar = viewHelper.makeStyledSnackbar(coordinatorLayout,
                errorMessage, Snackbar.LENGTH_INDEFINITE, requireContext().applicationContext)
        snackbar.setAction(R.string.error_message_default_action
        ) { onSnackbarActionClick(snackbar) }
        snackbar.show()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    private fun onRefreshAction() {
        tflStatusTimePresenter.refreshIfStale(lastUpdated)
    }

    private fun onSnackbarActionClick(snackbar: Snackbar) {
        snackbar.dismiss()
        // The retry is not a swipe, so the spinner is switched on by hand; showLines,
        // showCachedLines or showError turns it off again.
        swipeRefreshLayout.isRefreshing = true
        loadStatus()
    }

    /**
     * Collapsing is ignored; only expanding reaches the presenter.
     */
    override fun onLineCollapsed(lineName: String) {}

    /**
     * Only the expanded line's name goes to the presenter.
     */
    override fun onLineExpanded(lineName: String) {
        tflStatusTimePresenter.onLineSelected(lineName)
    }

    companion object {
        private const val ARGS_TIME = "args_time"
        private const val ARGS_EXPANDED_LINES = "args_expanded_lines"
        private const val ARGS_LIST_STARTING_POSITION = "args_list_starting_position"

        /**
         * The time string reaches onCreate through the arguments Bundle, so it survives
         * recreation; "time_now" selects live status and any other value selects the date range.
         */
        fun newInstance(time: String): TflStatusTimeFragment {
            val returnFragment = TflStatusTimeFragment()
            val args = Bundle()
            args.putString(ARGS_TIME, time)
            returnFragment.arguments = args
            return returnFragment
        }
    }
}
