/*
 * Holds one named colour theme as plain strings: one group of colours for the layer screens and
 * cards, one for the point-of-interest screens, and a notification colour, plus a numeric id and a
 * name. The static update method merges a second theme into an existing one field by field, so a
 * partial theme can override only the colours it supplies. Instances cross Android process or
 * component boundaries as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * id, the name and the 43 colour fields in exactly the same order, because values are read back by
 * position, not by key.
 */
package com.evritra.londonguide.core.models.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Each colour is kept as an unvalidated String exactly as supplied, so any text, null or a
 * zero-length value can sit in a field. The id field is declared at the end of the class but is
 * the first value written to and read from a Parcel.
 */
public class Theme implements Parcelable {

    /**
     * Colour fields start out null unless the full constructor, a setter, update or the Parcel
     * constructor fills them; update treats null the same as a zero-length value.
     */
    private String layerCardBackgroundColour;

    private String layerCardTitleColour;

    private String layerScreenBackgroundColour;

    private String layerScreenButtonBackgroundColour;

    private String layerScreenButtonSubtitleTextColour;

    private String layerScreenButtonTextColour;

    private String layerScreenBylineColour;

    private String layerScreenCardBackgroundColour;

    private String layerScreenCardTitleColour;

    private String layerScreenIconColour;

    private String layerScreenOfferBackgroundColour;

    private String layerScreenOfferDescriptionColour;

    private String layerScreenOfferTitleColour;

    private String layerScreenSaveButtonColoursSelectedIconColour;

    private String layerScreenTabBackgroundColour;

    private String layerScreenTabHighlightColour;

    private String layerScreenTabTextColourSelected;

    private String layerScreenTabTextColourUnselected;

    private String layerScreenTextColour;

    private String layerScreenTitleColour;

    private String layerScreenToolbarColour;

    private String layerScreenToolbarIconColour;

    private String layerScreenToolbarTitleColour;

    /**
     * The name is carried through parcelling and the full constructor but is never copied by
     * update, so merging keeps the target's name.
     */
    private String name;

    /**
     * The notification colour is the last colour handled everywhere: last in update, last written
     * to the Parcel and last read back.
     */
    private String notificationColour;

    /**
     * The point-of-interest colours below mirror the layer-screen ones; each is also handled by
     * update, writeToParcel, the Parcel constructor and the full constructor.
     */
    private String poiActionIconColour;

    private String poiButtonPrimaryBackgroundColour;

    private String poiButtonPrimarySubtitleTextColour;

    private String poiButtonPrimaryTextColour;

    private String poiButtonSecondaryBackgroundColour;

    private String poiButtonSecondarySubtitleTextColour;

    private String poiButtonSecondaryTextColour;

    private String poiDividerColour;

    private String poiIconColour;

    private String poiOfferBackgroundColour;

    private String poiOfferDescriptionColour;

    private String poiOfferTitleColour;

    private String poiSaveButtonColoursSelectedIconColour;

    private String poiScreenBackgroundColour;

    private String poiTextColour;

    private String poiTitleColour;

    private String poiToolbarColour;

    private String poiToolbarIconColour;

    private String poiToolbarTitleColour;

