/*
 * Callback that receives the MapFragment once its map is ready.
 */
package app.map

import com.evritra.londonguide.feature.map.MapFragment

interface MapFragmentListener {
    fun onMapReady(mapFragment: MapFragment)
}
