/*
 * Wraps one optional set of per-density icon strings and parcels it as a single nested Parcelable;
 * it counts as valid exactly when that set is present.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme.notification

import android.os.Parcel
import android.os.Parcelable

class NotificationIcon() : Parcelable {

    var android: NotificationIconDensities? = null

    protected constructor(parcel: Parcel) : this() {
        android = parcel.readParcelable(NotificationIconDensities::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationIcon> {
        override fun createFromParcel(parcel: Parcel) = NotificationIcon(parcel)

        override fun newArray(size: Int): Array<NotificationIcon?> = arrayOfNulls(size)
    }

    /**
     * Checks presence only: a densities object with every string null still passes.
     */
    fun isValid() = android != null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(android, flags)
    }
}
