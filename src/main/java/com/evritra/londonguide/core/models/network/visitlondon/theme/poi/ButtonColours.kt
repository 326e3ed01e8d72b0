/*
 * Groups a primary and a secondary ButtonColour, parcels each as a nested Parcelable, and treats
 * the pair as usable only when both are present.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme.poi

import android.os.Parcel
import android.os.Parcelable

class ButtonColours() : Parcelable {

    var primary: ButtonColour? = null
    var secondary: ButtonColour? = null

    protected constructor(parcel: Parcel) : this() {
        // The class loader lets the Parcel rebuild the nested ButtonColour; a null written by
        // writeParcelable reads back as null.
        primary = parcel.readParcelable(ButtonColour::class.java.classLoader)
        secondary = parcel.readParcelable(ButtonColour::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(primary, flags)
        dest.writeParcelable(secondary, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ButtonColours> {
        override fun createFromParcel(parcel: Parcel) = ButtonColours(parcel)

        override fun newArray(size: Int): Array<ButtonColours?> = arrayOfNulls(size)
    }

    fun isValid() = primary != null && secondary != null
}
