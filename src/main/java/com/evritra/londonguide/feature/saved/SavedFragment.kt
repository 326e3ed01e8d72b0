/*
 * Shows the saved screen as tabbed pages and tracks whether an offline map exists, is downloading
 * or is missing, and picks the toolbar menu from that state. The region list from OfflineManager,
 * the service-complete broadcast and the user's confirmations all update the two flags, and each
 * change is followed by openNavigationItem so the menu is rebuilt. Confirmation dialogs call back
 * into this fragment, which hands the choice to the presenter. The download and delete work is
 * done in the methods the view interface names showError and showContent. The receiver is
 * registered in onStart and removed in onStop, so it only updates the flags while the fragment is
 * started.
 */
package com.evritra.londonguide.feature.saved

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import butterknife.BindView

import app.helpers.AndroidFrameworkHelper
import app.helpers.OnboardingFactory
import app.helpers.ReviewPromptTracker
import app.helpers.UiHelper

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseNavigationFragment
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.evritra.londonguide.feature.search.SearchActivity
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion

import app.ratedialog.RateAppDialog

import javax.inject.Inject

import timber.log.Timber

import saved.ConfirmDownloadDialogFragment
import saved.ConfirmRemoveOfflineMapDialogFragment
import saved.SavedPagerAdapter
import saved.SavedPresenter
import saved.SavedPresenterProvider
import saved.SavedView

import app.di.AppComponent

