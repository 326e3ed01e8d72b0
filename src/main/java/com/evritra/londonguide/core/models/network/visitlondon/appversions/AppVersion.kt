/*
 * Holds an app version number, a mandatory flag and an optional message, and carries them across
 * Android Parcels. writeToParcel and the Parcel constructor must use the same field order: a long,
 * then a byte, then a string.
 */
package com.evritra.londonguide.core.models.network.visitlondon.appversions

import android.os.Parcel
import android.os.Parcelable

class AppVersion : Parcelable {
    var version: Long = 0
    var isMandatory = false
    var message: String? = null


    companion object CREATOR : Parcelable.Creator<AppVersion> {
        override fun createFromParcel(parcel: Parcel): AppVersion {
            return AppVersion(parcel)
        }

        override fun newArray(size: Int): Array<AppVersion?> {
            return arrayOfNulls(size)
        }
    }

    protected constructor(parcel: Parcel) {
        version = parcel.readLong()
        // Any non-zero byte reads back as true, while writeToParcel writes 1 for true and 0 for
        // false.
        isMandatory = parcel.readByte().toInt() != 0
        message = parcel.readString()
    }

    constructor(){
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(version)
        dest.writeByte((if (isMandatory) 1 else 0).toByte())
        dest.writeString(message)
    }

}
