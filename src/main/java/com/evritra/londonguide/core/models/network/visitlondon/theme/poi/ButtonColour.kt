/*
 * Holds a button's text, subtitle text and background colour strings and writes and reads them
 * through a Parcel as three strings in one fixed order.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme.poi

import android.os.Parcel
import android.os.Parcelable

class ButtonColour() : Parcelable {

    var textColour: String? = null
    var subtitleTextColour: String? = null
    var backgroundColour: String? = null

    /**
     * Must read in the order writeToParcel writes; swapping two lines would silently exchange
     * colours rather than fail.
     */
    protected constructor(parcel: Parcel) : this() {
        textColour = parcel.readString()
        subtitleTextColour = parcel.readString()
        backgroundColour = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(textColour)
        dest.writeString(subtitleTextColour)
        dest.writeString(backgroundColour)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ButtonColour> {
        override fun createFromParcel(parcel: Parcel) = ButtonColour(parcel)

        override fun newArray(size: Int): Array<ButtonColour?> = arrayOfNulls(size)
    }
}
