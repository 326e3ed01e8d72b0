/*
 * Models a curated collection as received from JSON, with text, media links, buttons, an offer, a
 * theme key and a tag code, plus a local id. It is a Parcelable: writeToParcel and the Parcel
 * constructor handle the same fields in the same order, carrying buttons and offer as nested
 * parcelables. The saved flag and resolved Theme are transient, so Gson skips them and the parcel
 * omits them, leaving them false and null after either kind of transfer.
 */
package com.evritra.londonguide.core.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evritra.londonguide.core.models.app.Theme;

import java.util.List;

public class Collection implements Parcelable {
    // Properties
    private Long id;
    /**
     * Transient, so Gson neither reads nor writes it, and it is not parcelled either.
     */
    private transient boolean saved;
    /**
     * Server-side id from the JSON key "Id", kept apart from the local id field, which has no JSON
     * key.
     */
    @SerializedName("Id")
    private Long collectionId;
    @SerializedName("name")
    private String name;

    @SerializedName("caption")
    private String caption;
    @SerializedName("byline")
    private String byline;
    @SerializedName("description")
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * URL to GIF
     */
    @SerializedName("gif_url")
    private String gifUrl;
    @SerializedName("embedded_video_url")
    private String embeddedVideoUrl;
    @SerializedName("external_video_url")
    private String externalVideoUrl;

    @SerializedName("buttons")
    private List<Button> buttons;
    /**
     * Held as a single string, not as a list.
     */
    @SerializedName("pois")
    private String pois;
    @SerializedName("hasPois")
    private boolean hasPois;
    @SerializedName("offer")
    private Offer offer;
    /**
     * Only the key string is carried in JSON and parcels; the Theme it names is stored separately
     * in themeValue.
     */
    @SerializedName("theme")
    private String themeKey;

    @SerializedName("tag_code")
    private String tagCode;

    /**
     * Transient and not parcelled, so after deserialization or unparcelling it stays null until
     * setThemeValue is called.
     */
    private transient Theme themeValue;

    /**
     * Reads fields in exactly the order writeToParcel writes them; readValue matches writeValue,
     * which records its own type tag, so null Longs round-trip without a separate flag.
     */
    protected Collection(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        this.collectionId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.caption = in.readString();
        this.byline = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
        this.gifUrl = in.readString();
        this.embeddedVideoUrl = in.readString();
        this.externalVideoUrl = in.readString();
        // Rebuilds each Button through Button.CREATOR, matching writeTypedList in writeToParcel.
        this.buttons = in.createTypedArrayList(Button.CREATOR);
        this.pois = in.readString();
        // A nonzero byte means true, matching the 1 or 0 written for hasPois.
        this.hasPois = in.readByte() != 0;
        // Offer's class loader is passed so the nested parcelable can be instantiated.
        this.offer = in.readParcelable(Offer.class.getClassLoader());
        this.themeKey = in.readString();
        this.tagCode = in.readString();
    }
    /**
     * Sets only the local id and tag code; every other field starts null or false.
     */
    public Collection(Long id, String tagCode) {
        this.id = id;
        this.tagCode = tagCode;
    }
    public Collection() {
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public String getByline() {
        return byline;
    }

    public String getCaption() {
        return caption;
    }

    public Long getCollectionId() {
        return this.collectionId;
    }

    public String getDescription() {
        return description;
    }

    public String getEmbeddedVideoUrl() {
        return embeddedVideoUrl;
    }

    public String getExternalVideoUrl() {
        return externalVideoUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }
    /**
     * Returns the same field as hasPois().
     */
    public boolean getHasPois() {
        return this.hasPois;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public Offer getOffer() {
        return offer;
    }

    public String getPois() {
        return pois;
    }

    public String getTagCode() {
        return tagCode;
    }

    public String getThemeKey() {
        return themeKey;
    }

    public Theme getThemeValue() {
        return themeValue;
    }

    public boolean hasPois() {
        return hasPois;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public void setByline(String byline) {
        this.byline = byline;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCollectionId(Long collectionId) {
        this.collectionId = collectionId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmbeddedVideoUrl(String embeddedVideoUrl) {
        this.embeddedVideoUrl = embeddedVideoUrl;
    }

    public void setExternalVideoUrl(String externalVideoUrl) {
        this.externalVideoUrl = externalVideoUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setHasPois(boolean hasPois) {
        this.hasPois = hasPois;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }

    public void setPois(String pois) {
        this.pois = pois;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
    }


    public void setThemeValue(Theme themeValue) {
        this.themeValue = themeValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Longs are written with writeValue, so nulls are encoded by the parcel's type tag rather
        // than the separate presence bytes Button uses.
        dest.writeValue(this.id);
        dest.writeValue(this.collectionId);
        dest.writeString(this.name);
        dest.writeString(this.caption);
        dest.writeString(this.byline);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeString(this.gifUrl);
        dest.writeString(this.embeddedVideoUrl);
        dest.writeString(this.externalVideoUrl);
        dest.writeTypedList(this.buttons);
        dest.writeString(this.pois);
        dest.writeByte(this.hasPois ? (byte) 1 : (byte) 0);
        // The flags are passed on so the nested Offer is written under the same conditions as this
        // collection.
        dest.writeParcelable(this.offer, flags);
        dest.writeString(this.themeKey);
        dest.writeString(this.tagCode);
    }

    public static final Parcelable.Creator<Collection> CREATOR = new Parcelable.Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel source) {
            return new Collection(source);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };
}
