/*
 * Holds a notification's icon and colour string and round-trips them through an Android Parcel,
 * reading fields in the same order writeToParcel writes them; isValid checks only the icon.
 */
package com.evritra.londonguide.core.models.network.visitlondon.theme.notification

import android.os.Parcel
import android.os.Parcelable

class Notification() : Parcelable {

    var notificationIcon: NotificationIcon? = null
    var notificationColour: String? = null

    protected constructor(parcel: Parcel) : this() {
        notificationIcon = parcel.readParcelable(NotificationIcon::class.java.classLoader)
        notificationColour = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(notificationIcon, flags)
        dest.writeString(notificationColour)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel) = Notification(parcel)
        override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
    }

    /**
     * False when the icon is null; otherwise defers to NotificationIcon.isValid, so the colour may
     * be null.
     */
    fun isValid() = notificationIcon?.isValid() ?: false
}
