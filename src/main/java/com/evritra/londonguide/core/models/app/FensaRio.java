package com.evritra.londonguide.core.models.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evritra.londonguide.core.models.network.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved multi-day itinerary, stored in MULTI_ITINERARY: poiIds holds one list of POI ids a
 * day. pois and numberOfPois are filled by LocalDataStore and are not persisted; pois is not
 * parcelled either.
 */
public class FensaRio implements Parcelable {

    public static final Parcelable.Creator<FensaRio> CREATOR = new Parcelable.Creator<FensaRio>() {
        @Override
        public FensaRio createFromParcel(Parcel source) {
            return new FensaRio(source);
        }

        @Override
        public FensaRio[] newArray(int size) {
            return new FensaRio[size];
        }
    };

    private Long id;
    private String name;
    private String description;
    private List<List<String>> poiIds;
    private Long lastUpdated;

    private transient List<List<Poi>> pois;
    private transient int numberOfPois;

    public FensaRio(Long id, String name, String description, List<List<String>> poiIds, Long lastUpdated) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.poiIds = poiIds;
        this.lastUpdated = lastUpdated;
    }

    public FensaRio() {
    }

    /**
     * Reads in the order writeToParcel writes: the days of poiIds come as a count and then one
     * string list each.
     */
    protected FensaRio(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        description = in.readString();
        int days = in.readInt();
        if (days >= 0) {
            poiIds = new ArrayList<>();
            for (int i = 0; i < days; i++) {
                poiIds.add(in.createStringArrayList());
            }
        }
        lastUpdated = (Long) in.readValue(Long.class.getClassLoader());
        numberOfPois = in.readInt();
    }

    /**
     * Copies the non-empty values of fensaRioUpdate onto fensaRioStored and returns it. The id
     * is kept.
     */
    public static FensaRio update(FensaRio fensaRioStored, FensaRio fensaRioUpdate) {
        if (!TextUtils.isEmpty(fensaRioUpdate.getName())) {
            fensaRioStored.setName(fensaRioUpdate.getName());
        }
        if (fensaRioUpdate.getDescription() != null) {
            fensaRioStored.setDescription(fensaRioUpdate.getDescription());
        }
        if (fensaRioUpdate.getPoiIds() != null) {
            fensaRioStored.setPoiIds(fensaRioUpdate.getPoiIds());
        }
        if (fensaRioUpdate.getLastUpdated() != null) {
            fensaRioStored.setLastUpdated(fensaRioUpdate.getLastUpdated());
        }
        return fensaRioStored;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<List<String>> getPoiIds() {
        return poiIds;
    }

    public void setPoiIds(List<List<String>> poiIds) {
        this.poiIds = poiIds;
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public List<List<Poi>> getPois() {
        return pois;
    }

    public void setPois(List<List<Poi>> pois) {
        this.pois = pois;
    }

    public int getNumberOfPois() {
        return numberOfPois;
    }

    public void setNumberOfPois(int numberOfPois) {
        this.numberOfPois = numberOfPois;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(description);
        // -1 stands for a null poiIds.
        dest.writeInt(poiIds == null ? -1 : poiIds.size());
        if (poiIds != null) {
            for (List<String> day : poiIds) {
                dest.writeStringList(day);
            }
        }
        dest.writeValue(lastUpdated);
        dest.writeInt(numberOfPois);
    }
}
