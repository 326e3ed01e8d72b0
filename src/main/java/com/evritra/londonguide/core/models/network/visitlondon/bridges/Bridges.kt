/*
 * Carries an enabled flag and an optional message through Parcels. The flag is written with
 * writeValue, so it is stored with a type tag, and then the string follows. The Parcel constructor
 * reads both back in that same order.
 */
package com.evritra.londonguide.core.models.network.visitlondon.bridges

import android.os.Parcel
import android.os.Parcelable

class Bridges: Parcelable {
    var enabled: Boolean = false
    var message: String? = null

    constructor(parcel: Parcel) {
        // readValue returns the boxed value that writeValue wrote in writeToParcel, and the cast
        // unboxes it to the Boolean field.
        enabled = parcel.readValue(Boolean::class.java.classLoader) as Boolean
        message = parcel.readString()
    }

    constructor() {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(enabled)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<Bridges> {
        override fun createFromParcel(parcel: Parcel): Bridges {
            return Bridges(parcel)
        }

        override fun newArray(size: Int): Array<Bridges?> {
            return arrayOfNulls(size)
        }
    }
}
