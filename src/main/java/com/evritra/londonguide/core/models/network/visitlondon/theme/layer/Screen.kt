/*
 * Holds the colour strings for one screen's toolbar, tabs, text, cards, buttons and offers, plus a
 * nested SaveButtonColours, and moves them across Parcels. writeToParcel writes twenty strings and
 * then the nested parcelable, and the Parcel constructor reads them in exactly the same sequence.
 * Any field that is added, removed or reordered must therefore be changed in both methods
 * together. Validity depends only on the save button colours, which is what Layer.isValid checks.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme.layer

import android.os.Parcel
import android.os.Parcelable
import com.evritra.londonguide.core.models.network.visitlondon.theme.SaveButtonColours

class Screen : Parcelable {
    var toolbarColour: String? = null
    var toolbarTitleColour: String? = null
    var toolbarIconColour: String? = null
    var tabBackgroundColour: String? = null
    var tabTextColourSelected: String? = null
    var tabTextColourUnselected: String? = null
    var tabHighlightColour: String? = null
    var titleColour: String? = null
    var bylineColour: String? = null
    var textColour: String? = null
    var screenBackgroundColour: String? = null
    var iconColour: String? = null
    var cardBackgroundColour: String? = null
    var cardTitleColour: String? = null
    var buttonTextColour: String? = null
    var buttonSubtitleTextColour: String? = null
    var buttonBackgroundColour: String? = null
    var offerTitleColour: String? = null
    var offerDescriptionColour: String? = null
    var offerBackgroundColour: String? = null
    /**
     * This nested object's presence and its own isValid decide whether this Screen, and so its
     * Layer and Theme, counts as valid.
     */
    var saveButtonColours: SaveButtonColours? = null


    /**
     * Each readString pairs with the writeString at the same position in writeToParcel. Because
     * all twenty fields are Strings, swapping two reads would silently give one colour to another
     * field.
     */
    protected constructor(parcel: Parcel) {
        toolbarColour = parcel.readString()
        toolbarTitleColour = parcel.readString()
        toolbarIconColour = parcel.readString()
        tabBackgroundColour = parcel.readString()
        tabTextColourSelected = parcel.readString()
        tabTextColourUnselected = parcel.readString()
        tabHighlightColour = parcel.readString()
        titleColour = parcel.readString()
        bylineColour = parcel.readString()
        textColour = parcel.readString()
        screenBackgroundColour = parcel.readString()
        iconColour = parcel.readString()
        cardBackgroundColour = parcel.readString()
        cardTitleColour = parcel.readString()
        buttonTextColour = parcel.readString()
        buttonSubtitleTextColour = parcel.readString()
        buttonBackgroundColour = parcel.readString()
        offerTitleColour = parcel.readString()
        offerDescriptionColour = parcel.readString()
        offerBackgroundColour = parcel.readString()
        saveButtonColours = parcel.readParcelable(SaveButtonColours::class.java.classLoader)
    }

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    fun isValid(): Boolean {
        // The twenty colour strings are not checked, so a Screen with every colour null is still
        // valid if saveButtonColours.selected is set. A missing saveButtonColours yields false.
        return saveButtonColours?.let { it.isValid() }?: false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toolbarColour)
        parcel.writeString(toolbarTitleColour)
        parcel.writeString(toolbarIconColour)
        parcel.writeString(tabBackgroundColour)
        parcel.writeString(tabTextColourSelected)
        parcel.writeString(tabTextColourUnselected)
        parcel.writeString(tabHighlightColour)
        parcel.writeString(titleColour)
        parcel.writeString(bylineColour)
        parcel.writeString(textColour)
        parcel.writeString(screenBackgroundColour)
        parcel.writeString(iconColour)
        parcel.writeString(cardBackgroundColour)
        parcel.writeString(cardTitleColour)
        parcel.writeString(buttonTextColour)
        parcel.writeString(buttonSubtitleTextColour)
        parcel.writeString(buttonBackgroundColour)
        parcel.writeString(offerTitleColour)
        parcel.writeString(offerDescriptionColour)
        parcel.writeString(offerBackgroundColour)
        // This is written last because the constructor reads it last, and flags are passed through
        // to the nested writeToParcel.
        parcel.writeParcelable(saveButtonColours, flags)
    }

    companion object CREATOR : Parcelable.Creator<Screen> {
        override fun createFromParcel(parcel: Parcel): Screen {
            return Screen(parcel)
        }

        override fun newArray(size: Int): Array<Screen?> {
            return arrayOfNulls(size)
        }
    }
}
