/*
 * Shows a grid of points of interest, plus collections in the category mode, in one of three modes
 * chosen from the fragment arguments: a nearby POI, a device location, or a category parameter
 * value. The companion factories write those arguments and onCreate reads them. Both loadPois and
 * categoryType test them in the same order: nearby POI first, then location, then category. The
 * presenter loads data and calls back through the CategoryListView methods, and adapter clicks go
 * through the presenter, which then asks this fragment to open the POI, collection or save
 * screens.
 */
package com.evritra.londonguide.feature.category.list

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import app.category.CategoryListModule
import app.category.CategoryListPresenter
import app.category.CategoryListView
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.category.CategoryActivity
import com.evritra.londonguide.feature.collection.CollectionActivity
import com.evritra.londonguide.feature.itineraries.save.SaveToActivity
import com.evritra.londonguide.feature.nearme.NearMeActivity
import com.evritra.londonguide.feature.poi.PoiActivity
import app.di.AppComponent
import app.helpers.UiHelper
import javax.inject.Inject

class CategoryListFragment : BaseFragment(), CategoryListView, CategoryListAdapter.CategoryListener {

  @Inject
  lateinit var categoryListPresenter: CategoryListPresenter

  @Inject
  lateinit var viewHelper: UiHelper

  /**
   * Read from the arguments in onCreate and used only as the label in the analytics string built
   * by showPoiInCategory.
   */
  private var categoryName: String? = null

  private var categoryParameterValue: String? = null

  private var parameterValid: Boolean = false

  private var location: Location? = null

  /**
   * When set, this takes precedence over location, so a fragment given both behaves as the NEARBY
   * mode.
   */
  private var nearbyPoi: Poi? = null

  @BindView(R.id.fragment_category_list_progress_bar)
  lateinit var progressBar: ProgressBar

  @BindView(R.id.fragment_category_list_recycler_view)
  lateinit var poisRecyclerView: RecyclerView

  @BindView(R.id.fragment_category_list_coordinator_layout)
  lateinit var coordinatorLayout: CoordinatorLayout

  private lateinit var categoryListAdapter: CategoryListAdapter

  /**
   * Non-null only while attached to a CategoryActivity or NearMeActivity, so save notifications
   * are dropped under any other host.
   */
  private var listener: CategoryListListener? = null

  /**
   * Adapter index of the first visible cell, restored from saved state and applied after each data
   * update so a rotation or retry keeps the scroll position.
   */
  private var startingPosition: Int = 0

  override fun getLayoutId(): Int = R.layout.fragment_category_list

