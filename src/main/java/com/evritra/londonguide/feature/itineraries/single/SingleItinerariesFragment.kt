/*
 * Shows the user's own itineraries and the lists they follow in one RecyclerView, and passes each
 * list action on to the injected presenter. The presenter answers through the view callbacks here:
 * showItinerariesAndLists rebuilds the adapter, and showItinerariesForTag finishes a copy. Delete,
 * unfollow and copy each go through a confirmation dialog added to the child fragment manager
 * before the presenter is called. A local broadcast receiver is registered in onAttach and removed
 * in onDetach, and any broadcast it receives while attached reloads the data.
 */
package com.evritra.londonguide.feature.itineraries.single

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
import app.di.AppComponent
import app.helpers.UiHelper
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.single.create.CreateItineraryActivity
import com.evritra.londonguide.feature.itineraries.single.followedlist.FollowedListActivity
import com.evritra.londonguide.feature.itineraries.single.view.ViewItineraryActivity
import itineraries.DeleteItineraryDialogFragment
import itineraries.ItinerariesModule
import itineraries.MakeCopyDialogFragment
import itineraries.SingleItinerariesPresenter
import itineraries.SingleItinerariesView
import itineraries.UnfollowDialogFragment
import javax.inject.Inject
import org.joda.time.DateTime

