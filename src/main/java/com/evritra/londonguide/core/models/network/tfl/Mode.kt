/*
 * A leg's travel mode; id is compared with MODE_WALKING to detect walking legs.
 */
package com.evritra.londonguide.core.models.network.tfl

data class Mode(val id: String, val name: String) {

    companion object {

        const val MODE_WALKING = "walking"

    }

}
