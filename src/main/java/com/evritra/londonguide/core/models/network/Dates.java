package com.evritra.londonguide.core.models.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

/**
 * The dates of a POI (ISO strings), read from the API and stored in DATES under its POI.
 */
public class Dates implements Parcelable {

    public static final Parcelable.Creator<Dates> CREATOR = new Parcelable.Creator<Dates>() {
        @Override
        public Dates createFromParcel(Parcel source) {
            return new Dates(source);
        }

        @Override
        public Dates[] newArray(int size) {
            return new Dates[size];
        }
    };

    private Long id;
    private Long poiId;
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;

    public Dates(Long id, Long poiId, String start, String end) {
        this.id = id;
        this.poiId = poiId;
        this.start = start;
        this.end = end;
    }

    public Dates() {
    }

    protected Dates(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        poiId = (Long) in.readValue(Long.class.getClassLoader());
        start = in.readString();
        end = in.readString();
    }

    /**
     * Copies the non-empty values of datesUpdate onto datesStored and returns it. The id and poiId are kept.
     */
    public static Dates update(Dates datesStored, Dates datesUpdate) {
        if (!TextUtils.isEmpty(datesUpdate.getStart())) {
            datesStored.setStart(datesUpdate.getStart());
        }
        if (!TextUtils.isEmpty(datesUpdate.getEnd())) {
            datesStored.setEnd(datesUpdate.getEnd());
        }
        return datesStored;
    }

    /**
     * Dates are shown only with an end date; the start date may be missing.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(end);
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

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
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
        dest.writeString(start);
        dest.writeString(end);
    }
}
