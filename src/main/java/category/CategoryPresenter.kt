/*
 * Turns category screen events into analytics calls, local screen-view records and tracking
 * requests through the CategoryDataSource. The permission, list and map handlers build a URL with
 * getCategoryUrl, subscribe to the returned Completable with empty handlers, and add each
 * subscription to one CompositeDisposable. clearView disposes that container and drops the data
 * source, after which those handlers skip their requests. trackTabSelected and trackScreen never
 * use the data source and keep reaching the view, analytics and store. createDummyView supplies a
 * view whose methods do nothing.
 */
package category

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import com.evritra.londonguide.feature.category.CategoryActivity
import guide.storage.LocalDataStore
import io.reactivex.disposables.CompositeDisposable

open class CategoryPresenter(
    context: Context,
    private val analytics: AnalyticsTracker,
    private val database: LocalDataStore,
    view: CategoryView,
    private var dataSource: CategoryDataSource?
) : BasePresenter<CategoryView>(context, view) {
    /**
     * Shared by every tracking subscription; once disposed, RxJava disposes anything added to it
     * later.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun clearView() {
        super.clearView()
        // Disposal runs only while isDisposed is false.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        // With the source null, every later dataSource?.let block is skipped, so no request starts
        // after the view is cleared.
        dataSource = null
    }

    /**
     * Sends a location-permission goal with result Denied; categoryName is unused and errors are
     * swallowed by the empty onError lambda.
     */
    open fun trackPermissionDenied(categoryName: String, categoryParameterValue: String) {
        dataSource?.let {
            val clientCode: String = SitecoreBeaconTracking.getCategoryUrl(
                categoryParameterValue, false
            )
            disposables.add(
                it.submitGoalData(
                    "3BA1FEA6-2DF8-4F98-AAF3-5276D84711DC",
                    clientCode,
                    "Denied",
                    "Location Permission"
                ).subscribe({}, {})
            )
        }
    }

    /**
     * Same goal id, URL and name as trackPermissionDenied; only the result string Allowed differs.
     */
    open fun trackPermissionAllowed(categoryName: String, categoryParameterValue: String) {
        dataSource?.let {
            val clientCode: String = SitecoreBeaconTracking.getCategoryUrl(
                categoryParameterValue, false
            )
            disposables.add(
                it.submitGoalData(
                    "3BA1FEA6-2DF8-4F98-AAF3-5276D84711DC",
                    clientCode,
                    "Allowed",
                    "Location Permission"
                ).subscribe({}, {})
            )
        }
    }

    /**
     * Tells the view first, then analytics; the data source is never used here.
     */
    open fun trackTabSelected(categoryName: String, categoryParameterValue: String, tab: String) {
        view.onTabSelected(categoryName, categoryParameterValue, tab)
        analytics.trackCategoryShare(categoryName, tab)
    }

    /**
     * Records a list-view tap and builds the URL with true, whereas loadCategory records a
     * map-view tap and passes false.
     */
    open fun loadCategoryAt(categoryParameterValue: String) {
        analytics.trackListViewTap()
        dataSource?.let {
            val clientCode: String = SitecoreBeaconTracking.getCategoryUrl(
                categoryParameterValue, true
            )
            disposables.add(
                it.fetchStatus(clientCode).subscribe({}, {})
            )
        }
    }

    open fun loadCategory(categoryParameterValue: String) {
        analytics.trackMapViewTap()
        dataSource?.let {
            val clientCode: String = SitecoreBeaconTracking.getCategoryUrl(
                categoryParameterValue, false
            )
            disposables.add(
                it.fetchStatus(clientCode).subscribe({}, {})
            )
        }
    }

    /**
     * @param subtitle Optional subtitle; tracked in analytics when present.
     */
    open fun trackScreen(subtitle: String?) {
        // A null subtitle skips analytics, yet the keyed record below still writes the text null,
        // as in CategoryActivity's canonical name followed by :null.
        if (subtitle != null) {
            analytics.trackCategoryScreen(subtitle)
        }
        // records two screen view entries: one keyed by activity class and subtitle, one generic
        val classname = CategoryActivity::class.java.canonicalName!!
        database.recordScreenView("$classname:$subtitle")
        database.recordScreenView("Category");
    }

    override fun createDummyView(): CategoryView {
        return EmptyCategoryView()
    }

    /**
     * Only forwards to view.refresh(); nothing is fetched here.
     */
    open fun reload() {
        view.refresh()
    }

    /**
     * Every method is empty, so calls made on this view have no effect.
     */
    private class EmptyCategoryView : CategoryView {
        override fun onTabSelected(
            categoryName: String,
            categoryParameterValue: String,
            tab: String
        ) {
        }

        override fun refresh() {}
    }
}
