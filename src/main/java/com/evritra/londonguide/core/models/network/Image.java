/*
 * Carries one image entry of a POI (a URL, a GIF URL and a caption) between the JSON API, the
 * IMAGE table and Android parcels. Only url, gifUrl and caption have explicit Gson keys. The
 * Parcel constructor and writeToParcel must keep the same field order. update merges a freshly
 * received copy into a stored one without touching its ids.
 */
package com.evritra.londonguide.core.models.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

/**
 * An image of a POI, read from the API and stored in IMAGE under its POI.
 */
public class Image implements Parcelable {

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    private Long id;
    private Long poiId;
    @SerializedName("url")
    private String url;
    @SerializedName("gif_url")
    private String gifUrl;
    @SerializedName("caption")
    private String caption;

    public Image(Long id, Long poiId, String url, String gifUrl, String caption) {
        this.id = id;
        this.poiId = poiId;
        this.url = url;
        this.gifUrl = gifUrl;
        this.caption = caption;
    }

    public Image() {
    }

    protected Image(Parcel in) {
        // readValue restores a null Long that writeValue recorded, which a plain readLong could
        // not do.
        id = (Long) in.readValue(Long.class.getClassLoader());
        poiId = (Long) in.readValue(Long.class.getClassLoader());
        // The strings come back in the order they were written: url, gifUrl, caption. Swapping a
        // pair here or in writeToParcel silently swaps the values.
        url = in.readString();
        gifUrl = in.readString();
        caption = in.readString();
    }

    /**
     * Copies the non-empty values of imageUpdate onto imageStored and returns it. The id and poiId are kept.
     */
    public static Image update(Image imageStored, Image imageUpdate) {
        // TextUtils.isEmpty treats null and "" alike, so an update that sends url as "" leaves the
        // stored url unchanged; no field can be cleared this way.
        if (!TextUtils.isEmpty(imageUpdate.getUrl())) {
            imageStored.setUrl(imageUpdate.getUrl());
        }
        if (!TextUtils.isEmpty(imageUpdate.getGifUrl())) {
            imageStored.setGifUrl(imageUpdate.getGifUrl());
        }
        if (!TextUtils.isEmpty(imageUpdate.getCaption())) {
            imageStored.setCaption(imageUpdate.getCaption());
        }
        // Returns the same stored object, changed in place, not a new Image.
        return imageStored;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; writeValue records a null Long itself.
        dest.writeValue(id);
        dest.writeValue(poiId);
        dest.writeString(url);
        dest.writeString(gifUrl);
        dest.writeString(caption);
    }
}
