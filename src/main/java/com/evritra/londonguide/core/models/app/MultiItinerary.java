/*
 * Holds a multi-day itinerary as a mutable bean that greenDAO maps column by column and that
 * Android can pass between components as a Parcelable. Each day is an inner list of POI id strings
 * in poiIds. The loaded Poi objects and their count live beside poiIds only in memory.
 * writeToParcel and the Parcel constructor must keep the same field order. update merges an edited
 * copy onto a stored one without touching its id.
 */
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
public class MultiItinerary implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel and to size arrays of them;
     * createFromParcel only delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<MultiItinerary> CREATOR = new Parcelable.Creator<MultiItinerary>() {
        @Override
        public MultiItinerary createFromParcel(Parcel source) {
            return new MultiItinerary(source);
        }

        @Override
        public MultiItinerary[] newArray(int size) {
            return new MultiItinerary[size];
        }
    };

    private Long id;
    private String name;
    private String description;
    /**
     * The outer index is the day and the inner list holds that day's POI ids in order. A null list
     * means no days were set: the parcel writes it as -1 and the DAO stores it as NULL.
     */
    private List<List<String>> poiIds;
    private Long lastUpdated;

    /**
     * MultiItineraryDao binds and reads neither field, so after a database read they stay null and
     * 0 until something sets them.
     */
    private transient List<List<Poi>> pois;
    private transient int numberOfPois;

    public MultiItinerary(Long id, String name, String description, List<List<String>> poiIds, Long lastUpdated) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.poiIds = poiIds;
        this.lastUpdated = lastUpdated;
    }

    public MultiItinerary() {
    }

    /**
     * Reads in the order writeToParcel writes: the days of poiIds come as a count and then one
     * string list each.
     */
    protected MultiItinerary(Parcel in) {
        // readValue is used for the boxed Long so that a null id survives the trip, matching
        // writeValue on the writing side.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        description = in.readString();
        int days = in.readInt();
        // A count of -1 leaves poiIds null and 0 gives an empty list, so null and empty stay
        // distinct. For example, a count of 2 reads two string lists, day 0 and then day 1.
        if (days >= 0) {
            poiIds = new ArrayList<>();
            for (int i = 0; i < days; i++) {
                // A day that was written as a null list comes back as null here, not as an empty
                // list.
                poiIds.add(in.createStringArrayList());
            }
        }
        lastUpdated = (Long) in.readValue(Long.class.getClassLoader());
        // pois is not read, so an unparcelled copy has null pois but keeps numberOfPois.
        numberOfPois = in.readInt();
    }

    /**
     * Copies the non-empty values of multiItineraryUpdate onto multiItineraryStored and returns it. The id
     * is kept.
     */
    public static MultiItinerary update(MultiItinerary multiItineraryStored, MultiItinerary multiItineraryUpdate) {
        // Name is copied only when it is neither null nor empty. Description is copied whenever it
        // is non-null, so an update carrying "" does overwrite the stored description.
        if (!TextUtils.isEmpty(multiItineraryUpdate.getName())) {
            multiItineraryStored.setName(multiItineraryUpdate.getName());
        }
        if (multiItineraryUpdate.getDescription() != null) {
            multiItineraryStored.setDescription(multiItineraryUpdate.getDescription());
        }
        if (multiItineraryUpdate.getPoiIds() != null) {
            // The update's list object is assigned, not copied, so later changes made through
            // either itinerary show in both.
            multiItineraryStored.setPoiIds(multiItineraryUpdate.getPoiIds());
        }
        if (multiItineraryUpdate.getLastUpdated() != null) {
            // A null lastUpdated in the update keeps the stored timestamp, and pois and
            // numberOfPois are never merged.
            multiItineraryStored.setLastUpdated(multiItineraryUpdate.getLastUpdated());
        }
        return multiItineraryStored;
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
        // writeValue tags the value with its type so that null can be written; the order of writes
        // here must match the reads in the Parcel constructor one for one.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(description);
        // -1 stands for a null poiIds.
        dest.writeInt(poiIds == null ? -1 : poiIds.size());
        if (poiIds != null) {
            for (List<String> day : poiIds) {
                // Each day goes in as its own length-prefixed string list, in day order, after the
                // count written above.
                dest.writeStringList(day);
            }
        }
        dest.writeValue(lastUpdated);
        dest.writeInt(numberOfPois);
    }
}