class SavedFragment : BaseNavigationFragment(),
  SavedView,
  ConfirmDownloadDialogFragment.ConfirmDownloadListener,
  ConfirmRemoveOfflineMapDialogFragment.ConfirmRemoveOfflineMapListener {

  companion object {
    /**
     * Canonical class name used as the Timber tag throughout, including from the nested delete
     * callback.
     */
    val className: String = SavedFragment::class.java.canonicalName!!

    fun newInstance(): SavedFragment = SavedFragment()

    /**
     * Builds the tutorial prompt on the download menu item, so that item must be in the current
     * toolbar menu when the prompt is shown.
     */
    private fun showOnboarding(savedFragment: SavedFragment) {
      savedFragment
        .onboardingHelper
        .buildOnboarding(savedFragment.requireActivity(), R.string.saved_tutorial_description)
        .setPromptStateChangeListener { prompt, i -> onOnboardingStep(savedFragment, prompt, i) }
        .setTarget(R.id.download)
        .show()
    }

    /**
     * Prompt states 3 and 8 take the same path: they reset the presenter's preferences and dismiss
     * the prompt. Any other state is ignored.
     */
    private fun onOnboardingStep(savedFragment: SavedFragment, prompt: MaterialTapTargetPrompt, i: Int) {
      when (i) {
        3 -> {
          savedFragment.savedPresenter.resetPreferences()
          prompt.dismiss()
        }
        8 -> {
          savedFragment.savedPresenter.resetPreferences()
          prompt.dismiss()
        }
      }
    }

    /**
     * Tab titles come from the saved_tabs string array indexed by page position, so the array
     * needs at least as many entries as the pager adapter has pages.
     */
    private fun configureTab(savedFragment: SavedFragment, tab: TabLayout.Tab, position: Int) {
      tab.text = savedFragment
        .requireContext()
        .applicationContext
        .resources
        .getStringArray(R.array.saved_tabs)[position]
    }
  }

  @BindView(R.id.coordinator_layout)
  lateinit var coordinatorLayout: CoordinatorLayout

  @BindView(R.id.fragment_saved_tabs)
  lateinit var tabs: TabLayout

  @BindView(R.id.fragment_saved_pager2)
  lateinit var viewPager: ViewPager2

  @Inject
  lateinit var viewHelper: UiHelper

  @Inject
  lateinit var analyticsHelper: AndroidFrameworkHelper

  @Inject
  lateinit var onboardingHelper: OnboardingFactory

  @Inject
  lateinit var appRatingHelper: ReviewPromptTracker

  @Inject
  lateinit var savedPresenter: SavedPresenter

  /**
   * Together with downloaded, this chooses the toolbar menu in getMenuResource. The downloaded
   * flag takes precedence.
   */
  private var downloading: Boolean = false
  private var downloaded: Boolean = false

  private var offlineManager: OfflineManager? = null

  private val handler = Handler(Looper.getMainLooper())

  override fun getNavigationItem(): Int {
    return getMenuResource()
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_saved
  }

  override fun inject(appComponent: AppComponent) {
    appComponent
      .savedComponent(SavedPresenterProvider(this))
      .inject(this)
  }

  /**
   * Starts the offline-region query before the pager is set up. Its result arrives asynchronously
   * and only refreshes the menu if the fragment is resumed by then.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initOfflineManager()
    viewPager.isUserInputEnabled = true

    // Setup View Pager
    val savedPagerAdapter = SavedPagerAdapter(requireActivity(), requireContext().applicationContext)
    viewPager.adapter = savedPagerAdapter

    TabLayoutMediator(
      tabs,
      viewPager,
      TabLayoutMediator.TabConfigurationStrategy { tab, position -> configureTab(this, tab, position) })
      .attach()

    viewPager.currentItem = 0
  }

  fun configureOnboardingUnused() {}

  /**
   * Delays the onboarding prompt by 200 ms on the main looper. onDestroy clears the handler, so a
   * pending prompt never runs after destruction.
   */
  override fun showMessage() {

    val runnable = Runnable { showOnboarding(this) }

    handler.postDelayed(runnable, 200L)
  }

  override fun onNavigationItemChanged(navigationItem: Int) {
    when (navigationItem) {
      R.id.download -> savedPresenter.onStop()
      R.id.delete_offline_map -> savedPresenter.onStart()
      R.id.search -> savedPresenter.clearList()
      else -> {
      }
    }
  }

  /**
   * The tag lookup keeps a second download-confirmation dialog from being added while one is
   * already attached.
   */
  override fun hideLoading() {
    val tag = ConfirmDownloadDialogFragment.Factory.tag
    if (childFragmentManager.findFragmentByTag(tag) == null) {
      ConfirmDownloadDialogFragment.Factory
        .newInstance()
        .also { it.setListener(this) }
        .let {
          childFragmentManager
          .beginTransaction()
          .add(it, tag)
          .commit() }
    }
  }

  /**
   * If the current menu is the plain download menu, the presenter checks the offline warning.
   * Otherwise the rating tracker decides whether to show the rate dialog, again deduplicated by
   * tag.
   */
  override fun onNavigationItemShown() {
    savedPresenter.loadSavedUrl()
    val menuResource = getMenuResource()
    if (menuResource == R.menu.menu_saved_download) {
      savedPresenter.checkOfflineWarning()
    } else if (appRatingHelper.recordCountAndCheckFiveLater()) {
      // Launch the app rating dialog
      val tag = RateAppDialog.getTag()
      if (childFragmentManager.findFragmentByTag(tag) == null) {
        val factory = childFragmentManager.beginTransaction()
            factory.add(RateAppDialog.newInstance(), tag).commit()
      }
    }
  }

  /**
   * Adds the remove-offline-map confirmation dialog only if none with its tag is already attached.
   */
  override fun showLoading() {
    val tag = ConfirmRemoveOfflineMapDialogFragment.Factory.tag
    if (childFragmentManager.findFragmentByTag(tag) == null) {
      ConfirmRemoveOfflineMapDialogFragment.Factory.newInstance().also { it.setListener(this) }.let {
          childFragmentManager
      .beginTransaction()
      .add(it, tag)
      .commit() }
    }
  }

  /**
   * Clears downloading once downloaded is set, so a finished download can't leave both flags true.
   * For example, downloaded=true and downloading=true becomes downloading=false and returns the
   * downloaded menu. With both flags false it returns the download menu.
   */
  private fun getMenuResource(): Int {
    if (downloaded) {
      downloading = false
    }

    return if (downloaded) {
      R.menu.menu_saved_downloaded
    } else if (downloading) {
      R.menu.menu_saved_downloading
    } else {
      R.menu.menu_saved_download
    }
  }

  /* Download map */
  private fun initOfflineManager() {
    // Creates the manager lazily, so later calls reuse the first instance.
    if (offlineManager == null) {
      offlineManager = OfflineManager.getInstance(requireContext())
    }
    offlineManager?.listOfflineRegions(listCallback)
  }

  private val listCallback = object : OfflineManager.ListOfflineRegionsCallback {
    override fun onList(regions: Array<OfflineRegion>?) {
      // Null and empty results both count as not downloaded. Any region at all counts as
      // downloaded.
      downloaded = (regions != null && regions.isNotEmpty())
      // Only the shown tab sets the toolbar menu.
      if (isResumed) openNavigationItem()
    }

    override fun onError(error: String) {
      // Marks the map as missing but does not refresh the menu.
      downloaded = false
      Timber.tag(className).e("On offline list error: $error")
    }
  }

  private val deleteCallback = object : OfflineManager.ListOfflineRegionsCallback {
    // Deletes each listed region asynchronously. The snackbar and the flag reset below run right
    // away, without waiting for any delete callback, and they run even when no regions were
    // listed.
    override fun onList(regions: Array<OfflineRegion>?) {
      if (regions != null && regions.isNotEmpty()) {
        for (region in regions) region.delete(DeleteRegionCallback(region))
      }

      // Show the deleted snackbar
      viewHelper.makeStyledSnackbar(coordinatorLayout, getString(R.string.saved_delete_deleted), Snackbar.LENGTH_SHORT, context!!.applicationContext).show()

      // Set up the UI
      downloaded = false
      openNavigationItem()
    }

    override fun onError(error: String) {
      viewHelper.makeStyledSnackbar(coordinatorLayout, getString(R.string.saved_delete_failed), Snackbar.LENGTH_SHORT, context!!.applicationContext).show()
      Timber.tag(className).e("On offline list error: $error")
    }
  }

  /**
   * Per-region delete callback that only logs the outcome, decoding the region metadata as UTF-8
   * for the success message.
   */
  private class DeleteRegionCallback(private val region: OfflineRegion) : OfflineRegion.OfflineRegionDeleteCallback {

    override fun onDelete() {
      Timber.tag(className).d("Deleted offline map: ${String(region.metadata, Charsets.UTF_8)}")
    }

    override fun onError(error: String) {
      Timber.tag(className).e("On delete error: $error")
    }
  }

  /**
   * The confirmed download is routed through the presenter rather than started here.
   */
  override fun onDownloadConfirmed() {
    savedPresenter.showError()
  }

  /**
   * Starts SavedDownloadService, confirms with a snackbar, then sets downloading so the refreshed
   * menu shows the downloading state.
   */
  override fun showError() {
    SavedDownloadService.startWork(requireContext(), Intent(requireContext(), SavedDownloadService::class.java))

    // Show confirmation
    val applicationContext = requireContext().applicationContext
    viewHelper
      .makeStyledSnackbar(coordinatorLayout, getString(R.string.saved_download_starting_download), Snackbar.LENGTH_SHORT, applicationContext)
      .show()

    // Switch the menu to the downloading state
    downloading = true

    openNavigationItem()
  }

  /**
   * The confirmed removal is routed through the presenter.
   */
  override fun onRemoveConfirmed() {
    savedPresenter.showContent()
  }

  /**
   * Lists the regions again and hands them to deleteCallback, which deletes whatever is listed at
   * that moment.
   */
  override fun showContent() {
    offlineManager?.listOfflineRegions(deleteCallback)
  }

  override fun onDestroy() {
    super.onDestroy()

    handler.removeCallbacksAndMessages(null)
    savedPresenter.clearView()
  }

  override fun onStart() {
    super.onStart()
    // The action string must match the one the download side broadcasts, or completion never
    // reaches the receiver.
    LocalBroadcastManager.getInstance(requireContext().applicationContext).registerReceiver(downloadCompleteReceiver, IntentFilter("broadcast_offline_map_download_complete"))
  }

  private val downloadCompleteReceiver = object : BroadcastReceiver() {
    // A completed download sets the downloaded state directly and rebuilds the menu.
    override fun onReceive(context: Context, intent: Intent) {
      downloaded = true
      downloading = false
      openNavigationItem()
    }
  }

  override fun onStop() {
    super.onStop()
    LocalBroadcastManager.getInstance(requireContext().applicationContext).unregisterReceiver(downloadCompleteReceiver)
  }

  override fun clearList() {
    // Assumes the host activity is a NavigationActivity, and passes null as the second argument.
    SearchActivity.start(activity as NavigationActivity, null)
  }
}
