/*
 * Holds one booking call-to-action for a point of interest, filled from JSON through Gson's
 * SerializedName keys, stored by ButtonDao, and passed between Android components as a Parcelable
 * whose write and read orders mirror each other. createButtonView turns a Button into a styled
 * VisitLondonButton or MastercardButton according to its booking type, then adds a subtitle, and
 * an offer and theme colours chosen per screen when asked. update merges freshly fetched data into
 * an existing instance without wiping fields that the new data leaves empty.
 */
package com.evritra.londonguide.core.models.network;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.annotations.SerializedName;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.models.app.ButtonScreen;
import com.evritra.londonguide.core.models.app.Theme;
import com.evritra.londonguide.core.views.MastercardButton;
import com.evritra.londonguide.core.views.VisitLondonButton;

public class Button implements Parcelable {

    /**
     * Android uses this creator to rebuild Buttons and Button arrays from a Parcel, including when
     * Collection reads its typed button list.
     */
    public static final Parcelable.Creator<Button> CREATOR = new Parcelable.Creator<Button>() {
        @Override
        public Button createFromParcel(Parcel source) {
            return new Button(source);
        }

        @Override
        public Button[] newArray(int size) {
            return new Button[size];
        }
    };
    /**
     * Local database key, absent from the JSON keys, which ButtonDao fills after an insert.
     */
    private Long id;
    /**
     * The parent POI ID
     */
    Long poiId;
    /**
     * The JSON key "type" is read into a BookingType, so only the four SerializedName strings of
     * that enum map to a constant.
     */
    @SerializedName("type")
    private BookingType bookingType;
    @SerializedName("description")
    private String bookingText;
    @SerializedName("url")
    private String bookingUrl;
    @SerializedName("usp")
    private String usp;