  /**
   * Derived on each read rather than stored, so it always reflects the current arguments. For
   * example, a fragment made by newInstanceForLocation has location set and nearbyPoi null, so
   * this yields NEARME.
   */
  private val categoryType: CategoryType
    get() {
      when {
        nearbyPoi != null  -> {
          return CategoryType.NEARBY
        }
        location != null ->  {
          return CategoryType.NEARME
        }
        else -> {
          return CategoryType.CATEGORY
        }
      }
    }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Assigning the context to listener requires both activities to implement
    // CategoryListListener.
    if (context is CategoryActivity) {
      listener = context
    } else if (context is NearMeActivity) {
      listener = context
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    categoryName = arguments?.getString(ARGS_CATEGORY_NAME)
    categoryParameterValue = arguments?.getString(ARGS_CATEGORY_PARAMETER_VALUE)
    location = arguments?.getParcelable(ARGS_LOCATION) as Location?
    nearbyPoi = arguments?.getParcelable(ARGS_NEARBY_POI) as Poi?
    if (nearbyPoi == null) {
      parameterValid = isParameterValid(categoryParameterValue!!)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (savedInstanceState != null) {
      startingPosition = savedInstanceState.getInt(ARGS_LIST_STARTING_POSITION)
    }
    // The adapter is rebuilt on every view creation because onDestroyView detaches it. The
    // listener must be set before data arrives so that clicks reach this fragment.
    categoryListAdapter = CategoryListAdapter(requireContext())
    categoryListAdapter.setListener(this)
    val spanCount = resources.getInteger(R.integer.list_category_span_count)
    poisRecyclerView.layoutManager = GridLayoutManager(context, spanCount)
    poisRecyclerView.adapter = categoryListAdapter
    loadPois()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    val layoutManager = poisRecyclerView.layoutManager
    if (layoutManager is GridLayoutManager) {
      // Only grid managers are handled, and this one is always a GridLayoutManager, so the
      // position is saved on every state save made while the view exists.
      outState.putInt(ARGS_LIST_STARTING_POSITION, layoutManager.findFirstVisibleItemPosition())
    }
  }

  override fun onDestroyView() {
    // Detaches the adapter before the view hierarchy is torn down. The presenter is then told to
    // drop this view so late results are not delivered to it.
    poisRecyclerView.adapter = null
    super.onDestroyView()
    categoryListPresenter.clearView()
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  override fun inject(appComponent: AppComponent) {
    appComponent.categoryListComponent(CategoryListModule(this))
        .inject(this)
  }

  override fun clearView() {
    progressBar.visibility = View.GONE
  }

  override fun showLoading() {
    progressBar.visibility = View.VISIBLE
  }

  override fun showPois(categoryPois: List<Poi>) {
    categoryListAdapter.updatePois(categoryPois)
    poisRecyclerView.scrollToPosition(startingPosition)
  }

  override fun showCategoryPois(categoryItems: Pair<List<Poi>, List<Collection>>) {
    categoryListAdapter.updateCategoryItems(categoryItems)
    poisRecyclerView.scrollToPosition(startingPosition)
  }

  override fun showPoiInCategory(poi: Poi, categoryType: CategoryType, categoryName: String?) {
    // The label depends on the mode. CATEGORY with categoryName "Parks" gives "Category: Parks",
    // NEARME gives "Near Me" and NEARBY gives "Discover Nearby". A null categoryName produces
    // "Category: null".
    var analyticCategory = "Category: $categoryName"
    if (categoryType == CategoryType.NEARME) {
      analyticCategory = "Near Me"
    } else if (categoryType == CategoryType.NEARBY) {
      analyticCategory = "Discover Nearby"
    }
    SaveToActivity.start(requireActivity(), poi, analyticCategory)
  }

  override fun showPoiPair(mainPoi: Poi, selectedPoi: Poi?) {
    // The main POI must have a poiId, or the non-null assertion throws.
    PoiActivity.start(requireActivity(), mainPoi.poiId!!, selectedPoi)
  }

  override fun showError(errorMessage: String) {
    // The indefinite snackbar stays visible until the user acts. Its action dismisses it and
    // re-runs loadPois, which repeats whichever mode the arguments select.
    val snackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, requireContext().applicationContext)
    snackbar.setAction(R.string.error_message_default_action) {
      snackbar.dismiss()
      loadPois()
    }
    snackbar.show()
  }

  override fun showCollection(collection: Collection) {
    CollectionActivity.start(requireActivity(), collection.tagCode, null)
  }

  override fun onPoiClicked(poi: Poi) {
    categoryListPresenter.onPoiSelected(poi, nearbyPoi, if (location != null) CategoryType.NEARME else CategoryType.CATEGORY, categoryParameterValue)
  }

  override fun onCollectionClicked(collection: Collection) {
    categoryListPresenter.onCollectionSelected(collection, categoryParameterValue)
  }

  override fun onPoiSaveToggled(poi: Poi) {
    // The host is notified only when the POI reports itself as saved. The presenter is consulted
    // in every case.
    if (poi.isSaved) {
      listener?.onListChanged()
    }
    categoryListPresenter.showPoiDetails(poi, categoryType, categoryParameterValue)
  }

  private fun loadPois() {
    // The branch order matches categoryType, so the presenter call always agrees with the mode
    // that categoryType reports.
    when {
      nearbyPoi != null -> {
        // nearby poi functionality
        categoryListPresenter.loadPoisForCollection(nearbyPoi?.poiId!!)
      }
      location != null -> {
        // near me functionality
        categoryListPresenter.loadNearbyPois(location?.latitude!!, location?.longitude!!)
      }
      else -> {
        // category functionality
        categoryListPresenter.loadCategory(categoryParameterValue!!, parameterValid)
      }
    }
  }

  private fun isParameterValid(categoryParameterValue: String): Boolean {
    val categoriesParamValues =  resources.getStringArray(R.array.categories_parameter_values)
    listOf(*categoriesParamValues)
    return false
  }

  enum class CategoryType {
    CATEGORY, NEARME, NEARBY
  }

  companion object Factory {

    private const val ARGS_CATEGORY_NAME = "args_category_name"
    private const val ARGS_CATEGORY_PARAMETER_VALUE = "args_category_parameter_value"
    private const val ARGS_LOCATION = "args_location"
    private const val ARGS_NEARBY_POI = "args_nearby_poi"
    private const val ARGS_LIST_STARTING_POSITION = "args_list_starting_position"

    /**
     * categoryName may be null, but categoryParameterValue is required because onCreate and
     * loadPois assert it is non-null in this mode.
     */
    fun newInstanceForCategory(categoryName: String?, categoryParameterValue: String): CategoryListFragment {
      return CategoryListFragment().apply {
        arguments = Bundle().apply {
          putString(ARGS_CATEGORY_NAME, categoryName)
          putString(ARGS_CATEGORY_PARAMETER_VALUE, categoryParameterValue)
        }
      }
    }

    fun newInstanceForLocation(categoryParameterValue: String, location: Location): CategoryListFragment {
      return CategoryListFragment().apply {
        arguments = Bundle().apply {
          putString(ARGS_CATEGORY_PARAMETER_VALUE, categoryParameterValue)
          putParcelable(ARGS_LOCATION, location)
        }
      }
    }

    /**
     * Stores no parameter value. This is allowed because the nearby branch never reads it.
     */
    fun newInstanceForNearbyPoi(nearbyPoi: Poi): CategoryListFragment {
      return CategoryListFragment().apply {
        arguments = Bundle().apply {
          putParcelable(ARGS_NEARBY_POI, nearbyPoi)
        }
      }
    }
  }

  /**
   * Implemented by the hosting activity so it can react when a POI in the list becomes saved.
   */
  interface CategoryListListener {
    fun onListChanged()
  }

}
