/*
 * Lets an implementer receive the PoiActivity instance through attach.
 */
package app.poi.mvp

import com.evritra.londonguide.feature.poi.PoiActivity

interface PoiActivityHolder {
    fun attach(poiActivity: PoiActivity)
}
