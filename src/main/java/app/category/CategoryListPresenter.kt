/*
 * Presents category lists of points of interest and collections. Each load method shows the
 * loading state, asks the repository for a Single, and adds the subscription to one
 * CompositeDisposable so clearView can cancel all pending work together. Results and errors go to
 * showPois, showCategoryItems or showError, which forward to the view and then call the view's
 * clearView. Selection handlers open the chosen item on the view and record an analytics tap;
 * point taps may also submit a goal through the repository. After clearView the repository is
 * null, so every later load or goal call is skipped by the safe calls.
 */
package app.category

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import com.evritra.londonguide.feature.category.list.CategoryListFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

open class CategoryListPresenter(
    context: Context,
    private val analytics: AnalyticsTracker,
    view: CategoryListView,
    private var repository: CategoryRepository?
) : BasePresenter<CategoryListView>(context, view) {
    /**
     * Holds every subscription started here, including the fire-and-forget goal submissions. A
     * disposed CompositeDisposable also disposes anything added to it later.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        // Dropping the repository turns each later repository?. call in this class into a no-op.
        repository = null
    }

    /**
     * The Single yields the category's points paired with its collections. A success goes to
     * showCategoryItems and a failure goes to showError.
     */
    open fun loadCategory(category: String, filterNearby: Boolean) {
        view.showLoading()
        repository?.loadCategoryPois(category, filterNearby)?.let {
            disposables.add(it.subscribeWith(
                object :
                    DisposableSingleObserver<Pair<List<Poi>, List<Collection>>>() {
                    override fun onSuccess(result: Pair<List<Poi>, List<Collection>>) {
                        showCategoryItems(result)
                    }

                    override fun onError(e: Throwable) {
                        showError(e)
                    }
                }))
        }
    }

    /**
     * Asks for the points near the point with this id and shows them with showPois. Failures go to
     * showError.
     */
    open fun loadPoisForCollection(poiId: Long) {
        view.showLoading()
        repository?.loadPoisNearPoi(poiId)?.let {
            disposables.add(it.subscribeWith(object : DisposableSingleObserver<List<Poi>>() {
                override fun onSuccess(result: List<Poi>) {
                    showPois(result)
                }

                override fun onError(e: Throwable) {
                    showError(e)
                }
            }))
        }
    }

    /**
     * Same flow as loadPoisForCollection, but the query is keyed on a latitude and longitude pair.
     */
    open fun loadNearbyPois(latitude: Double, longitude: Double) {
        view.showLoading()
        repository?.loadPoisNearby(latitude, longitude)?.let {
            disposables.add(it.subscribeWith(object : DisposableSingleObserver<List<Poi>>() {
                override fun onSuccess(result: List<Poi>) {
                    showPois(result)
                }

                override fun onError(e: Throwable) {
                    showError(e)
                }
            }))
        }
    }

    /**
     * Precondition: poi.poiId must be non-null, because the analytics call asserts it with !!. The
     * goal depends on categoryType. NEARBY submits nothing. NEARME submits against the near-me
     * URL. Every other type submits against a category URL built from categoryParameterValue. Both
     * goals pass the point id as a string, labelled "POI Id".
     */
    open fun onPoiSelected(
        poi: Poi,
        poiFilter: Poi?,
        categoryType: CategoryListFragment.CategoryType,
        categoryParameterValue: String?
    ) {
        view.showPoiPair(poi, poiFilter)
        analytics.trackPoiListTap(poi.name, poi.poiId!!)

        when (categoryType) {
            CategoryListFragment.CategoryType.NEARBY -> {
                // No goal is submitted for nearby lists
            }
            CategoryListFragment.CategoryType.NEARME -> {
                repository?.submitGoalData(
                    "F00F2225-C59D-47CC-8A02-94477680A35E",
                    SitecoreBeaconTracking.getNearMeUrl(true),
                    poi.poiId.toString(),
                    "POI Id"
                )?.let {
                    // Both callbacks are empty, so the goal result and any error are dropped. The
                    // subscription is still kept so that clearView can cancel it.
                    disposables.add(
                        it.subscribe({}, {})
                    )
                }
            }
            else -> {
                repository?.submitGoalData(
                    "0D13D29E-24DB-4E22-91C4-5C40F9495FBA",
                    SitecoreBeaconTracking.getCategoryUrl(categoryParameterValue, true),
                    poi.poiId.toString(),
                    "POI Id"
                )?.let {
                    disposables.add(
                        it.subscribe({}, {})
                    )
                }
            }
        }
    }

    open fun onCollectionSelected(collection: Collection, collectionKey: String?) {
        view.showCollection(collection)
        analytics.trackLayerListTap(collection.name, collection.tagCode)
    }

    /**
     * The returned view has an empty body for every callback.
     */
    override fun createDummyView(): CategoryListView {
        return NoOpCategoryListView()
    }

    /**
     * The view's clearView runs after the points are handed over. showCategoryItems and showError
     * follow the same order.
     */
    fun showPois(pois: List<Poi>) {
        view.showPois(pois)
        view.clearView()
    }

    fun showCategoryItems(items: Pair<List<Poi>, List<Collection>>) {
        view.showCategoryPois(items)
        view.clearView()
    }

    open fun showError(e: Throwable) {
        // getErrorMessage turns the throwable into the text the view shows.
        view.showError(getErrorMessage(e))
        view.clearView()
    }

    /**
     * Only forwards to the view; no analytics or goal is recorded here, unlike onPoiSelected.
     */
    open fun showPoiDetails(
        poi: Poi,
        categoryType: CategoryListFragment.CategoryType,
        categoryParameterValue: String?
    ) {
        view.showPoiInCategory(poi, categoryType, categoryParameterValue)
    }

    private class NoOpCategoryListView : CategoryListView {
        override fun showCategoryPois(items: Pair<List<Poi>, List<Collection>>) {}
        override fun showPois(pois: List<Poi>) {}
        override fun showCollection(collection: Collection) {}
        override fun showPoiInCategory(
            poi: Poi,
            categoryType: CategoryListFragment.CategoryType,
            categoryParameterValue: String?
        ) {
        }

        override fun showError(error: String) {}
        override fun showPoiPair(poi: Poi, poiFilter: Poi?) {}
        override fun showLoading() {}
        override fun clearView() {}
    }
}
