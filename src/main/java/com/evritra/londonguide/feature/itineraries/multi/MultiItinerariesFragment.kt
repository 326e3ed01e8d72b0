/*
 * Shows the user's own itineraries and curated itineraries in one list, with loading, deleting and
 * copying delegated to an injected presenter that calls back through the MultiItinerariesView
 * methods. Loading starts in onViewCreated, and each result rebuilds the adapter in
 * showItinerariesAndCurated. Taps from the adapter either open an activity or show a confirmation
 * dialog in the child fragment manager, whose listener callback then forwards the action to the
 * presenter. A copy runs in stages: dialog confirmation, then the presenter loads the user's
 * itineraries, then showItineraries picks a free name and asks the presenter to create the
 * itinerary. A local broadcast receiver, registered from attach to detach, reloads the list
 * without forcing.
 */
package com.evritra.londonguide.feature.itineraries.multi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.app.CuratedItinerary
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.feature.itineraries.multi.create.CreateMultiItineraryActivity
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.CuratedItineraryActivity
import com.evritra.londonguide.feature.itineraries.multi.view.ViewMultiItineraryActivity
import app.di.AppComponent
import app.helpers.UiHelper
import app.itineraries.CuratedItineraryCopyDialog
import app.itineraries.CuratedItineraryDeleteDialog
import app.itineraries.ItineraryDeleteDialog
import app.itineraries.MultiItinerariesModule
import app.itineraries.MultiItinerariesPresenter
import app.itineraries.MultiItinerariesView
import javax.inject.Inject
import org.joda.time.DateTime

