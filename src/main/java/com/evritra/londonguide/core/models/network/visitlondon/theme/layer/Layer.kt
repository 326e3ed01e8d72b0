/*
 * Groups a Card and a Screen, parcels them as nested Parcelables with card first and screen
 * second, and reports its validity to Theme.isValid.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme.layer

import android.os.Parcel
import android.os.Parcelable

class Layer(): Parcelable {
    var card: Card? = null
    var screen: Screen? = null

    protected constructor(parcel: Parcel) : this() {
        card = parcel.readParcelable(Card::class.java.classLoader)
        screen = parcel.readParcelable(Screen::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * card only has to be present, while screen must exist and pass its own isValid, which depends
     * on its save button colours. For example, a Layer with a card and a Screen that lacks
     * saveButtonColours is invalid.
     */
    fun isValid(): Boolean {
        return card != null && screen?.let { it.isValid() }?:false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(card, flags)
        parcel.writeParcelable(screen, flags)
    }

    companion object CREATOR : Parcelable.Creator<Layer> {
        override fun createFromParcel(parcel: Parcel): Layer {
            return Layer(parcel)
        }

        override fun newArray(size: Int): Array<Layer?> {
            return arrayOfNulls(size)
        }
    }
}
