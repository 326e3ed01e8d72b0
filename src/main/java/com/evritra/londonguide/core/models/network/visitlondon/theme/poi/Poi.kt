/*
 * Carries the styling for a point-of-interest screen: a map pin, many colour strings and nested
 * button colour groups. It serialises through a Parcel by writing strings and nested Parcelables
 * in one fixed order, which the Parcel constructor mirrors field by field. isValid gates use of
 * the theme on the three nested objects only; the plain colour strings may be null.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme.poi

import android.os.Parcel
import android.os.Parcelable
import com.evritra.londonguide.core.models.network.visitlondon.theme.SaveButtonColours

class Poi() : Parcelable {

    var pin: Pin? = null
    var toolbarColour: String? = null
    var toolbarTitleColour: String? = null
    var toolbarIconColour: String? = null
    var titleColour: String? = null
    var textColour: String? = null
    var screenBackgroundColour: String? = null
    var iconColour: String? = null
    var dividerColour: String? = null
    var actionIconColour: String? = null
    var saveButtonColours: SaveButtonColours? = null
    var buttonColours: ButtonColours? = null
    var offerTitleColour: String? = null
    var offerDescriptionColour: String? = null
    var offerBackgroundColour: String? = null

    /**
     * Reads must mirror writeToParcel exactly; adding a field means inserting it at the same
     * position in both places, or every later value shifts.
     */
    protected constructor(parcel: Parcel) : this() {
        pin = parcel.readParcelable(Pin::class.java.classLoader)
        toolbarColour = parcel.readString()
        toolbarTitleColour = parcel.readString()
        toolbarIconColour = parcel.readString()
        titleColour = parcel.readString()
        textColour = parcel.readString()
        screenBackgroundColour = parcel.readString()
        iconColour = parcel.readString()
        dividerColour = parcel.readString()
        actionIconColour = parcel.readString()
        // Nested objects need their own class loader to be recreated from the Parcel.
        saveButtonColours = parcel.readParcelable(SaveButtonColours::class.java.classLoader)
        buttonColours = parcel.readParcelable(ButtonColours::class.java.classLoader)
        offerTitleColour = parcel.readString()
        offerDescriptionColour = parcel.readString()
        offerBackgroundColour = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(pin, flags)
        dest.writeString(toolbarColour)
        dest.writeString(toolbarTitleColour)
        dest.writeString(toolbarIconColour)
        dest.writeString(titleColour)
        dest.writeString(textColour)
        dest.writeString(screenBackgroundColour)
        dest.writeString(iconColour)
        dest.writeString(dividerColour)
        dest.writeString(actionIconColour)
        dest.writeParcelable(saveButtonColours, flags)
        dest.writeParcelable(buttonColours, flags)
        dest.writeString(offerTitleColour)
        dest.writeString(offerDescriptionColour)
        dest.writeString(offerBackgroundColour)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Poi> {
        override fun createFromParcel(parcel: Parcel) = Poi(parcel)
        override fun newArray(size: Int): Array<Poi?> = arrayOfNulls(size)
    }

    /**
     * True only when pin, saveButtonColours and buttonColours are all non-null and each reports
     * valid; evaluation stops at the first null or invalid one.
     */
    fun isValid() = pin?.isValid() ?: false && saveButtonColours?.isValid() ?: false && buttonColours?.isValid() ?: false
}
