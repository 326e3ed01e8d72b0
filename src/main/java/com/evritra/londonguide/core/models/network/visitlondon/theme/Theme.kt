/*
 * Bundles a theme name with its Layer, Poi and Notification sections and parcels them in the order
 * name, layer, poi, notification, which the Parcel constructor reads back identically. isValid
 * asks each section for its own isValid, so one missing or invalid section rejects the whole
 * theme.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme

import android.os.Parcel
import android.os.Parcelable
import com.evritra.londonguide.core.models.network.visitlondon.theme.layer.Layer
import com.evritra.londonguide.core.models.network.visitlondon.theme.notification.Notification
import com.evritra.londonguide.core.models.network.visitlondon.theme.poi.Poi

class Theme(): Parcelable {
    var name: String? = null
    var layer: Layer? = null
    var poi: Poi? = null
    var notification: Notification? = null

    protected constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        layer = parcel.readParcelable(Layer::class.java.classLoader)
        poi = parcel.readParcelable(Poi::class.java.classLoader)
        notification = parcel.readParcelable(Notification::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Elvis binds tighter than &&, so this reads as three (x?.isValid() ?: false) terms joined by
     * &&, and name is not checked. For example, a valid layer, a null poi and a valid notification
     * give true && false && true, which is false.
     */
    fun isValid(): Boolean {
        return  layer?.let {it.isValid()
        }?:false &&
                poi?.let { it.isValid()
                }?:false &&
                notification?.let { it.isValid()
                }?:false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(layer, flags)
        parcel.writeParcelable(poi, flags)
        parcel.writeParcelable(notification, flags)
    }

    companion object CREATOR : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            return Theme(parcel)
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }
}
