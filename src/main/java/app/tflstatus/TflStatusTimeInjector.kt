/*
 * Lets the component fill the fields of a TfL status time fragment.
 */
package app.tflstatus

import com.evritra.londonguide.feature.tfl.status.time.TflStatusTimeFragment

interface TflStatusTimeInjector {

    fun inject(fragment: TflStatusTimeFragment)

}
