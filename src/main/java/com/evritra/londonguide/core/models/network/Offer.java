package com.evritra.londonguide.core.models.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

/**
 * An offer of a POI or collection, read from the API and stored in OFFER under its POI.
 */
public class Offer implements Parcelable {

    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    private Long id;
    private Long poiId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    public Offer(Long id, Long poiId, String title, String description) {
        this.id = id;
        this.poiId = poiId;
        this.title = title;
        this.description = description;
    }

    public Offer() {
    }

    protected Offer(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        poiId = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        description = in.readString();
    }

    /**
     * Copies the non-empty values of offerUpdate onto offerStored and returns it. The id and poiId are kept.
     */
    public static Offer update(Offer offerStored, Offer offerUpdate) {
        if (!TextUtils.isEmpty(offerUpdate.getTitle())) {
            offerStored.setTitle(offerUpdate.getTitle());
        }
        if (!TextUtils.isEmpty(offerUpdate.getDescription())) {
            offerStored.setDescription(offerUpdate.getDescription());
        }
        return offerStored;
    }

    /**
     * An offer is shown only when it has a title.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(title);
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
        dest.writeString(title);
        dest.writeString(description);
    }
}
