/*
 * A saved curated itinerary holds its row id, the source itinerary id, dates, name, description,
 * its POIs as the text poisValues, and a deleted flag. CuratedItineraryDao stores it, and it
 * travels between screens as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order. Each nullable Long goes as a presence byte, followed by the value
 * only when present. update merges a newer copy into an existing one and keeps the existing row
 * id. pois is set only through setPois and is neither parcelled nor stored.
 */
package com.evritra.londonguide.core.models.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evritra.londonguide.core.models.network.Poi;

import java.util.List;

public class CuratedItinerary implements Parcelable
{
    /**
     * Rebuilds an itinerary through the protected Parcel constructor; newArray returns an array of
     * n nulls.
     */
    public static final Parcelable.Creator<CuratedItinerary> CREATOR;
    private Long createdDate;
    private Long curatedItineraryId;
    private boolean deleted;
    private String description;
    private Long id;
    private Long lastUpdated;
    private String name;
    private int numberOfPois;
    /**
     * No column holds this, and it is not parcelled, so only setPois sets it.
     */
    private List<List<Poi>> pois;
    private String poisValues;
    
    static {
        CREATOR = new Parcelable.Creator<CuratedItinerary>() {
            public CuratedItinerary createFromParcel(final Parcel parcel) {
                return new CuratedItinerary(parcel);
            }
            
            public CuratedItinerary[] newArray(final int n) {
                return new CuratedItinerary[n];
            }
        };
    }
    
    /**
     * Takes the eight stored fields in the DAO's column order; numberOfPois stays 0 and pois stays
     * null.
     */
    public CuratedItinerary(final Long id, final Long curatedItineraryId, final Long createdDate, final String name, final String description, final String poisValues, final Long lastUpdated, final boolean deleted) {
        this.id = id;
        this.curatedItineraryId = curatedItineraryId;
        this.createdDate = createdDate;
        this.name = name;
        this.description = description;
        this.poisValues = poisValues;
        this.lastUpdated = lastUpdated;
        this.deleted = deleted;
    }
    
    public CuratedItinerary() {
    }
    
    protected CuratedItinerary(final Parcel parcel) {
        // A zero byte marks a null id; otherwise the long follows. For id 5 the parcel holds 1
        // then 5; for a null id it holds only 0.
        if (parcel.readByte() == 0) {
            this.id = null;
        }
        else {
            this.id = parcel.readLong();
        }
        if (parcel.readByte() == 0) {
            this.curatedItineraryId = null;
        }
        else {
            this.curatedItineraryId = parcel.readLong();
        }
        if (parcel.readByte() == 0) {
            this.createdDate = null;
        }
        else {
            this.createdDate = parcel.readLong();
        }
        // Parcel strings carry their own null marker, so these three need no presence byte.
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.poisValues = parcel.readString();
        if (parcel.readByte() == 0) {
            this.lastUpdated = null;
        }
        else {
            this.lastUpdated = parcel.readLong();
        }
        // Any nonzero byte reads as deleted.
        this.deleted = parcel.readByte() != 0;
        // numberOfPois survives parcelling, though the DAO has no column for it.
        this.numberOfPois = parcel.readInt();
    }
    
    /**
     * Copies the second itinerary's values into the first and returns the first. The first's id is
     * never touched, so it still names the same stored row. The description and the deleted flag
     * are always copied, even when null or false.
     */
    public static CuratedItinerary update(final CuratedItinerary curatedItinerary, final CuratedItinerary curatedItinerary2) {
        curatedItinerary.setCuratedItineraryId(curatedItinerary2.getCuratedItineraryId());
        curatedItinerary.setCreatedDate(curatedItinerary2.getCreatedDate());
        // TextUtils.isEmpty treats null and empty alike, so a blank incoming name keeps the
        // existing one.
        if (!TextUtils.isEmpty((CharSequence)curatedItinerary2.getName())) {
            curatedItinerary.setName(curatedItinerary2.getName());
        }
        curatedItinerary.setDescription(curatedItinerary2.getDescription());
        // Only a non-empty incoming poisValues replaces the existing one.
        if (!curatedItinerary2.getPoisValues().isEmpty()) {
            curatedItinerary.setPoisValues(curatedItinerary2.getPoisValues());
        }
        // A lastUpdated of 0 counts as no time and leaves the existing value.
        if (curatedItinerary2.getLastUpdated() != 0L) {
            curatedItinerary.setLastUpdated(curatedItinerary2.getLastUpdated());
        }
        curatedItinerary.setDeleted(curatedItinerary2.deleted);
        return curatedItinerary;
    }
    
    public int describeContents() {
        return 0;
    }
    
    public Long getCreatedDate() {
        return this.createdDate;
    }
    
    public Long getCuratedItineraryId() {
        return this.curatedItineraryId;
    }
    
    /**
     * Returns the same field as isDeleted; the DAO reads this one.
     */
    public boolean getDeleted() {
        return this.deleted;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public Long getId() {
        return this.id;
    }
    
    public Long getLastUpdated() {
        return this.lastUpdated;
    }
    
    public String getName() {
        return this.name;
    }
    
    public int getNumberOfPois() {
        return this.numberOfPois;
    }
    
    public List<List<Poi>> getPois() {
        return this.pois;
    }
    
    public String getPoisValues() {
        return this.poisValues;
    }
    
    public boolean isDeleted() {
        return this.deleted;
    }
    
    public void setCreatedDate(final Long createdDate) {
        this.createdDate = createdDate;
    }
    
    public void setCuratedItineraryId(final Long curatedItineraryId) {
        this.curatedItineraryId = curatedItineraryId;
    }
    
    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }
    
    public void setDescription(final String description) {
        this.description = description;
    }
    
    public void setId(final Long id) {
        this.id = id;
    }
    
    public void setLastUpdated(final Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public void setNumberOfPois(final int numberOfPois) {
        this.numberOfPois = numberOfPois;
    }
    
    public void setPois(final List<List<Poi>> pois) {
        this.pois = pois;
    }
    
    public void setPoisValues(final String poisValues) {
        this.poisValues = poisValues;
    }
    
    /**
     * Writes in exactly the order the Parcel constructor reads, so a new field must go at the same
     * place in both. pois is not written.
     */
    public void writeToParcel(final Parcel parcel, final int n) {
        if (this.id == null) {
            parcel.writeByte((byte)0);
        }
        else {
            parcel.writeByte((byte)1);
            parcel.writeLong((long)this.id);
        }
        if (this.curatedItineraryId == null) {
            parcel.writeByte((byte)0);
        }
        else {
            parcel.writeByte((byte)1);
            parcel.writeLong((long)this.curatedItineraryId);
        }
        if (this.createdDate == null) {
            parcel.writeByte((byte)0);
        }
        else {
            parcel.writeByte((byte)1);
            parcel.writeLong((long)this.createdDate);
        }
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeString(this.poisValues);
        if (this.lastUpdated == null) {
            parcel.writeByte((byte)0);
        }
        else {
            parcel.writeByte((byte)1);
            parcel.writeLong((long)this.lastUpdated);
        }
        // The boolean goes as a byte, 1 for deleted and 0 otherwise.
        parcel.writeByte((byte)(byte)(this.deleted ? 1 : 0));
        parcel.writeInt(this.numberOfPois);
    }
}
