/*
 * Presenter that fetches line statuses from the repository, either current or for a start–end
 * range, and drives the view's loading, list and error states. Both load paths send their result
 * to a companion handler, which calls showLines on success or onLoadError on failure. Each of
 * those also hides the loading indicator. Subscriptions share one CompositeDisposable, and
 * clearView disposes it and releases the repository.
 */
package app.tflstatus

import android.content.Context

import io.reactivex.disposables.CompositeDisposable

import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.tfl.Line

import java.util.Calendar
import java.util.concurrent.TimeUnit

open class TflStatusTimePresenter(context: Context,
                                  view: TflStatusTimeView,
                                  repository: TflStatusRepository?
) : BasePresenter<TflStatusTimeView>(context, view) {

    private var repository: TflStatusRepository? = repository
    private val disposables = CompositeDisposable()

    override fun createDummyView(): TflStatusTimeView {
        return NoOpTflStatusTimeView()
    }

    /**
     * Once repository is null, loadLines and loadLinesBetween still show loading when asked but
     * start no request.
     */
    override fun clearView() {
        super.clearView()

        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        repository = null
    }

    open fun loadLines(showLoading: Boolean) {
        if (showLoading) {
            view.showLoading()
        }

        repository?.let {

            val disposable = it.getLineStatusNow().subscribe { lines, thr ->
                onLinesLoaded(this, lines, thr)
            }

            disposables.add(disposable)
        }
    }

    open fun loadLinesBetween(start: String, end: String, showLoading: Boolean) {
        if (showLoading) {
            view.showLoading()
        }

        repository?.let {

            val disposable = it.getLineStatusThisWeekend(start, end).subscribe { lines, thr ->
                onLinesLoadedWeekend(this, lines, thr)
            }

            disposables.add(disposable)
        }
    }

    open fun onLoadError(thr: Throwable) {
        view.showError(getErrorMessage(thr))
        view.hideLoading()
    }

    open fun onLineSelected(lineName: String) {

    }

    /**
     * updatedAt is epoch milliseconds, and data older than 30000 ms triggers a refresh. For
     * example, a timestamp 40 s old gives a diff of 40000, which is over 30000, so the view
     * refreshes. A diff of exactly 30000, or a future timestamp, shows the cached lines.
     */
    open fun refreshIfStale(updatedAt: Long) {
        val now = Calendar.getInstance().timeInMillis
        val diff = now - updatedAt
        val stale = diff > TimeUnit.SECONDS.toMillis(30)

        if (stale) {
            view.refresh()
        } else {
            view.showCachedLines()
        }
    }

    /**
     * Loading is hidden only after the list reaches the view, matching the error path in
     * onLoadError.
     */
    open fun showLines(lines: List<Line>) {
        view.showLines(lines)
        view.hideLoading()
    }

    companion object {

        private fun onLinesLoaded(presenter: TflStatusTimePresenter, lines: List<Line>?, thr: Throwable?) {
            if (thr == null) {
                // On success RxJava supplies a non-null list alongside the null throwable, so the
                // !! assertion holds here.
                presenter.showLines(lines!!)
            } else {
                presenter.onLoadError(thr)
            }
        }

        private fun onLinesLoadedWeekend(presenter: TflStatusTimePresenter, lines: List<Line>?, thr: Throwable?) {
            if (thr == null) {
                presenter.showLines(lines!!)
            } else {
                presenter.onLoadError(thr)
            }
        }

    }

    class NoOpTflStatusTimeView : TflStatusTimeView {

        override fun showCachedLines() {

        }

        override fun showError(errorMessage: String) {

        }

        override fun hideLoading() {

        }

        override fun showLoading() {

        }

        override fun refresh() {

        }

        override fun showLines(lines: List<Line>) {

        }

    }

}
