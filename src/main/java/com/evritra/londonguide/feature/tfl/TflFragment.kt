/*
 * Screen that shows a zoomable transport map and lets the user switch between tube, night tube,
 * bus and rail maps from a floating-button menu. User taps and navigation events are forwarded to
 * TflPresenter. The presenter calls back into this TflView to swap the map image, highlight the
 * chosen row and show a one-time hint. The map type and whether the menu was open are saved with
 * the instance state. On view creation they are restored and passed back to the presenter, which
 * keeps the current type.
 */
package com.evritra.londonguide.feature.tfl

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.OnClick
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseNavigationFragment
import com.evritra.londonguide.feature.tfl.status.TflStatusActivity
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.OnboardingFactory
import javax.inject.Inject
import app.tfl.TflModule
import app.tfl.TflPresenter
import app.tfl.TflPresenter.TflMapType
import app.tfl.TflView

class TflFragment : BaseNavigationFragment(), TflView {

  override fun getLayoutId(): Int = R.layout.fragment_tfl
  override fun getNavigationItem(): Int = selectMenuResId()

  @Inject lateinit var tflPresenter: TflPresenter
  @Inject lateinit var androidFrameworkHelper: AndroidFrameworkHelper
  @Inject lateinit var onboardingHelper: OnboardingFactory

  @BindView(R.id.photo_view) lateinit var photoView: PhotoView
  @BindView(R.id.rail_container) lateinit var railContainer: View
  @BindView(R.id.tube_container) lateinit var tubeContainer: View
  @BindView(R.id.bus_container) lateinit var busContainer: View
  @BindView(R.id.ring_container) lateinit var nightTubeContainer: View
  @BindView(R.id.floating_action_button) lateinit var floatingActionButton: FloatingActionButton
  @BindView(R.id.floating_action_button_background) lateinit var floatingActionButtonBackground: View
  @BindView(R.id.floating_action_button_menu) lateinit var floatingActionButtonMenu: CardView

  private var photoLoaded: Boolean = false

  /**
   * Tube and night tube get a different menu from the other map types, so the toolbar menu follows
   * the presenter's current map.
   */
  private fun selectMenuResId(): Int {
    val tflMapType = tflPresenter.currentMapType
    return if (TflPresenter.TflMapType.Tube == tflMapType || TflPresenter.TflMapType.NightTube == tflMapType) {
      R.menu.menu_tfl_tube
    } else {
      R.menu.menu_tfl
    }
  }

  override fun onNavigationItemChanged(currentNavigationItem: Int) {
    // Only the tube-status item triggers a refresh; every other item id is ignored.
    if (currentNavigationItem == R.id.tube_status) {
      tflPresenter.refresh()
    }
  }

  override fun inject(appComponent: AppComponent) {
    appComponent.tflComponent(TflModule(this)).inject(this)
  }

  override fun onNavigationItemShown() {
    tflPresenter.loadTfl()
    tflPresenter.showHintIfNeeded()
  }

  override fun onNavigationItemHidden() {}

  /**
   * The loading callback opens the status screen instead of showing a spinner, and hideLoading
   * does nothing.
   */
  override fun showLoading() {
    TflStatusActivity.start(requireActivity())
  }

  override fun hideLoading() {}

  override fun onDestroy() {
    super.onDestroy()
    tflPresenter.clearView()
  }

  override fun showMapOverlay(minimumScale: Float, maximumScale: Float, overlay: Int) {
    photoView.minimumScale = minimumScale
    photoView.maximumScale = maximumScale

    // The bitmap is cleared before the new resource is set, so the old image is not kept while the
    // overlay changes.
    photoView.setImageBitmap(null)
    photoView.setImageResource(overlay)

    // photoLoaded makes the first overlay just mark the flag. Each later call, such as after a map
    // switch, also opens the navigation item.
    if (!photoLoaded) {
      photoLoaded = true
    } else {
      openNavigationItem()
    }
  }

  /**
   * Exactly one of the four rows gets the selected background and the other three get the
   * unselected one. For a type matching none of the four checks, all four rows appear unselected.
   */
  override fun setMapType(tflMapType: TflMapType) {
    if (TflMapType.Tube == tflMapType) {
      tubeContainer.setBackgroundResource(R.drawable.background_tfl_selected_list_item_clickable)
    } else {
      tubeContainer.setBackgroundResource(R.drawable.background_tfl_unselected_list_item_clickable)
    }

    if (TflMapType.NightTube == tflMapType) {
      nightTubeContainer.setBackgroundResource(R.drawable.background_tfl_selected_list_item_clickable)
    } else {
      nightTubeContainer.setBackgroundResource(R.drawable.background_tfl_unselected_list_item_clickable)
    }

    if (TflMapType.Bus == tflMapType) {
      busContainer.setBackgroundResource(R.drawable.background_tfl_selected_list_item_clickable)
    } else {
      busContainer.setBackgroundResource(R.drawable.background_tfl_unselected_list_item_clickable)
    }

    if (TflMapType.Rail == tflMapType) {
      railContainer.setBackgroundResource(R.drawable.background_tfl_selected_list_item_clickable)
    } else {
      railContainer.setBackgroundResource(R.drawable.background_tfl_unselected_list_item_clickable)
    }
  }

