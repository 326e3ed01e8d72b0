package com.evritra.londonguide.core.models.app;

import android.text.TextUtils;

import com.evritra.londonguide.core.models.network.Poi;

import java.util.List;

/**
 * A saved multi-day itinerary, stored in MULTI_ITINERARY: poiIds holds one list of POI ids a
 * day. pois and numberOfPois are filled by LocalDataStore and are not persisted.
 */
public class FensaRio {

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
}
