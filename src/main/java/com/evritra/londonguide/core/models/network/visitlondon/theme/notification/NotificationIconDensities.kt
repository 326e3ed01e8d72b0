/*
 * Holds icon strings keyed by screen density bucket, picks one by density name, and parcels all
 * five as plain strings in a fixed mdpi-to-xxxhdpi order that the Parcel constructor reads back
 * identically.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme.notification

import android.os.Parcel
import android.os.Parcelable

class NotificationIconDensities() : Parcelable {

    var mdpi: String? = null
    var hdpi: String? = null
    var xhdpi: String? = null
    var xxhdpi: String? = null
    var xxxhdpi: String? = null

    /**
     * Needs an exact, case-sensitive match on the bucket name; any other string, such as "ldpi" or
     * "XHDPI", falls back to mdpi, and a null field is returned as null without trying another
     * bucket.
     */
    fun getDensity(density: String): String? = when (density) {
        "xxxhdpi" -> xxxhdpi
        "xxhdpi" -> xxhdpi
        "xhdpi" -> xhdpi
        "hdpi" -> hdpi
        "mdpi" -> mdpi
        else -> mdpi
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mdpi)
        dest.writeString(hdpi)
        dest.writeString(xhdpi)
        dest.writeString(xxhdpi)
        dest.writeString(xxxhdpi)
    }

    protected constructor(parcel: Parcel) : this() {
        mdpi = parcel.readString()
        hdpi = parcel.readString()
        xhdpi = parcel.readString()
        xxhdpi = parcel.readString()
        xxxhdpi = parcel.readString()
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationIconDensities> {
        override fun createFromParcel(parcel: Parcel) = NotificationIconDensities(parcel)

        override fun newArray(size: Int): Array<NotificationIconDensities?> = arrayOfNulls(size)
    }
}
