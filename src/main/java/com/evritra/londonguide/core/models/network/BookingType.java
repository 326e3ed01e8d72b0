/*
 * Four booking kinds a button can carry; Gson maps each lowercase JSON string to its constant.
 */
package com.evritra.londonguide.core.models.network;

import com.google.gson.annotations.SerializedName;

public enum BookingType {
    @SerializedName("buy_tickets")
    BUY_TICKETS,
    @SerializedName("book_table")
    BOOK_TABLE,
    @SerializedName("mastercard_priceless")
    MASTERCARD_PRICELESS,

    @SerializedName("custom")
    CUSTOM
}