  override fun showHint() {
    val fragment = this
    // The 200 ms delay lets the button appear before the prompt targets it. The isAdded check
    // stops the prompt from running once the fragment is detached.
    android.os.Handler(Looper.getMainLooper()).postDelayed({
      if (!fragment.isAdded) return@postDelayed
      val onboarding = onboardingHelper.buildOnboarding(requireActivity(), R.string.onboarding_tfl_fab)
          .setPromptStateChangeListener({ prompt, state ->
            if (state == 3) {
              fragment.tflPresenter.markHintShown()
              prompt.dismiss()
            } else if (state == 8) {
              fragment.tflPresenter.markHintShown()
              prompt.dismiss()
            }
          })
      onboarding.setTarget(R.id.floating_action_button).show()
    }, 200)
  }

  @OnClick(R.id.floating_action_button)
  internal fun onFloatingActionButtonClicked() {
    // Opening fades the menu in over 200 ms, shows the dimming background and hides the button.
    // The background click below reverses each step.
    val alphaAnimation = AlphaAnimation(0f, 1f)
    alphaAnimation.duration = 200
    floatingActionButtonMenu.visibility = View.VISIBLE
    floatingActionButtonBackground.visibility = View.VISIBLE
    floatingActionButton.hide()
    floatingActionButtonMenu.startAnimation(alphaAnimation)
  }

  /**
   * Registering a listener makes the card clickable, so taps on the menu are consumed here rather
   * than falling through to views beneath it.
   */
  @OnClick(R.id.floating_action_button_menu)
  internal fun onFloatingActionButtonMenuClicked() {
    // Do nothing
  }

  @OnClick(R.id.floating_action_button_background)
  internal fun onFloatingActionButtonBackgroundClicked() {
    val alphaAnimation = AlphaAnimation(1f, 0f)
    alphaAnimation.duration = 200
    floatingActionButton.show()
    floatingActionButtonBackground.visibility = View.GONE
    floatingActionButtonMenu.visibility = View.GONE
    floatingActionButtonMenu.startAnimation(alphaAnimation)
  }

  @OnClick(R.id.tube_container)
  internal fun onTubeClicked() {
    tflPresenter.selectTube()
  }

  @OnClick(R.id.ring_container)
  internal fun onNightTubeClicked() {
    tflPresenter.selectNightTube()
  }

  @OnClick(R.id.rail_container)
  internal fun onRailClicked() {
    tflPresenter.selectRail()
  }

  @OnClick(R.id.bus_container)
  internal fun onBusClicked() {
    tflPresenter.selectBus()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The menu counts as open only when it is exactly VISIBLE at save time.
    outState.putBoolean(ARGS_MENU_WAS_OPEN, floatingActionButtonMenu.visibility == View.VISIBLE)

    val tflMapType = tflPresenter.currentMapType
    if (tflMapType != null) {
      // The enum ordinal is stored, so reordering TflMapType constants changes which map a saved
      // state brings back. Nothing is written when no type is selected yet.
      outState.putInt(ARGS_LAST_DISPLAYED_TFL_MAP, tflMapType.ordinal)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    photoView.scaleType = ImageView.ScaleType.CENTER_CROP

    var tflMapType: TflMapType? = null
    if (savedInstanceState != null) {
      // Reopening a saved open menu reuses the click handler, so the fade-in runs again and the
      // button is hidden.
      if (savedInstanceState.getBoolean(ARGS_MENU_WAS_OPEN, false)) {
        onFloatingActionButtonClicked()
      }
      if (savedInstanceState.containsKey(ARGS_LAST_DISPLAYED_TFL_MAP)) {
        tflMapType = tflPresenter.mapTypeAt(savedInstanceState.getInt(ARGS_LAST_DISPLAYED_TFL_MAP))
      }
    }
    // Called on every view creation. When there is no saved state or no stored ordinal, null is
    // passed and the presenter chooses the map.
    tflPresenter.selectMapType(tflMapType)
  }

  companion object {

    private val TAG = TflFragment::class.java.canonicalName
    private const val ARGS_MENU_WAS_OPEN = "args_menu_was_open"
    private const val ARGS_LAST_DISPLAYED_TFL_MAP = "args_last_displayed_tfl_map"

    fun newInstance(): TflFragment {
      return TflFragment()
    }
  }
}
