/*
 * Its implementation fills TflStatusActivity's injected fields, such as the presenter.
 */
package tflstatus

import com.evritra.londonguide.feature.tfl.status.TflStatusActivity

interface TflStatusInjector {
    fun inject(viewTflLineActivity: TflStatusActivity)
}
