/*
 * Holds a card's background and title colours as strings and parcels them in that order. The
 * Parcel constructor calls the empty constructor first and then reads the two strings back in the
 * same sequence.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme.layer

import android.os.Parcel
import android.os.Parcelable

class Card : Parcelable {
    var backgroundColour: String? = null
    var titleColour: String? = null

    constructor(){

    }

    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {
            return Card(parcel)
        }

        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the Parcel constructor below: background colour first, then title
     * colour.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(backgroundColour)
        dest.writeString(titleColour)
    }

    protected constructor(parcel: Parcel) : this() {
        backgroundColour = parcel.readString()
        titleColour = parcel.readString()
    }
}
