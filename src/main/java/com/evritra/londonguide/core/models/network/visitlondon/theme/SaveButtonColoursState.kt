/*
 * Holds one icon colour string and parcels it as a single string, so the Parcel constructor and
 * writeToParcel each handle exactly one value.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme

import android.os.Parcel
import android.os.Parcelable

class SaveButtonColoursState : Parcelable {
    var iconColour: String? = null

    constructor(){

    }

    protected constructor(parcel: Parcel) {
        iconColour = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconColour)
    }

    /**
     * The Parcel framework uses this CREATOR to rebuild instances, including when
     * SaveButtonColours reads one as its nested selected state.
     */
    companion object CREATOR : Parcelable.Creator<SaveButtonColoursState> {
        override fun createFromParcel(parcel: Parcel): SaveButtonColoursState {
            return SaveButtonColoursState(parcel)
        }

        override fun newArray(size: Int): Array<SaveButtonColoursState?> {
            return arrayOfNulls(size)
        }
    }
}
