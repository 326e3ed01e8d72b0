/*
 * Holds a saved itinerary in memory. ItineraryDao fills the five persisted fields through the
 * constructor or the setters, and update merges an edited copy into the stored one.
 */
package com.evritra.londonguide.core.models.app;

import android.text.TextUtils;

import com.evritra.londonguide.core.models.network.Poi;

import java.util.List;

/**
 * A saved list of POIs, stored in ITINERARY. pois is filled from poiIds by LocalDataStore and is
 * not persisted.
 */
public class Itinerary {

    private Long id;
    private String name;
    private String description;
    private List<String> poiIds;
    private Long lastUpdated;

    /**
     * The transient modifier keeps this out of Java serialization. ItineraryDao never reads or
     * writes it, so it is null after a database read until set.
     */
    private transient List<Poi> pois;

    /**
     * Parameter order matches the ITINERARY column order that ItineraryDao.readEntity passes.
     */
    public Itinerary(Long id, String name, String description, List<String> poiIds, Long lastUpdated) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.poiIds = poiIds;
        this.lastUpdated = lastUpdated;
    }

    public Itinerary() {
    }

    /**
     * Copies the non-empty values of itineraryUpdate onto itineraryStored and returns it. The id
     * is kept.
     */
    public static Itinerary update(Itinerary itineraryStored, Itinerary itineraryUpdate) {
        // name is copied only when it is non-empty, but description is copied whenever it is
        // non-null, so an empty description clears the stored one. Example: an update with name ""
        // and description "" keeps the old name and blanks the description.
        if (!TextUtils.isEmpty(itineraryUpdate.getName())) {
            itineraryStored.setName(itineraryUpdate.getName());
        }
        if (itineraryUpdate.getDescription() != null) {
            itineraryStored.setDescription(itineraryUpdate.getDescription());
        }
        // Afterwards both objects hold the same poiIds List instance. pois is not copied.
        if (itineraryUpdate.getPoiIds() != null) {
            itineraryStored.setPoiIds(itineraryUpdate.getPoiIds());
        }
        if (itineraryUpdate.getLastUpdated() != null) {
            itineraryStored.setLastUpdated(itineraryUpdate.getLastUpdated());
        }
        return itineraryStored;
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

    public List<String> getPoiIds() {
        return poiIds;
    }

    public void setPoiIds(List<String> poiIds) {
        this.poiIds = poiIds;
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public List<Poi> getPois() {
        return pois;
    }

    public void setPois(List<Poi> pois) {
        this.pois = pois;
    }
}
