/*
 * Lets a dependency graph inject its bindings into a TflFragment.
 */
package app.tfl

import com.evritra.londonguide.feature.tfl.TflFragment

interface TflFragmentInjector {
    fun inject(tflFragment: TflFragment)
}