class SingleItinerariesFragment :
        BaseFragment(),
        SingleItinerariesView,
        SingleItinerariesAdapter.ItineraryListener,
        DeleteItineraryDialogFragment.Listener,
        UnfollowDialogFragment.Listener,
        MakeCopyDialogFragment.Listener {

    override fun getLayoutId(): Int = R.layout.fragment_single_itineraries

    override fun inject(appComponent: AppComponent) {
        // The module is built with this fragment, so the presenter created from it can call back
        // the view methods below.
        appComponent.singleItinerariesComponent(ItinerariesModule(this)).inject(this)
    }

    @Inject lateinit var singleItinerariesPresenter: SingleItinerariesPresenter
    @Inject lateinit var viewHelper: UiHelper

    @BindView(R.id._coordinator) lateinit var coordinatorLayout: CoordinatorLayout
    @BindView(R.id.itineraries) lateinit var itineraries: RecyclerView
    @BindView(R.id.empty) lateinit var empty: View

    /**
     * Stays null until the first showItinerariesAndLists call; showItinerariesForTag dereferences
     * it with !!, so a copy can only finish after the lists have been shown.
     */
    private var adapter: SingleItinerariesAdapter? = null
    /**
     * Any broadcast matching the filter registered in onAttach reloads with newRequest false,
     * unlike the first load in onViewCreated.
     */
    private val updatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshItineraries(false)
        }
    }

    @OnClick(R.id.new_list_button)
    internal fun onNewListPressed() {
        singleItinerariesPresenter.startLoading()
    }

    override fun onItineraryClicked(id: Long, name: String) {
        ViewItineraryActivity.start(requireActivity(), id, name)
    }

    override fun onDeleteItineraryClicked(id: Long) {
        val fragmentHandle = DeleteItineraryDialogFragment
        // Skips adding a dialog when one with this tag is already in the child fragment manager,
        // so repeated taps do not stack dialogs; the unfollow and copy handlers below follow the
        // same pattern.
        if (childFragmentManager.findFragmentByTag(fragmentHandle.TAG) == null) {
            val dialogFragment = fragmentHandle.newInstance(id)
            // The listener is set here so the dialog's confirmation reaches onDeleteConfirmed.
            dialogFragment.setListener(this)
            childFragmentManager
                    .beginTransaction()
                    .add(dialogFragment, fragmentHandle.TAG)
                    .commit()
        }
    }

    override fun onDeleteConfirmed(id: Long) {
        singleItinerariesPresenter.deleteItinerary(id)
    }

    override fun onFollowedListClicked(tagCode: String) {
        FollowedListActivity.start(requireActivity(), tagCode)
    }

    override fun onUnfollowClicked(tagCode: String) {
        val fragmentHandle = UnfollowDialogFragment
        if (childFragmentManager.findFragmentByTag(fragmentHandle.TAG) == null) {
            val dialogFragment = fragmentHandle.newInstance(tagCode)
            dialogFragment.setListener(this)
            childFragmentManager
                    .beginTransaction()
                    .add(dialogFragment, fragmentHandle.TAG)
                    .commit()
        }
    }

    override fun onUnfollowConfirmed(tagCode: String) {
        singleItinerariesPresenter.unfollowList(tagCode)
    }

    override fun onMakeCopyClicked(tagCode: String) {
        val fragmentHandle = MakeCopyDialogFragment
        if (childFragmentManager.findFragmentByTag(fragmentHandle.TAG) == null) {
            val dialogFragment = fragmentHandle.newInstance(tagCode)
            dialogFragment.setListener(this)
            childFragmentManager
                    .beginTransaction()
                    .add(dialogFragment, fragmentHandle.TAG)
                    .commit()
        }
    }

    override fun onCopyConfirmed(tagCode: String) {
        // A copy starts by loading the itineraries for this tag; the result arrives in
        // showItinerariesForTag, which builds the new itinerary.
        singleItinerariesPresenter.loadItinerariesForTag(tagCode)
    }

    override fun onShowMoreClicked() {

    }

    override fun onShowLessClicked() {

    }

    override fun showItinerariesForTag(tagCode: String, itineraries: List<Itinerary>) {
        // The followed list is looked up in the current adapter; if the tag is no longer there,
        // the copy is dropped and the default error is shown.
        val followedList = adapter!!.findFollowedList(tagCode)
        if (followedList == null) {
            showError(getString(R.string.error_message_default))
        } else {
            // Create copy name: "My " followed by the list name
            var copyName = "My " + followedList.name

            // Add a number if required
            var number = 0
            val baseName = copyName
            // Raises number until no existing itinerary matches the candidate, ignoring case. For
            // example, with list "Pubs" and existing "my pubs" and "My Pubs 1", number 0 and 1
            // both match, so the loop stops at 2 and the name becomes "My Pubs 2". Only the
            // itineraries passed into this call are checked.
            while (itineraries.any { itinerary ->
                        itinerary.name.equals(
                                if (number == 0) baseName else "$baseName $number",
                                ignoreCase = true)
                    }) {
                number++
            }
            if (number != 0) {
                copyName = "$copyName $number"
            }

            // Collects each POI id as a string for createItinerary, and also passes every POI to
            // addPoiToItinerary before the itinerary is created.
            val pois = ArrayList<String>()
            for (poi in followedList.pois) {
                pois.add(poi.poiId.toString())
                singleItinerariesPresenter.addPoiToItinerary(poi)
            }

            // Arguments are the unique name, the source list's tag code, an empty string, the POI
            // ids and the current time in milliseconds.
            singleItinerariesPresenter.createItinerary(
                    copyName,
                    followedList.tagCode,
                    "", pois,
                    DateTime().millis
            )
        }
    }

    override fun showItinerariesAndLists(refresh: Boolean,
                                         itinerariesAndFollowedLists: Map<String, List<Any>>) {
        val itineraries: List<Itinerary>
        var followedLists: List<FollowedList>

        // Filter out the lists into correct types
        if (itinerariesAndFollowedLists["itineraries"] == null ||
                itinerariesAndFollowedLists["itineraries"]!!.isEmpty()) {
            itineraries = emptyList()
        } else {
            itineraries = itinerariesAndFollowedLists["itineraries"] as List<Itinerary>
        }
        if (itinerariesAndFollowedLists["followed_lists"] == null ||
                itinerariesAndFollowedLists["followed_lists"]!!.isEmpty()) {
            followedLists = emptyList<FollowedList>()
        } else {
            followedLists =
                    itinerariesAndFollowedLists["followed_lists"] as List<FollowedList>
        }

        // Setup the list
        adapter = SingleItinerariesAdapter()
        // Each call builds a fresh adapter and layout manager, replacing the whole list rather
        // than updating the old adapter.
        adapter!!.setLists(itineraries, followedLists)
        adapter!!.setListener(this)
        this.itineraries.layoutManager = LinearLayoutManager(requireContext())
        this.itineraries.adapter = adapter

        // Check if we need to show the empty view
        if (itineraries.isEmpty() && followedLists.isEmpty()) {
            // The empty view is shown only when both lists are empty; a single followed list is
            // enough to keep the RecyclerView visible.
            this.itineraries.visibility = View.GONE
            empty.visibility = View.VISIBLE
        } else {
            this.itineraries.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
    }

    override fun showError(errorMessage: String) {
        // Error snackbars are anchored to the coordinator layout and styled by UiHelper.
        viewHelper.makeStyledSnackbar(
                coordinatorLayout,
                errorMessage,
                Snackbar.LENGTH_LONG,
                requireContext().applicationContext
        ).show()
    }

    override fun showLoading() {
        // This opens CreateItineraryActivity with the argument "Saved" rather than showing a
        // progress indicator.
        CreateItineraryActivity.start(requireActivity(), "Saved")
    }

    override fun onItineraryCreated() {
        // Confirms a finished copy with the same styled snackbar used for errors.
        viewHelper.makeStyledSnackbar(
                coordinatorLayout,
                getString(R.string.followed_list_copy_made),
                Snackbar.LENGTH_LONG,
                requireContext().applicationContext
        ).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering against the attach context pairs with the unregister in onDetach, so the
        // receiver stays live only while the fragment is attached.
        LocalBroadcastManager.getInstance(context).registerReceiver(updatesReceiver,
                IntentFilter("single_itineraries_updated_event"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load uses newRequest true; loads triggered by broadcasts pass false.
        refreshItineraries(true)
    }

    private fun refreshItineraries(newRequest: Boolean) {
        singleItinerariesPresenter.loadItinerariesAndLists(newRequest)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view from the presenter so later results are not delivered to a destroyed
        // fragment.
        singleItinerariesPresenter.clearView()
    }

    override fun onDetach() {
        super.onDetach()
        LocalBroadcastManager
                .getInstance(requireContext())
                .unregisterReceiver(updatesReceiver)
    }

    companion object {
        private val canonicalName: String = SingleItinerariesFragment::class.java.canonicalName!!
        /**
         * Takes no arguments, so the fragment needs no bundle to start.
         */
        fun newInstance(): SingleItinerariesFragment = SingleItinerariesFragment()
    }
}