    /**
     * Copies every non-empty colour of {@code newTheme} onto {@code theme} and returns {@code theme}.
     */
    public static Theme update(Theme theme, Theme newTheme) {

        // TextUtils.isEmpty is true for null and for zero length, so a colour missing from
        // newTheme leaves the old value in place. For example, with theme holding "#000000" here
        // and newTheme holding null, the result keeps "#000000"; with newTheme holding "#FFFFFF",
        // the result takes "#FFFFFF". A blank but non-empty value such as a single space is
        // copied. If newTheme is null, this first getter call throws NullPointerException before
        // anything changes.
        if (!TextUtils.isEmpty(newTheme.getLayerCardBackgroundColour())) {
            // This writes straight into the caller's object, so the merge changes theme in place.
            // If theme is null, the NullPointerException comes only at the first non-empty colour,
            // and by then no field has changed.
            theme.setLayerCardBackgroundColour(newTheme.getLayerCardBackgroundColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerCardTitleColour())) {
            theme.setLayerCardTitleColour(newTheme.getLayerCardTitleColour());
        }

        // Each block is independent and touches only its own field, so the order of the blocks
        // does not change the result. A new colour field needs its own block here, or update will
        // silently keep the old value for it.
        if (!TextUtils.isEmpty(newTheme.getLayerScreenToolbarColour())) {
            theme.setLayerScreenToolbarColour(newTheme.getLayerScreenToolbarColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenToolbarTitleColour())) {
            theme.setLayerScreenToolbarTitleColour(newTheme.getLayerScreenToolbarTitleColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenToolbarIconColour())) {
            theme.setLayerScreenToolbarIconColour(newTheme.getLayerScreenToolbarIconColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenTabBackgroundColour())) {
            theme.setLayerScreenTabBackgroundColour(newTheme.getLayerScreenTabBackgroundColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenTabTextColourSelected())) {
            theme.setLayerScreenTabTextColourSelected(newTheme.getLayerScreenTabTextColourSelected());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenTabTextColourUnselected())) {
            theme.setLayerScreenTabTextColourUnselected(newTheme.getLayerScreenTabTextColourUnselected());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenTabHighlightColour())) {
            theme.setLayerScreenTabHighlightColour(newTheme.getLayerScreenTabHighlightColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenTitleColour())) {
            theme.setLayerScreenTitleColour(newTheme.getLayerScreenTitleColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenBylineColour())) {
            theme.setLayerScreenBylineColour(newTheme.getLayerScreenBylineColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenTextColour())) {
            theme.setLayerScreenTextColour(newTheme.getLayerScreenTextColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenBackgroundColour())) {
            theme.setLayerScreenBackgroundColour(newTheme.getLayerScreenBackgroundColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenIconColour())) {
            theme.setLayerScreenIconColour(newTheme.getLayerScreenIconColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenCardBackgroundColour())) {
            theme.setLayerScreenCardBackgroundColour(newTheme.getLayerScreenCardBackgroundColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenCardTitleColour())) {
            theme.setLayerScreenCardTitleColour(newTheme.getLayerScreenCardTitleColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenButtonTextColour())) {
            theme.setLayerScreenButtonTextColour(newTheme.getLayerScreenButtonTextColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenButtonSubtitleTextColour())) {
            theme.setLayerScreenButtonSubtitleTextColour(newTheme.getLayerScreenButtonSubtitleTextColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenButtonBackgroundColour())) {
            theme.setLayerScreenButtonBackgroundColour(newTheme.getLayerScreenButtonBackgroundColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenOfferTitleColour())) {
            theme.setLayerScreenOfferTitleColour(newTheme.getLayerScreenOfferTitleColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenOfferDescriptionColour())) {
            theme.setLayerScreenOfferDescriptionColour(newTheme.getLayerScreenOfferDescriptionColour());
        }

        if (!TextUtils.isEmpty(newTheme.getLayerScreenOfferBackgroundColour())) {
            theme.setLayerScreenOfferBackgroundColour(newTheme.getLayerScreenOfferBackgroundColour());
        }

        // This is the last layer-screen colour. Together with the blocks above it covers all 23
        // layer colours, including the two card colours.
        if (!TextUtils.isEmpty(newTheme.getLayerScreenSaveButtonColoursSelectedIconColour())) {
            theme.setLayerScreenSaveButtonColoursSelectedIconColour(newTheme.getLayerScreenSaveButtonColoursSelectedIconColour());
        }

        // The point-of-interest colours follow the same rule: a non-empty value replaces the old
        // one, and null or zero length keeps it.
        if (!TextUtils.isEmpty(newTheme.getPoiToolbarColour())) {
            theme.setPoiToolbarColour(newTheme.getPoiToolbarColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiToolbarTitleColour())) {
            theme.setPoiToolbarTitleColour(newTheme.getPoiToolbarTitleColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiToolbarIconColour())) {
            theme.setPoiToolbarIconColour(newTheme.getPoiToolbarIconColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiTitleColour())) {
            theme.setPoiTitleColour(newTheme.getPoiTitleColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiTextColour())) {
            theme.setPoiTextColour(newTheme.getPoiTextColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiScreenBackgroundColour())) {
            theme.setPoiScreenBackgroundColour(newTheme.getPoiScreenBackgroundColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiIconColour())) {
            theme.setPoiIconColour(newTheme.getPoiIconColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiDividerColour())) {
            theme.setPoiDividerColour(newTheme.getPoiDividerColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiActionIconColour())) {
            theme.setPoiActionIconColour(newTheme.getPoiActionIconColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiSaveButtonColoursSelectedIconColour())) {
            theme.setPoiSaveButtonColoursSelectedIconColour(newTheme.getPoiSaveButtonColoursSelectedIconColour());
        }

        // The primary and secondary button colours are merged one by one. A theme that sets only a
        // button's text colour keeps its old subtitle and background colours.
        if (!TextUtils.isEmpty(newTheme.getPoiButtonPrimaryTextColour())) {
            theme.setPoiButtonPrimaryTextColour(newTheme.getPoiButtonPrimaryTextColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiButtonPrimarySubtitleTextColour())) {
            theme.setPoiButtonPrimarySubtitleTextColour(newTheme.getPoiButtonPrimarySubtitleTextColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiButtonPrimaryBackgroundColour())) {
            theme.setPoiButtonPrimaryBackgroundColour(newTheme.getPoiButtonPrimaryBackgroundColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiButtonSecondaryTextColour())) {
            theme.setPoiButtonSecondaryTextColour(newTheme.getPoiButtonSecondaryTextColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiButtonSecondarySubtitleTextColour())) {
            theme.setPoiButtonSecondarySubtitleTextColour(newTheme.getPoiButtonSecondarySubtitleTextColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiButtonSecondaryBackgroundColour())) {
            theme.setPoiButtonSecondaryBackgroundColour(newTheme.getPoiButtonSecondaryBackgroundColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiOfferTitleColour())) {
            theme.setPoiOfferTitleColour(newTheme.getPoiOfferTitleColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiOfferDescriptionColour())) {
            theme.setPoiOfferDescriptionColour(newTheme.getPoiOfferDescriptionColour());
        }

        if (!TextUtils.isEmpty(newTheme.getPoiOfferBackgroundColour())) {
            theme.setPoiOfferBackgroundColour(newTheme.getPoiOfferBackgroundColour());
        }

        // Because update only overwrites with non-empty values, a colour that was set on theme can
        // never be cleared back to null through update; only the setter can do that.
        if (!TextUtils.isEmpty(newTheme.getNotificationColour())) {
            theme.setNotificationColour(newTheme.getNotificationColour());
        }

        // The returned reference is the same object passed as theme, not a copy, so callers
        // holding either reference see the merged colours.
        return theme;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the id rather than a primitive write because the id is a boxed
        // Long that may be null; writeValue records the type with the value so null survives the
        // round trip.
        dest.writeValue(this.id);
        // writeString accepts null, so unset names and colours pass through parcelling as null and
        // come back as null.
        dest.writeString(this.name);
        // From here the colour order must match the Parcel constructor line for line. Inserting,
        // removing or reordering a write without the same change there shifts every later field
        // onto the wrong name.
        dest.writeString(this.layerCardBackgroundColour);
        dest.writeString(this.layerCardTitleColour);
        dest.writeString(this.layerScreenToolbarColour);
        dest.writeString(this.layerScreenToolbarTitleColour);
        dest.writeString(this.layerScreenToolbarIconColour);
        dest.writeString(this.layerScreenTabBackgroundColour);
        dest.writeString(this.layerScreenTabTextColourSelected);
        dest.writeString(this.layerScreenTabTextColourUnselected);
        dest.writeString(this.layerScreenTabHighlightColour);
        dest.writeString(this.layerScreenTitleColour);
        dest.writeString(this.layerScreenBylineColour);
        dest.writeString(this.layerScreenTextColour);
        dest.writeString(this.layerScreenBackgroundColour);
        dest.writeString(this.layerScreenIconColour);
        dest.writeString(this.layerScreenCardBackgroundColour);
        dest.writeString(this.layerScreenCardTitleColour);
        dest.writeString(this.layerScreenButtonTextColour);
        dest.writeString(this.layerScreenButtonSubtitleTextColour);
        dest.writeString(this.layerScreenButtonBackgroundColour);
        dest.writeString(this.layerScreenOfferTitleColour);
        dest.writeString(this.layerScreenOfferDescriptionColour);
        dest.writeString(this.layerScreenOfferBackgroundColour);
        dest.writeString(this.layerScreenSaveButtonColoursSelectedIconColour);
        // The point-of-interest colours start here, after all 23 layer colours; the Parcel
        // constructor reads them at the same position.
        dest.writeString(this.poiToolbarColour);
        dest.writeString(this.poiToolbarTitleColour);
        dest.writeString(this.poiToolbarIconColour);
        dest.writeString(this.poiTitleColour);
        dest.writeString(this.poiTextColour);
        dest.writeString(this.poiScreenBackgroundColour);
        dest.writeString(this.poiIconColour);
        dest.writeString(this.poiDividerColour);
        dest.writeString(this.poiActionIconColour);
        dest.writeString(this.poiSaveButtonColoursSelectedIconColour);
        dest.writeString(this.poiButtonPrimaryTextColour);
        dest.writeString(this.poiButtonPrimarySubtitleTextColour);
        dest.writeString(this.poiButtonPrimaryBackgroundColour);
        dest.writeString(this.poiButtonSecondaryTextColour);
        dest.writeString(this.poiButtonSecondarySubtitleTextColour);
        dest.writeString(this.poiButtonSecondaryBackgroundColour);
        dest.writeString(this.poiOfferTitleColour);
        dest.writeString(this.poiOfferDescriptionColour);
        dest.writeString(this.poiOfferBackgroundColour);
        // This is the final value written, 45 in total: the id, the name and 43 colours.
        dest.writeString(this.notificationColour);
    }

    /**
     * A theme built this way has every field null, including the id. Getters return null until a
     * setter, update or the full constructor supplies values, and update counts these nulls as
     * empty when this object is the source.
     */
    public Theme() {
    }

    /**
     * Rebuilds a theme from a Parcel by reading values back in the order writeToParcel wrote them;
     * it is protected and is reached through CREATOR.
     */
    protected Theme(Parcel in) {
        // readValue returns whatever was written with writeValue, here a Long or null, so the cast
        // is needed. Passing Long's class loader lets readValue resolve the stored type.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        // Strings are read by position only. If this sequence drifts from writeToParcel, nothing
        // fails here; later fields are simply filled with their neighbours' values.
        this.layerCardBackgroundColour = in.readString();
        this.layerCardTitleColour = in.readString();
        this.layerScreenToolbarColour = in.readString();
        this.layerScreenToolbarTitleColour = in.readString();
        this.layerScreenToolbarIconColour = in.readString();
        this.layerScreenTabBackgroundColour = in.readString();
        this.layerScreenTabTextColourSelected = in.readString();
        this.layerScreenTabTextColourUnselected = in.readString();
        this.layerScreenTabHighlightColour = in.readString();
        this.layerScreenTitleColour = in.readString();
        this.layerScreenBylineColour = in.readString();
        this.layerScreenTextColour = in.readString();
        this.layerScreenBackgroundColour = in.readString();
        this.layerScreenIconColour = in.readString();
        this.layerScreenCardBackgroundColour = in.readString();
        this.layerScreenCardTitleColour = in.readString();
        this.layerScreenButtonTextColour = in.readString();
        this.layerScreenButtonSubtitleTextColour = in.readString();
        this.layerScreenButtonBackgroundColour = in.readString();
        this.layerScreenOfferTitleColour = in.readString();
        this.layerScreenOfferDescriptionColour = in.readString();
        this.layerScreenOfferBackgroundColour = in.readString();
        this.layerScreenSaveButtonColoursSelectedIconColour = in.readString();
        // This point-of-interest read must stay at the same position as its write in
        // writeToParcel, directly after the last layer colour.
        this.poiToolbarColour = in.readString();
        this.poiToolbarTitleColour = in.readString();
        this.poiToolbarIconColour = in.readString();
        this.poiTitleColour = in.readString();
        this.poiTextColour = in.readString();
        this.poiScreenBackgroundColour = in.readString();
        this.poiIconColour = in.readString();
        this.poiDividerColour = in.readString();
        this.poiActionIconColour = in.readString();
        this.poiSaveButtonColoursSelectedIconColour = in.readString();
        this.poiButtonPrimaryTextColour = in.readString();
        this.poiButtonPrimarySubtitleTextColour = in.readString();
        this.poiButtonPrimaryBackgroundColour = in.readString();
        this.poiButtonSecondaryTextColour = in.readString();
        this.poiButtonSecondarySubtitleTextColour = in.readString();
        this.poiButtonSecondaryBackgroundColour = in.readString();
        this.poiOfferTitleColour = in.readString();
        this.poiOfferDescriptionColour = in.readString();
        this.poiOfferBackgroundColour = in.readString();
        // This is the last read. It must consume the last string written, or the Parcel's position
        // is left wrong for any data that follows it.
        this.notificationColour = in.readString();
    }

    /**
     * All 45 parameters are positional and nearly all are String, so swapping two arguments
     * compiles without error and quietly mixes up colours. The parameter order is the same as the
     * parcel order, which makes the two easy to check against each other.
     */
    public Theme(Long id, String name, String layerCardBackgroundColour, String
            layerCardTitleColour, String layerScreenToolbarColour, String
            layerScreenToolbarTitleColour, String layerScreenToolbarIconColour, String
            layerScreenTabBackgroundColour, String layerScreenTabTextColourSelected, String
            layerScreenTabTextColourUnselected, String layerScreenTabHighlightColour, String
            layerScreenTitleColour, String layerScreenBylineColour, String
            layerScreenTextColour, String layerScreenBackgroundColour, String
            layerScreenIconColour, String layerScreenCardBackgroundColour, String
            layerScreenCardTitleColour, String layerScreenButtonTextColour, String
            layerScreenButtonSubtitleTextColour, String layerScreenButtonBackgroundColour, String
            layerScreenOfferTitleColour, String layerScreenOfferDescriptionColour, String
            layerScreenOfferBackgroundColour, String layerScreenSaveButtonColoursSelectedIconColour, String
            poiToolbarColour, String poiToolbarTitleColour, String poiToolbarIconColour, String
            poiTitleColour, String poiTextColour, String poiScreenBackgroundColour, String
            poiIconColour, String poiDividerColour, String poiActionIconColour, String
            poiSaveButtonColoursSelectedIconColour, String poiButtonPrimaryTextColour, String
            poiButtonPrimarySubtitleTextColour, String poiButtonPrimaryBackgroundColour, String
            poiButtonSecondaryTextColour, String poiButtonSecondarySubtitleTextColour, String
            poiButtonSecondaryBackgroundColour, String poiOfferTitleColour, String
            poiOfferDescriptionColour, String poiOfferBackgroundColour, String notificationColour) {
        // The id may be null here; nothing in this class requires it to be set.
        this.id = id;
        this.name = name;
        // Values are stored as given, with no check on format or emptiness; a zero-length value
        // stored here is later treated as absent if this theme is the source of update.
        this.layerCardBackgroundColour = layerCardBackgroundColour;
        this.layerCardTitleColour = layerCardTitleColour;
        this.layerScreenToolbarColour = layerScreenToolbarColour;
        this.layerScreenToolbarTitleColour = layerScreenToolbarTitleColour;
        this.layerScreenToolbarIconColour = layerScreenToolbarIconColour;
        this.layerScreenTabBackgroundColour = layerScreenTabBackgroundColour;
        this.layerScreenTabTextColourSelected = layerScreenTabTextColourSelected;
        this.layerScreenTabTextColourUnselected = layerScreenTabTextColourUnselected;
        this.layerScreenTabHighlightColour = layerScreenTabHighlightColour;
        this.layerScreenTitleColour = layerScreenTitleColour;
        this.layerScreenBylineColour = layerScreenBylineColour;
        this.layerScreenTextColour = layerScreenTextColour;
        this.layerScreenBackgroundColour = layerScreenBackgroundColour;
        this.layerScreenIconColour = layerScreenIconColour;
        this.layerScreenCardBackgroundColour = layerScreenCardBackgroundColour;
        this.layerScreenCardTitleColour = layerScreenCardTitleColour;
        this.layerScreenButtonTextColour = layerScreenButtonTextColour;
        this.layerScreenButtonSubtitleTextColour = layerScreenButtonSubtitleTextColour;
        this.layerScreenButtonBackgroundColour = layerScreenButtonBackgroundColour;
        this.layerScreenOfferTitleColour = layerScreenOfferTitleColour;
        this.layerScreenOfferDescriptionColour = layerScreenOfferDescriptionColour;
        this.layerScreenOfferBackgroundColour = layerScreenOfferBackgroundColour;
        this.layerScreenSaveButtonColoursSelectedIconColour = layerScreenSaveButtonColoursSelectedIconColour;
        this.poiToolbarColour = poiToolbarColour;
        this.poiToolbarTitleColour = poiToolbarTitleColour;
        this.poiToolbarIconColour = poiToolbarIconColour;
        this.poiTitleColour = poiTitleColour;
        this.poiTextColour = poiTextColour;
        this.poiScreenBackgroundColour = poiScreenBackgroundColour;
        this.poiIconColour = poiIconColour;
        this.poiDividerColour = poiDividerColour;
        this.poiActionIconColour = poiActionIconColour;
        this.poiSaveButtonColoursSelectedIconColour = poiSaveButtonColoursSelectedIconColour;
        this.poiButtonPrimaryTextColour = poiButtonPrimaryTextColour;
        this.poiButtonPrimarySubtitleTextColour = poiButtonPrimarySubtitleTextColour;
        this.poiButtonPrimaryBackgroundColour = poiButtonPrimaryBackgroundColour;
        this.poiButtonSecondaryTextColour = poiButtonSecondaryTextColour;
        this.poiButtonSecondarySubtitleTextColour = poiButtonSecondarySubtitleTextColour;
        this.poiButtonSecondaryBackgroundColour = poiButtonSecondaryBackgroundColour;
        this.poiOfferTitleColour = poiOfferTitleColour;
        this.poiOfferDescriptionColour = poiOfferDescriptionColour;
        this.poiOfferBackgroundColour = poiOfferBackgroundColour;
        this.notificationColour = notificationColour;
    }

    /**
     * Android looks up a public static field named CREATOR on Parcelable classes to rebuild
     * instances, so this field's name and modifiers have to stay as they are.
     */
    public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which relies on the source being at the
            // position where writeToParcel began writing.
            return new Theme(source);
        }

        @Override
        public Theme[] newArray(int size) {
            // Used when an array of themes is unparcelled; it only allocates the array, and every
            // slot starts null.
            return new Theme[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object; all values
        // are strings and one Long.
        return 0;
    }

    /**
     * Returns null when the theme was built with the no-argument constructor or parcelled with no
     * id, so callers that unbox it need a null check.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Getters return the stored string unchanged, which may be null, zero-length or any text;
     * update calls these on its source theme to decide what to copy.
     */
    public String getLayerCardBackgroundColour() {
        return this.layerCardBackgroundColour;
    }

    public String getLayerCardTitleColour() {
        return this.layerCardTitleColour;
    }

    public String getLayerScreenBackgroundColour() {
        return this.layerScreenBackgroundColour;
    }

    public String getLayerScreenButtonBackgroundColour() {
        return this.layerScreenButtonBackgroundColour;
    }

    public String getLayerScreenButtonSubtitleTextColour() {
        return this.layerScreenButtonSubtitleTextColour;
    }

    public String getLayerScreenButtonTextColour() {
        return this.layerScreenButtonTextColour;
    }

    public String getLayerScreenBylineColour() {
        return this.layerScreenBylineColour;
    }

    public String getLayerScreenCardBackgroundColour() {
        return this.layerScreenCardBackgroundColour;
    }

    public String getLayerScreenCardTitleColour() {
        return this.layerScreenCardTitleColour;
    }

    public String getLayerScreenIconColour() {
        return this.layerScreenIconColour;
    }

    public String getLayerScreenOfferBackgroundColour() {
        return this.layerScreenOfferBackgroundColour;
    }

    public String getLayerScreenOfferDescriptionColour() {
        return this.layerScreenOfferDescriptionColour;
    }

    public String getLayerScreenOfferTitleColour() {
        return this.layerScreenOfferTitleColour;
    }

    public String getLayerScreenSaveButtonColoursSelectedIconColour() {
        return this.layerScreenSaveButtonColoursSelectedIconColour;
    }

    public String getLayerScreenTabBackgroundColour() {
        return this.layerScreenTabBackgroundColour;
    }

    public String getLayerScreenTabHighlightColour() {
        return this.layerScreenTabHighlightColour;
    }

    public String getLayerScreenTabTextColourSelected() {
        return this.layerScreenTabTextColourSelected;
    }

    public String getLayerScreenTabTextColourUnselected() {
        return this.layerScreenTabTextColourUnselected;
    }

    public String getLayerScreenTextColour() {
        return this.layerScreenTextColour;
    }

    public String getLayerScreenTitleColour() {
        return this.layerScreenTitleColour;
    }

    public String getLayerScreenToolbarColour() {
        return this.layerScreenToolbarColour;
    }

    public String getLayerScreenToolbarIconColour() {
        return this.layerScreenToolbarIconColour;
    }

    public String getLayerScreenToolbarTitleColour() {
        return this.layerScreenToolbarTitleColour;
    }

    /**
     * The name is never changed by update, so after a merge this still returns the target theme's
     * name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * notificationColour is the only colour outside the layer and point-of-interest groups, yet
     * update and parcelling treat it like the others.
     */
    public String getNotificationColour() {
        return this.notificationColour;
    }

    /**
     * Point-of-interest getters behave like the layer ones: they return whatever was stored, and a
     * null result means the value was never supplied or was cleared by a setter.
     */
    public String getPoiActionIconColour() {
        return this.poiActionIconColour;
    }

    public String getPoiButtonPrimaryBackgroundColour() {
        return this.poiButtonPrimaryBackgroundColour;
    }

    public String getPoiButtonPrimarySubtitleTextColour() {
        return this.poiButtonPrimarySubtitleTextColour;
    }

    public String getPoiButtonPrimaryTextColour() {
        return this.poiButtonPrimaryTextColour;
    }

    public String getPoiButtonSecondaryBackgroundColour() {
        return this.poiButtonSecondaryBackgroundColour;
    }

    public String getPoiButtonSecondarySubtitleTextColour() {
        return this.poiButtonSecondarySubtitleTextColour;
    }

    public String getPoiButtonSecondaryTextColour() {
        return this.poiButtonSecondaryTextColour;
    }

    public String getPoiDividerColour() {
        return this.poiDividerColour;
    }

    public String getPoiIconColour() {
        return this.poiIconColour;
    }

    public String getPoiOfferBackgroundColour() {
        return this.poiOfferBackgroundColour;
    }

    public String getPoiOfferDescriptionColour() {
        return this.poiOfferDescriptionColour;
    }

    public String getPoiOfferTitleColour() {
        return this.poiOfferTitleColour;
    }

    /**
     * This getter, like the matching layer one, is paired with its own field; update reads the two
     * save-button colours separately, so one can change without the other.
     */
    public String getPoiSaveButtonColoursSelectedIconColour() {
        return this.poiSaveButtonColoursSelectedIconColour;
    }

    public String getPoiScreenBackgroundColour() {
        return this.poiScreenBackgroundColour;
    }

    public String getPoiTextColour() {
        return this.poiTextColour;
    }

    public String getPoiTitleColour() {
        return this.poiTitleColour;
    }

    public String getPoiToolbarColour() {
        return this.poiToolbarColour;
    }

    public String getPoiToolbarIconColour() {
        return this.poiToolbarIconColour;
    }

    public String getPoiToolbarTitleColour() {
        return this.poiToolbarTitleColour;
    }

    /**
     * Setting the id has no effect on the colours. update never copies ids, so a merged theme
     * keeps the id it already had.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Setters accept null and zero-length values without complaint; unlike update, they can clear
     * a colour.
     */
    public void setLayerCardBackgroundColour(String layerCardBackgroundColour) {
        this.layerCardBackgroundColour = layerCardBackgroundColour;
    }

    public void setLayerCardTitleColour(String layerCardTitleColour) {
        this.layerCardTitleColour = layerCardTitleColour;
    }

    public void setLayerScreenBackgroundColour(String layerScreenBackgroundColour) {
        this.layerScreenBackgroundColour = layerScreenBackgroundColour;
    }

    public void setLayerScreenButtonBackgroundColour(String layerScreenButtonBackgroundColour) {
        this.layerScreenButtonBackgroundColour = layerScreenButtonBackgroundColour;
    }

    public void setLayerScreenButtonSubtitleTextColour(String layerScreenButtonSubtitleTextColour) {
        this.layerScreenButtonSubtitleTextColour = layerScreenButtonSubtitleTextColour;
    }

    public void setLayerScreenButtonTextColour(String layerScreenButtonTextColour) {
        this.layerScreenButtonTextColour = layerScreenButtonTextColour;
    }

    public void setLayerScreenBylineColour(String layerScreenBylineColour) {
        this.layerScreenBylineColour = layerScreenBylineColour;
    }

    public void setLayerScreenCardBackgroundColour(String layerScreenCardBackgroundColour) {
        this.layerScreenCardBackgroundColour = layerScreenCardBackgroundColour;
    }

    public void setLayerScreenCardTitleColour(String layerScreenCardTitleColour) {
        this.layerScreenCardTitleColour = layerScreenCardTitleColour;
    }

    public void setLayerScreenIconColour(String layerScreenIconColour) {
        this.layerScreenIconColour = layerScreenIconColour;
    }

    public void setLayerScreenOfferBackgroundColour(String layerScreenOfferBackgroundColour) {
        this.layerScreenOfferBackgroundColour = layerScreenOfferBackgroundColour;
    }

    public void setLayerScreenOfferDescriptionColour(String layerScreenOfferDescriptionColour) {
        this.layerScreenOfferDescriptionColour = layerScreenOfferDescriptionColour;
    }

    public void setLayerScreenOfferTitleColour(String layerScreenOfferTitleColour) {
        this.layerScreenOfferTitleColour = layerScreenOfferTitleColour;
    }

    /**
     * Setters are the only way besides the constructors to put a blank value into a field, because
     * update skips null and zero-length values from its source.
     */
    public void setLayerScreenSaveButtonColoursSelectedIconColour(String layerScreenSaveButtonColoursSelectedIconColour) {
        this.layerScreenSaveButtonColoursSelectedIconColour = layerScreenSaveButtonColoursSelectedIconColour;
    }

    public void setLayerScreenTabBackgroundColour(String layerScreenTabBackgroundColour) {
        this.layerScreenTabBackgroundColour = layerScreenTabBackgroundColour;
    }

    public void setLayerScreenTabHighlightColour(String layerScreenTabHighlightColour) {
        this.layerScreenTabHighlightColour = layerScreenTabHighlightColour;
    }

    public void setLayerScreenTabTextColourSelected(String layerScreenTabTextColourSelected) {
        this.layerScreenTabTextColourSelected = layerScreenTabTextColourSelected;
    }

    public void setLayerScreenTabTextColourUnselected(String layerScreenTabTextColourUnselected) {
        this.layerScreenTabTextColourUnselected = layerScreenTabTextColourUnselected;
    }

    public void setLayerScreenTextColour(String layerScreenTextColour) {
        this.layerScreenTextColour = layerScreenTextColour;
    }

    public void setLayerScreenTitleColour(String layerScreenTitleColour) {
        this.layerScreenTitleColour = layerScreenTitleColour;
    }

    public void setLayerScreenToolbarColour(String layerScreenToolbarColour) {
        this.layerScreenToolbarColour = layerScreenToolbarColour;
    }

    public void setLayerScreenToolbarIconColour(String layerScreenToolbarIconColour) {
        this.layerScreenToolbarIconColour = layerScreenToolbarIconColour;
    }

    public void setLayerScreenToolbarTitleColour(String layerScreenToolbarTitleColour) {
        this.layerScreenToolbarTitleColour = layerScreenToolbarTitleColour;
    }

    /**
     * The only way to rename an existing theme, since update leaves the name alone.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setting null here means a later update from this theme as source will not overwrite the
     * target's notification colour.
     */
    public void setNotificationColour(String notificationColour) {
        this.notificationColour = notificationColour;
    }

    /**
     * Each point-of-interest setter assigns only its own field and leaves the other colours
     * untouched.
     */
    public void setPoiActionIconColour(String poiActionIconColour) {
        this.poiActionIconColour = poiActionIconColour;
    }

    public void setPoiButtonPrimaryBackgroundColour(String poiButtonPrimaryBackgroundColour) {
        this.poiButtonPrimaryBackgroundColour = poiButtonPrimaryBackgroundColour;
    }

    public void setPoiButtonPrimarySubtitleTextColour(String poiButtonPrimarySubtitleTextColour) {
        this.poiButtonPrimarySubtitleTextColour = poiButtonPrimarySubtitleTextColour;
    }

    public void setPoiButtonPrimaryTextColour(String poiButtonPrimaryTextColour) {
        this.poiButtonPrimaryTextColour = poiButtonPrimaryTextColour;
    }

    public void setPoiButtonSecondaryBackgroundColour(String poiButtonSecondaryBackgroundColour) {
        this.poiButtonSecondaryBackgroundColour = poiButtonSecondaryBackgroundColour;
    }

    public void setPoiButtonSecondarySubtitleTextColour(String poiButtonSecondarySubtitleTextColour) {
        this.poiButtonSecondarySubtitleTextColour = poiButtonSecondarySubtitleTextColour;
    }

    public void setPoiButtonSecondaryTextColour(String poiButtonSecondaryTextColour) {
        this.poiButtonSecondaryTextColour = poiButtonSecondaryTextColour;
    }

    public void setPoiDividerColour(String poiDividerColour) {
        this.poiDividerColour = poiDividerColour;
    }

    public void setPoiIconColour(String poiIconColour) {
        this.poiIconColour = poiIconColour;
    }

    public void setPoiOfferBackgroundColour(String poiOfferBackgroundColour) {
        this.poiOfferBackgroundColour = poiOfferBackgroundColour;
    }

    public void setPoiOfferDescriptionColour(String poiOfferDescriptionColour) {
        this.poiOfferDescriptionColour = poiOfferDescriptionColour;
    }

    public void setPoiOfferTitleColour(String poiOfferTitleColour) {
        this.poiOfferTitleColour = poiOfferTitleColour;
    }

    /**
     * Stores the selected-icon colour for the point-of-interest save button; the layer-screen
     * save-button colour has its own setter.
     */
    public void setPoiSaveButtonColoursSelectedIconColour(String poiSaveButtonColoursSelectedIconColour) {
        this.poiSaveButtonColoursSelectedIconColour = poiSaveButtonColoursSelectedIconColour;
    }

    public void setPoiScreenBackgroundColour(String poiScreenBackgroundColour) {
        this.poiScreenBackgroundColour = poiScreenBackgroundColour;
    }

    public void setPoiTextColour(String poiTextColour) {
        this.poiTextColour = poiTextColour;
    }

    public void setPoiTitleColour(String poiTitleColour) {
        this.poiTitleColour = poiTitleColour;
    }

    /**
     * The toolbar colour, its title colour and its icon colour have separate fields and separate
     * setters, so one can change without the others.
     */
    public void setPoiToolbarColour(String poiToolbarColour) {
        this.poiToolbarColour = poiToolbarColour;
    }

    public void setPoiToolbarIconColour(String poiToolbarIconColour) {
        this.poiToolbarIconColour = poiToolbarIconColour;
    }

    public void setPoiToolbarTitleColour(String poiToolbarTitleColour) {
        this.poiToolbarTitleColour = poiToolbarTitleColour;
    }

    /**
     * Boxed Long rather than long, so a theme can exist with no id; writeValue and readValue keep
     * that null across parcelling.
     */
    private Long id;

}
