/*
 * Wraps one optional PinDensities as a single nested Parcelable and reports validity solely by
 * whether that object is set.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme.poi

import android.os.Parcel
import android.os.Parcelable

class PinState() : Parcelable {

    var android: PinDensities? = null

    protected constructor(parcel: Parcel) : this() {
        android = parcel.readParcelable(PinDensities::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PinState> {
        override fun createFromParcel(parcel: Parcel) = PinState(parcel)
        override fun newArray(size: Int): Array<PinState?> = arrayOfNulls(size)
    }

    /**
     * Does not inspect the density strings, so an object whose five fields are all null still
     * counts as valid.
     */
    fun isValid() = android != null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(android, flags)
    }
}