    /**
     * Must read fields in exactly the order writeToParcel writes them; each Long is preceded by a
     * presence byte, where 0 means null and anything else means a long follows.
     */
    protected Button(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            poiId = null;
        } else {
            poiId = in.readLong();
        }
        bookingText = in.readString();
        bookingUrl = in.readString();
        usp = in.readString();
        // The enum is read back by Java serialization, matching writeSerializable in
        // writeToParcel.
        bookingType = (BookingType) in.readSerializable();
    }

    // Get view to add to the screen based on the button type
    public static VisitLondonButton createButtonView(Context context, Button button, int spacing, boolean includeOffer, Offer offer, Theme theme, ButtonScreen screen) {
        // Returns the styled view for the button's booking type; the booking type must be
        // non-null, because switching on a null enum throws NullPointerException.
        VisitLondonButton visitLondonButton = null;
        // Full width and wrap-content height, with the same margin above and below; for spacing 8,
        // two stacked buttons end up 16 apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = spacing;
        layoutParams.topMargin = spacing;
        switch (button.getBookingType()) {
            case BUY_TICKETS:
                visitLondonButton = new VisitLondonButton(context, null);
                visitLondonButton.setLayoutParams(layoutParams);
                visitLondonButton.applyButtonStyle(R.drawable.background_button_buy_tickets,
                        context.getString(R.string.payment_buy_tickets),
                        R.color.white, Color.WHITE);
                break;
            case BOOK_TABLE:
                visitLondonButton = new VisitLondonButton(context, null);
                visitLondonButton.setLayoutParams(layoutParams);
                visitLondonButton.applyButtonStyle(R.drawable.background_button_reserve_a_table,
                        context.getString(R.string.payment_reserve_table),
                        R.color.white, Color.WHITE);
                break;
            case MASTERCARD_PRICELESS:
                // MASTERCARD_PRICELESS is the only case that builds the MastercardButton subclass;
                // the others build a plain VisitLondonButton.
                visitLondonButton = new MastercardButton(context, null);
                visitLondonButton.setLayoutParams(layoutParams);
                visitLondonButton.applyButtonStyle(R.drawable.background_button_get_offer_mastercard,
                        context.getString(R.string.payment_mastercard_priceless),
                        R.color.white, Color.WHITE);
                break;
            case CUSTOM:
                visitLondonButton = new VisitLondonButton(context, null);
                visitLondonButton.setLayoutParams(layoutParams);
                // Unlike the other cases, the label comes from the data's booking text rather than
                // from a string resource.
                visitLondonButton.applyButtonStyle(R.drawable.background_button_custom,
                        button.getBookingText(),
                        R.color.white, Color.WHITE);
                // Set colours from theme
                if (theme != null) {
                    if (ButtonScreen.LAYER == screen) {
                        visitLondonButton.applyButtonColours(theme.getLayerScreenButtonBackgroundColour(),
                                theme.getLayerScreenButtonTextColour(),
                                theme.getLayerScreenButtonSubtitleTextColour());
                    } else if (ButtonScreen.POI == screen) {
                        visitLondonButton.applyButtonColours(theme.getPoiButtonPrimaryBackgroundColour(),
                                theme.getPoiButtonPrimaryTextColour(),
                                theme.getPoiButtonPrimarySubtitleTextColour());
                    }
                }
                break;
            default:
                break;
        }
        if (visitLondonButton != null) {
            // Every type gets the usp text as its subtitle, set after styling so it is not tied to
            // any branch.
            visitLondonButton.setSubtitle(button.getUsp());
            if (includeOffer) {
                visitLondonButton.setOffer(offer);
                if (theme != null) {
                    // Offer colours are applied only when all three colour strings for that screen
                    // are non-empty, otherwise the offer keeps the button's default look; these
                    // getters must return non-null strings, since isEmpty is called on them.
                    if (ButtonScreen.LAYER == screen
                            && !theme.getLayerScreenOfferTitleColour().isEmpty()
                            && !theme.getLayerScreenOfferDescriptionColour().isEmpty()
                            && !theme.getLayerScreenOfferBackgroundColour().isEmpty()) {
                        visitLondonButton.applyOfferColours(theme.getLayerScreenOfferTitleColour(),
                                theme.getLayerScreenOfferDescriptionColour(),
                                theme.getLayerScreenOfferBackgroundColour());
                    } else if (ButtonScreen.POI == screen
                            && !theme.getPoiOfferTitleColour().isEmpty()
                            && !theme.getPoiOfferDescriptionColour().isEmpty()
                            && !theme.getPoiOfferBackgroundColour().isEmpty()) {
                        visitLondonButton.applyOfferColours(theme.getPoiOfferTitleColour(),
                                theme.getPoiOfferDescriptionColour(),
                                theme.getPoiOfferBackgroundColour());
                    }
                }
            }
        }
        return visitLondonButton;
    }

    /**
     * Copies only the booking type when it is non-null, and only text, URL and usp when non-empty,
     * so partial new data never blanks existing values. id and poiId are never copied, and
     * toUpdate itself is changed and returned.
     */
    public static Button update(Button toUpdate, Button newData) {
        if (newData.bookingType != null) {
            toUpdate.setBookingType(newData.bookingType);
        }
        if (!TextUtils.isEmpty(newData.getBookingText())) {
            toUpdate.setBookingText(newData.getBookingText());
        }
        if (!TextUtils.isEmpty(newData.getBookingUrl())) {
            toUpdate.setBookingUrl(newData.getBookingUrl());
        }
        if (!TextUtils.isEmpty(newData.getUsp())) {
            toUpdate.setUsp(newData.getUsp());
        }

        return toUpdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a presence byte before each Long so a null key can round-trip; the order here
        // must match the Parcel constructor.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (poiId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.poiId);
        }
        dest.writeString(this.bookingText);
        dest.writeString(this.bookingUrl);
        dest.writeString(this.usp);
        // Written last, so it must also be read last by the Parcel constructor.
        dest.writeSerializable(this.bookingType);
    }

    /**
     * Full constructor in column order, used by ButtonDao.readEntity to build a Button from a
     * cursor row.
     */
    public Button(Long id, Long poiId, BookingType bookingType, String bookingText,
                  String bookingUrl, String usp) {
        this.id = id;
        this.poiId = poiId;
        this.bookingType = bookingType;
        this.bookingText = bookingText;
        this.bookingUrl = bookingUrl;
        this.usp = usp;
    }

    /**
     * Leaves every field null; Gson uses a no-arg constructor when one exists.
     */
    public Button() {
    }

    public String getBookingText() {
        return bookingText;
    }

    public BookingType getBookingType() {
        return bookingType;
    }

    public String getBookingUrl() {
        return bookingUrl;
    }

    public Long getId() {
        return id;
    }

    public Long getPoiId() {
        return poiId;
    }

    public String getUsp() {
        return usp;
    }

    public void setBookingText(String bookingText) {
        this.bookingText = bookingText;
    }

    public void setBookingType(BookingType bookingType) {
        this.bookingType = bookingType;
    }

    public void setBookingUrl(String bookingUrl) {
        this.bookingUrl = bookingUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public void setUsp(String usp) {
        this.usp = usp;
    }
}
