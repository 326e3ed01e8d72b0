/*
 * Wraps one nested SaveButtonColoursState under selected and parcels it as a nested Parcelable.
 * isValid lets Screen treat the colours as usable only when that nested state exists.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme

import android.os.Parcel
import android.os.Parcelable

class SaveButtonColours : Parcelable {
    var selected: SaveButtonColoursState? = null

    companion object CREATOR : Parcelable.Creator<SaveButtonColours> {
        override fun createFromParcel(parcel: Parcel): SaveButtonColours {
            return SaveButtonColours(parcel)
        }

        override fun newArray(size: Int): Array<SaveButtonColours?> {
            return arrayOfNulls(size)
        }
    }

    protected constructor(parcel: Parcel) {
        // The class loader lets the Parcel rebuild the nested SaveButtonColoursState through its
        // CREATOR.
        selected = parcel.readParcelable(SaveButtonColoursState::class.java.classLoader)
    }

    constructor(){

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This checks presence only, so a selected state whose iconColour is null still counts as
     * valid.
     */
    fun isValid(): Boolean {
        return selected != null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(selected, flags)
    }
}