class MultiItinerariesFragment : BaseFragment(), MultiItinerariesView,
        MultiItinerariesAdapter.ItineraryListener, ItineraryDeleteDialog.ItineraryDeleteListener,
        CuratedItineraryDeleteDialog.CuratedItineraryDeleteListener,
        CuratedItineraryCopyDialog.CuratedItineraryCopyListener {

    @Inject lateinit var multiItinerariesPresenter: MultiItinerariesPresenter
    @Inject lateinit var viewHelper: UiHelper

    @BindView(R.id.coordinator_layout) lateinit var coordinatorLayout: CoordinatorLayout
    @BindView(R.id.empty_state) lateinit var empty: View
    @BindView(R.id.rvItineraries) lateinit var itineraries: RecyclerView

    /**
     * Stays null until the first showItinerariesAndCurated call; showItineraries reads curated
     * items from it, so it relies on a list having been shown first.
     */
    private var adapter: MultiItinerariesAdapter? = null

    companion object {

        private val className: String = MultiItinerariesFragment::class.java.canonicalName!!

        fun newInstance() = MultiItinerariesFragment()
    }

    override fun getLayoutId() = R.layout.fragment_multi_itineraries

    /**
     * The module is given this fragment, so the presenter built by this subcomponent reports back
     * to it as its view.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent
                .multiItinerariesComponent(MultiItinerariesModule(this))
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A forced load on first display, unlike the broadcast-triggered reload, which passes
        // false.
        refresh(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the fragment from the presenter so that later results are not delivered to a
        // destroyed view.
        multiItinerariesPresenter.clearView()
    }

    /**
     * Results arrive keyed by "itineraries" and "curated_itineraries"; a missing or empty entry
     * becomes an empty list, and other entries are cast without checks.
     */
    override fun showItinerariesAndCurated(fromCache: Boolean, itinerariesAndCuratedItineraries: Map<String, List<Any>>) {
        val itineraries = when {
            itinerariesAndCuratedItineraries["itineraries"].isNullOrEmpty() -> emptyList()
            else -> itinerariesAndCuratedItineraries["itineraries"] as List<MultiItinerary>
        }
        val curatedItineraries = when {
            itinerariesAndCuratedItineraries["curated_itineraries"].isNullOrEmpty() -> emptyList()
            else -> itinerariesAndCuratedItineraries["curated_itineraries"] as List<CuratedItinerary>
        }
        // A new adapter is created on every call, replacing the previous one and its data rather
        // than updating it.
        this.adapter = MultiItinerariesAdapter()
        this.adapter!!.setData(itineraries, curatedItineraries)
        this.adapter!!.setListener(this)
        this.itineraries.layoutManager = LinearLayoutManager(requireContext())
        this.itineraries.adapter = this.adapter
        // The empty view appears only when both lists are empty; one curated itinerary with no own
        // itineraries still shows the list.
        if (itineraries.isEmpty() && curatedItineraries.isEmpty()) {
            this.itineraries.visibility = View.GONE
            empty.visibility = View.VISIBLE
        } else {
            this.itineraries.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
    }

    override fun showEmptyState() {
        CreateMultiItineraryActivity.Launcher.start(requireActivity(), "Saved")
    }

    override fun showError(errorMessage: String) {
        viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_LONG, requireContext().applicationContext).show()
    }

    override fun showItinerarySaved() {
        viewHelper.makeStyledSnackbar(coordinatorLayout, getString(R.string.curated_itineraries_copy_made), Snackbar.LENGTH_LONG, requireContext().applicationContext).show()
    }

    /**
     * Called after a copy is confirmed, with the user's current itineraries, and the name is
     * compared against them.
     */
    override fun showItineraries(curatedItineraryId: Long, itineraries: List<MultiItinerary>) {
        val curatedItinerary: CuratedItinerary? = adapter!!.findCuratedItinerary(curatedItineraryId)
        if (curatedItinerary != null) {
            var generatedItineraryName = "My ${curatedItinerary.name}"
            // Numbers the copy when itineraries with the same name already exist
            var iterations = 0
            val baseItineraryName = generatedItineraryName
            // The comparison ignores case. With curated "Thames Walk" and existing "my thames
            // walk" and "My Thames Walk 1", the loop moves to "My Thames Walk 1", then stops at
            // "My Thames Walk 2".
            while (itineraries.any { it.name.equals(generatedItineraryName, ignoreCase = true) }) {
                iterations++
                generatedItineraryName = "$baseItineraryName $iterations"
            }
            // The inner map registers each POI through addPoi and also yields its poiId as a
            // string, so keys follows the nesting of pois.
            val keys = curatedItinerary.pois.map {
                it.map {
                    multiItinerariesPresenter.addPoi(it)
                    it.poiId.toString() }
            }
            // The current time in milliseconds is passed as the creation time.
            multiItinerariesPresenter.createItinerary(generatedItineraryName, curatedItinerary.description, keys, DateTime().millis)
        } else {
            // Reached when the id is not among the curated itineraries the current adapter holds.
            showError(getString(R.string.error_message_default))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The action string must match whatever sends the update broadcast; registration here is
        // undone in onDetach.
        LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver, IntentFilter("multi_itineraries_updated_event"))
    }

    override fun onDetach() {
        super.onDetach()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver)
    }

    // Reloads the list when itineraries are changed elsewhere in the app
    private val updateReceiver = object : BroadcastReceiver() {
        // The intent is ignored; any broadcast with this action triggers a non-forced reload.
        override fun onReceive(context: Context?, intent: Intent?) {
            refresh(false)
        }
    }

    override fun onItineraryDeleteClick(itineraryId: Long) {
        // Looking up the tag first stops a second dialog from being added when the button is
        // tapped again while one is already showing.
        val fragment = childFragmentManager.findFragmentByTag(ItineraryDeleteDialog.Factory.dialogTag)
        if (fragment == null) {
            val dialog = ItineraryDeleteDialog.Factory.newInstance(itineraryId)
            dialog.setListener(this)
            childFragmentManager.beginTransaction().add(dialog, ItineraryDeleteDialog.Factory.dialogTag).commit()
        }
    }

    /**
     * Called by the delete dialog once the user confirms.
     */
    override fun onItineraryDeleted(itineraryId: Long) {
        multiItinerariesPresenter.deleteItinerary(itineraryId)
    }

    override fun onItineraryClick(itineraryId: Long, name: String) {
        ViewMultiItineraryActivity.start(requireActivity(), itineraryId, name)
    }

    override fun onMoreClick() {

    }

    override fun onLessClick() {

    }

    /**
     * Tied to the button in the empty-state layout; the decision about what to do next is left to
     * the presenter.
     */
    @OnClick(R.id.btnGetStarted)
    internal fun onNewItineraryPressed() {
        multiItinerariesPresenter.onEmpty()
    }

    private fun refresh(forceRefresh: Boolean) {
        multiItinerariesPresenter.loadItinerariesAndCurated(forceRefresh)
    }

    /**
     * Begins the second stage of a copy: the presenter loads the user's itineraries and then
     * returns to showItineraries with this same id.
     */
    override fun onCuratedItineraryCopied(curatedItineraryId: Long) {
        multiItinerariesPresenter.loadItineraries(curatedItineraryId)
    }

    override fun onCuratedItineraryDeleteClick(curatedItineraryId: Long) {
        // Uses the same tag check as itinerary deletion, with the curated dialog's own tag.
        val fragment = childFragmentManager.findFragmentByTag(CuratedItineraryDeleteDialog.Factory.dialogTag)
        if (fragment == null) {
            val dialog = CuratedItineraryDeleteDialog.Factory.newInstance(curatedItineraryId)
            dialog.setListener(this)
            childFragmentManager.beginTransaction().add(dialog, CuratedItineraryDeleteDialog.Factory.dialogTag).commit()
        }
    }

    override fun onCuratedItineraryDeleted(curatedItineraryId: Long) {
        multiItinerariesPresenter.deleteCuratedItinerary(curatedItineraryId)
    }

    override fun onCuratedItineraryClick(curatedItineraryId: Long, name: String) {
        CuratedItineraryActivity.Launcher.start(requireActivity(), curatedItineraryId)
    }

    override fun onMakeCopyClick(curatedItineraryId: Long) {
        // The copy dialog reports confirmation through onCuratedItineraryCopied.
        val fragment = childFragmentManager.findFragmentByTag(CuratedItineraryCopyDialog.Factory.dialogTag)
        if (fragment == null) {
            val dialog = CuratedItineraryCopyDialog.Factory.newInstance(curatedItineraryId)
            dialog.setListener(this)
            childFragmentManager.beginTransaction().add(dialog, CuratedItineraryCopyDialog.Factory.dialogTag).commit()
        }
    }

}
