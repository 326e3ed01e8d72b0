/*
 * Splash screen that hands control to an injected SplashPresenter and reacts to its SplashView
 * callbacks. It leaves for one of three places: a deep link taken from the intent's "uri" extra,
 * the main navigation screen, or the store page when the user accepts an update. Creation starts
 * the intro, resume tracks the view, and destroy detaches the view from the presenter. Declining
 * the update dialog records the check time and then carries on to navigation.
 */
package com.evritra.londonguide.feature.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseActivity
import com.evritra.londonguide.core.models.app.AppVersion
import com.evritra.londonguide.feature.deeplinking.DeepLinkingActivity
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.evritra.londonguide.feature.update.AppUpdateDialogFragment
import com.evritra.londonguide.feature.update.UpdateCheckIntentService
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import java.util.Calendar
import javax.inject.Inject
import app.splash.SplashPresenter
import app.splash.SplashView
import app.splash.SplashViewHolder

class SplashActivity : BaseActivity(), SplashView, AppUpdateDialogFragment.AppUpdateListener {

  @Inject lateinit var splashPresenter: SplashPresenter
  @Inject lateinit var androidFrameworkHelper: AndroidFrameworkHelper

  override val bridgesThemeRes = R.style.BridgesSplashTheme
  override fun getLayoutResource(): Int = R.layout.activity_splash

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    splashPresenter.showIntro()
  }

  override fun onDestroy() {
    super.onDestroy()
    splashPresenter.clearView()
  }

  override fun onResume() {
    super.onResume()
    splashPresenter.trackSplashView()
  }

  override fun injectComponent(appComponent: AppComponent) {
    appComponent.splashComponent(SplashViewHolder(this)).inject(this)
  }

  override fun navigateToMain() {
    // The "uri" extra decides the branch: with it the presenter's onSplashShown is called,
    // otherwise onNetworkError.
    if (intent != null && intent.extras != null && intent.extras!!.containsKey("uri")) {
      splashPresenter.onSplashShown()
    } else {
      splashPresenter.onNetworkError()
    }
  }

  override fun showError() {
    // Starts the update-check service and also asks the presenter to check, passing the current
    // time in milliseconds.
    UpdateCheckIntentService.start(this, Intent(this, UpdateCheckIntentService::class.java))
    splashPresenter.checkForUpdates(Calendar.getInstance().timeInMillis)
  }

  override fun showNoUpdate() {
    // Opens navigation with -1 and no extra data, then finishes so Back does not return to the
    // splash.
    NavigationActivity.start(this, -1, null)
    finish()
  }

  override fun showUpdateAvailable(appVersion: AppVersion) {
    val tag = AppUpdateDialogFragment.canonicalName
    // Looking up the tag first keeps repeated calls from stacking a second update dialog.
    if (supportFragmentManager.findFragmentByTag(tag) == null) {
      val appUpdateDialogFragment = AppUpdateDialogFragment.newInstance(appVersion)
      appUpdateDialogFragment.setAppUpdateListener(this)
      supportFragmentManager.beginTransaction().add(appUpdateDialogFragment, tag).commit()
    }
  }

  override fun navigateToIntro() {
    Handler(Looper.getMainLooper()).postDelayed({
      // The delayed task can fire after the user has left, so preparation is skipped once the
      // activity is finishing.
      if (!isFinishing) {
        splashPresenter.prepareApp()
      }
    }, INTRO_LENGTH.toLong())
  }

  override fun showSplashScreen() {
    // Both !! assertions throw if the intent has no extras or no "uri" string.
    val uri = intent.extras!!.getString("uri")
    DeepLinkingActivity.start(this, uri!!)
    finish()
  }

  override fun onNotNow() {
    // The time of this refusal is stored before continuing as if no update existed.
    splashPresenter.saveLastCheck(Calendar.getInstance().timeInMillis)
    showNoUpdate()
  }

  override fun onUpdate() {
    androidFrameworkHelper.openLink(this, getString(R.string.visit_london_store_url), null)
    finish()
  }

  companion object {

    private val INTRO_LENGTH = 3000L
  }
}
