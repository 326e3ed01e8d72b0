/*
 * Drives the navigation screen by keeping the current tab and a most-recent-first history of tabs
 * left, and by deciding from stored preferences which prompt, onboarding step or theme update the
 * view shows. Tab history changes in onTabSelected, removeTabFromHistory and restoreTabHistory,
 * and getTabStackHistory hands out the live list so it can be saved and restored later. Preference
 * flags link the methods: the mark* calls set the flags that showNextOnboarding checks, and
 * goToSecondTab sets a flag that stops maybeShowRatePrompt. sendAdvertisingId and checkThemeUpdate
 * act only when more than seven days have passed since a stored timestamp.
 */
package app.navigation

import android.content.Context
import android.text.TextUtils
import analytics.AnalyticsTracker
import com.google.firebase.database.FirebaseDatabase
import com.evritra.londonguide.core.base.BasePresenter
import logging.Logger
import preferences.AppPreferences
import java.util.Calendar
import java.util.concurrent.TimeUnit

open class NavigationPresenter(
    context: Context,
    private val googleAnalytics: AnalyticsTracker,
    private val sharedPreferences: AppPreferences,
    navigationView: NavigationView,
    private var itineraryLoader: ItineraryLoader?
) : BasePresenter<NavigationView>(context, navigationView) {

    // Most recently left tab first; the current tab is never part of it
    private val tabHistory: MutableList<Int> = ArrayList()

    private var currentTab = 0

    override fun createDummyView(): NavigationView {
        return EmptyNavigationView()
    }

    /**
     * Example: current 0 and history [], selecting 2 gives history [0] and current 2. Selecting 1
     * gives [2, 0] and current 1. Selecting 0 removes 0, puts 1 in front and gives [1, 2] with
     * current 0. Removing both tabs first keeps each tab at most once in the history.
     */
    open fun onTabSelected(tab: Int) {
        if (tab == currentTab) return
        if (tabHistory.contains(currentTab)) tabHistory.remove(currentTab)
        if (tabHistory.contains(tab)) tabHistory.remove(tab)
        tabHistory.add(0, currentTab)
        currentTab = tab
        Logger.forTag(TAG).debug("Tab stack history is $tabHistory")
    }

    /**
     * While neither flag is set, each call adds one to the counter. Once the counter reaches 10,
     * the prompt shows on every call and the count stops growing.
     */
    open fun maybeShowRatePrompt() {
        if (!sharedPreferences.isUserHasOpenedMapSavedScreen() &&
            !sharedPreferences.isUserAcknowledgedInformationAboutMapSavedScreen()) {
            if (sharedPreferences.getAppOpenedCountWithoutOpeningMapSavedScreen() >= 10)
                view.showRatePrompt()
            else
                sharedPreferences.incrementAppOpenedCountWithoutOpeningMapSavedScreen()
        }
    }

    open fun goToSecondTab() {
        resetPreferences()
        view.selectTab(2, true)
    }

	/**
	 * Throws IndexOutOfBoundsException unless index is below getTabHistorySize().
	 */
	open fun removeTabFromHistory(index: Int) {
		this.tabHistory.removeAt(index)
		Logger.forTag(TAG).debug("Tab stack history is $tabHistory")
	}

	open fun sendAdvertisingId() {
		// TextUtils.isEmpty treats a null ID as empty, so the !! below only sees a non-empty ID. A
		// gap of exactly seven days still skips the send; it must be longer.
		if (TextUtils.isEmpty(sharedPreferences.getAdvertisingId())
			|| Calendar.getInstance().timeInMillis - sharedPreferences.getLastAnonymousUserDataSendTime() <= TimeUnit.DAYS.toMillis(
				7
			)
		) {
			Logger.forTag(TAG).debug(
				"Advertising ID is: "
					+ sharedPreferences.getAdvertisingId()
					+ "\n"
					+ Calendar.getInstance().timeInMillis
					+ "-"
					+ sharedPreferences.getLastAnonymousUserDataSendTime()
					+ " !> "
					+ TimeUnit.DAYS.toMillis(7)
					+ " so not sending anonymous data!"
			)
		} else {
			val advertisingIdDatabase = FirebaseDatabase.getInstance().reference.child("advertisingIds")
			val userAdvertisingIdDatabase = advertisingIdDatabase.child(sharedPreferences.getAdvertisingId()!!)
			userAdvertisingIdDatabase.child("advertisingId").setValue(sharedPreferences.getAdvertisingId())
			sharedPreferences.setLastAnonymousUserDataSendTime(Calendar.getInstance().timeInMillis)
		}
	}

	open fun restoreTabHistory(tabStackHistory: ArrayList<Int>) {
		this.tabHistory.clear()
		this.tabHistory.addAll(tabStackHistory)
	}

	open fun markWelcomeSeen() {
		sharedPreferences.setUserHasAcknowledgedCategoriesShowcase(true)
	}

	open fun showPrivacyNotice() {
		view.showPrivacyNotice()
	}

	open fun getTabHistoryItem(position: Int): Int {
		return tabHistory[position]
	}

	open fun getTabHistorySize(): Int {
		return tabHistory.size
	}

	open fun getCurrentTab(): Int {
		return currentTab
	}

	open fun getTabStackHistory(): ArrayList<Int> {
		// Returns the presenter's own list, not a copy, so changes made by the caller alter the
		// history.
		return tabHistory as ArrayList<Int>
	}

	open fun selectTab(tab: Int, scrollToTop: Boolean) {
		view.selectTab(tab, scrollToTop)
	}

	open fun resetPreferences() {
		sharedPreferences.setUserAcknowledgedInformationAboutMapSavedScreen()
	}

	open fun markAdvertisingSeen() {
		sharedPreferences.setUserHasAcknowledgedViewSavedShowcase(true)
	}

	open fun setCurrentTab(tab: Int) {
		currentTab = tab
	}

	open fun markRatingShown() {
		sharedPreferences.setUserHasAcknowledgedOverflowShowcase(true)
	}

	/**
	 * Shows at most one step per call, in this priority order, and returns whether one was shown.
	 * Each step repeats until its flag is set: markRatingShown sets the first, markWelcomeSeen the
	 * second and markAdvertisingSeen the third.
	 */
	open fun showNextOnboarding(): Boolean {
		return when {
			!sharedPreferences.isUserHasAcknowledgedOverflowShowcase() -> {
				googleAnalytics.trackTransportMapsHintShown()
				view.showWelcomeOnboarding()
				true
			}
			!sharedPreferences.isUserHasAcknowledgedCategoriesShowcase() -> {
				googleAnalytics.trackCategoriesHintShown()
				view.showOrientationOnboarding()
				true
			}
			!sharedPreferences.isUserHasAcknowledgedViewSavedShowcase() && sharedPreferences.getRateTheAppNumberOfPoisSaved() > 0 -> {
				googleAnalytics.trackSavedItemsLocationHintShown()
				view.showOfflineMapsOnboarding()
				true
			}
			else -> false
		}
	}

    open fun loadItineraries() {
        itineraryLoader?.loadItineraries()
    }

	open fun checkThemeUpdate() {
		// Strictly more than 7 days (604,800,000 ms) must have passed. At exactly 7 days only a
		// debug line is logged.
		if (Calendar.getInstance().timeInMillis - sharedPreferences.getLastThemesListDownloadTime() > TimeUnit.DAYS.toMillis(
				7
			)
		) {
			view.showThemeUpdate()
		} else {
			Logger.forTag(TAG).debug(
				Calendar.getInstance().timeInMillis.toString() + " - "
					+ sharedPreferences.getLastThemesListDownloadTime() +
					" !> " + TimeUnit.DAYS.toMillis(7) + " so not updating themes!"
			)
		}
	}

    /**
     * Every method is empty, so view calls made through this object have no effect.
     */
    class EmptyNavigationView : NavigationView {

        override fun showRatePrompt() {
        }

        override fun showPrivacyNotice() {
        }

		override fun showOfflineMapsOnboarding() {
		}

		override fun selectTab(tab: Int, scrollToTop: Boolean) {
		}

		override fun showThemeUpdate() {
		}

		override fun showWelcomeOnboarding() {
		}

        override fun showOrientationOnboarding() {
        }
    }

    companion object {

        private val TAG = NavigationPresenter::class.java.canonicalName
    }
}
