/*
 * Supplies a ViewPager2 with five tab fragments in fixed order: ExploreFragment,
 * CategoriesFragment, SavedFragment, TflFragment and MoreFragment. The list is filled once in init
 * and reuses fragments the fragment manager already holds. createFragment only returns list
 * entries, so the same instances serve as pages and as targets of the tab switch and update calls.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evritra.londonguide.core.base.BaseNavigationFragment
import com.evritra.londonguide.feature.categories.CategoriesFragment
import com.evritra.londonguide.feature.explore.ExploreFragment
import com.evritra.londonguide.feature.more.MoreFragment
import com.evritra.londonguide.feature.saved.SavedFragment
import com.evritra.londonguide.feature.tfl.TflFragment

class TabPagerAdapter(
	fragmentActivity: FragmentActivity,
	private val fragmentManager: FragmentManager
) : FragmentStateAdapter(fragmentActivity) {

	/**
	 * Filled once in init with exactly five entries and never changed afterwards, so getItemCount
	 * is always 5.
	 */
	private val fragments = mutableListOf<BaseNavigationFragment>()

	init {
		populateFragments()
	}

	// Reuses the fragments the manager already holds (e.g. after recreation) instead of creating new ones
	private fun populateFragments() {
		if (fragmentManager.fragments.isEmpty()) {
			fragments.add(ExploreFragment.newInstance())
			fragments.add(CategoriesFragment.newInstance())
			fragments.add(SavedFragment.newInstance())
			fragments.add(TflFragment.newInstance())
			fragments.add(MoreFragment.newInstance())
		} else {
			// Positions keep the fresh-start order. A tab whose fragment the manager doesn't
			// hold gets a new instance, so there are always five tabs.
			val held = fragmentManager.fragments
			fragments.add(held.filterIsInstance<ExploreFragment>().firstOrNull() ?: ExploreFragment.newInstance())
			fragments.add(held.filterIsInstance<CategoriesFragment>().firstOrNull() ?: CategoriesFragment.newInstance())
			fragments.add(held.filterIsInstance<SavedFragment>().firstOrNull() ?: SavedFragment.newInstance())
			fragments.add(held.filterIsInstance<TflFragment>().firstOrNull() ?: TflFragment.newInstance())
			fragments.add(held.filterIsInstance<MoreFragment>().firstOrNull() ?: MoreFragment.newInstance())
		}
	}

	fun notifyTabSwitched(switchedTo: Int, switchingFrom: Int) {
		// createFragment is a plain list lookup here, so nothing new is created. The calls run
		// only if the target fragment is added: the old tab is hidden, then the new one is opened
		// and shown. Positions outside 0 to 4 throw.
		if (createFragment(switchedTo).isAdded) {
			(createFragment(switchingFrom) as BaseNavigationFragment).onNavigationItemHidden()
			(createFragment(switchedTo) as BaseNavigationFragment).openNavigationItem()
			(createFragment(switchedTo) as BaseNavigationFragment).onNavigationItemShown()
		}
	}

	override fun createFragment(position: Int): Fragment {
		return fragments[position]
	}

	override fun getItemCount(): Int = fragments.size

	/**
	 * Forwards itemId to the fragment at position tab; a position outside 0 to 4 throws.
	 */
	fun updateTab(tab: Int, itemId: Int) {
		(createFragment(tab) as BaseNavigationFragment).onNavigationItemChanged(itemId)
	}

	fun trackTabView(tabId: Int, viewSource: String) {

	}
}
