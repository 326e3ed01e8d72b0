/*
 * Carries a followed list between the database, memory and Android parcels. FollowedListDao builds
 * it through the seven-argument constructor and the setters. update merges a newer copy into a
 * stored one, field by field. The Parcel constructor and writeToParcel move all nine fields,
 * including the two transient ones, so their orders form one contract: adding or moving a field
 * means changing both the same way.
 */
package com.evritra.londonguide.core.models.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evritra.londonguide.core.models.network.Collection;
import com.evritra.londonguide.core.models.network.Poi;

import java.util.List;

/**
 * A followed collection, stored in FOLLOWED_LIST under its tag code. The collection and its POIs
 * are stored as JSON in collectionValue and poisValue; collection and pois are parsed from them
 * by LocalDataStore and are not persisted, but they are parcelled.
 */
public class FollowedList implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel, and newArray to
     * allocate a typed array of the given size.
     */
    public static final Parcelable.Creator<FollowedList> CREATOR = new Parcelable.Creator<FollowedList>() {
        @Override
        public FollowedList createFromParcel(Parcel source) {
            return new FollowedList(source);
        }

        @Override
        public FollowedList[] newArray(int size) {
            return new FollowedList[size];
        }
    };

    private Long id;
    private String tagCode;
    private String name;
    private List<String> poiIds;
    private String collectionValue;
    private String poisValue;
    private Long lastUpdated;

    /**
     * The transient modifier keeps these two out of Java serialization. The DAO never reads or
     * writes them, so after a database read they stay null until set.
     */
    private transient Collection collection;
    private transient List<Poi> pois;

    /**
     * Parameter order matches the FOLLOWED_LIST column order, which FollowedListDao.readEntity
     * relies on when it calls this constructor.
     */
    public FollowedList(Long id, String tagCode, String name, List<String> poiIds, String collectionValue,
            String poisValue, Long lastUpdated) {
        this.id = id;
        this.tagCode = tagCode;
        this.name = name;
        this.poiIds = poiIds;
        this.collectionValue = collectionValue;
        this.poisValue = poisValue;
        this.lastUpdated = lastUpdated;
    }

    public FollowedList() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected FollowedList(Parcel in) {
        // readValue gives back null for a null Long, because writeValue records a type tag before
        // the value. The same holds for lastUpdated below.
        id = (Long) in.readValue(Long.class.getClassLoader());
        tagCode = in.readString();
        name = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a null poiIds
        // survives the round trip.
        poiIds = in.createStringArrayList();
        collectionValue = in.readString();
        poisValue = in.readString();
        lastUpdated = (Long) in.readValue(Long.class.getClassLoader());
        collection = in.readParcelable(Collection.class.getClassLoader());
        pois = in.createTypedArrayList(Poi.CREATOR);
    }

    /**
     * Copies the non-empty values of listUpdate onto listStored and returns it. The id and tag
     * code are kept.
     */
    public static FollowedList update(FollowedList listStored, FollowedList listUpdate) {
        // name, collectionValue and poisValue are copied only when non-null and non-empty, so an
        // empty string cannot clear them. Example: a listUpdate with name "" leaves the stored
        // name as it was.
        if (!TextUtils.isEmpty(listUpdate.getName())) {
            listStored.setName(listUpdate.getName());
        }
        // poiIds is copied whenever it is non-null, so an empty list does replace the stored ids.
        // Afterwards both objects hold the same List instance.
        if (listUpdate.getPoiIds() != null) {
            listStored.setPoiIds(listUpdate.getPoiIds());
        }
        if (!TextUtils.isEmpty(listUpdate.getCollectionValue())) {
            listStored.setCollectionValue(listUpdate.getCollectionValue());
        }
        if (!TextUtils.isEmpty(listUpdate.getPoisValue())) {
            listStored.setPoisValue(listUpdate.getPoisValue());
        }
        if (listUpdate.getLastUpdated() != null) {
            listStored.setLastUpdated(listUpdate.getLastUpdated());
        }
        // listStored is changed in place and returned. collection and pois are not carried over
        // from listUpdate.
        return listStored;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPoiIds() {
        return poiIds;
    }

    public void setPoiIds(List<String> poiIds) {
        this.poiIds = poiIds;
    }

    public String getCollectionValue() {
        return collectionValue;
    }

    public void setCollectionValue(String collectionValue) {
        this.collectionValue = collectionValue;
    }

    public String getPoisValue() {
        return poisValue;
    }

    public void setPoisValue(String poisValue) {
        this.poisValue = poisValue;
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Collection getCollection() {
        return collection;
    }

    public void setCollection(Collection collection) {
        this.collection = collection;
    }

    public List<Poi> getPois() {
        return pois;
    }

    public void setPois(List<Poi> pois) {
        this.pois = pois;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must mirror the Parcel constructor exactly. writeValue is used for the
     * nullable Longs so that null can be told apart from a number.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(tagCode);
        dest.writeString(name);
        dest.writeStringList(poiIds);
        dest.writeString(collectionValue);
        dest.writeString(poisValue);
        dest.writeValue(lastUpdated);
        dest.writeParcelable(collection, flags);
        dest.writeTypedList(pois);
    }
}
