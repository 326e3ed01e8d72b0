/*
 * Describes a map pin by its selected and unselected looks, each a PinState, parcelled in that
 * order, and is valid only when both states are valid.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme.poi

import android.os.Parcel
import android.os.Parcelable

class Pin() : Parcelable {

    var selected: PinState? = null
    var unselected: PinState? = null

    protected constructor(parcel: Parcel) : this() {
        selected = parcel.readParcelable(PinState::class.java.classLoader)
        unselected = parcel.readParcelable(PinState::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(selected, flags)
        dest.writeParcelable(unselected, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Pin> {
        override fun createFromParcel(parcel: Parcel) = Pin(parcel)
        override fun newArray(size: Int): Array<Pin?> = arrayOfNulls(size)
    }

    /**
     * Elvis binds tighter than &&, so each null state counts as false: a null selected
     * short-circuits to false before unselected is checked.
     */
    fun isValid() = selected?.isValid() ?: false && unselected?.isValid() ?: false
}
