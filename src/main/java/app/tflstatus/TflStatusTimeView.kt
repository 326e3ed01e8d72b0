/*
 * Callbacks a line status screen implements for loading state, errors, cached and fresh line
 * lists, and refresh requests.
 */
package app.tflstatus

import com.evritra.londonguide.core.models.network.tfl.Line

interface TflStatusTimeView {

    fun showCachedLines()

    fun showError(errorMessage: String)

    fun hideLoading()

    fun showLoading()

    fun refresh()

    fun showLines(lines: List<Line>)

}
