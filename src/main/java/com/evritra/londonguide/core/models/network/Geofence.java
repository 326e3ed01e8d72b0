/*
 * Holds one geofence record's four values, all boxed so that a NULL column can stay null;
 * GeofenceDao builds it through the four-argument constructor in column order and writes it back
 * through the getters.
 */
package com.evritra.londonguide.core.models.network;

/**
 * A geofence row of GEOFENCE; only its schema is used by the app.
 */
public class Geofence {

    /**
     * Null on a new object; GeofenceDao fills it with the row id after insert.
     */
    private Long id;
    /**
     * Stored as INTEGER 1 or 0; a null value stays NULL.
     */
    private Boolean makePublic;
    private Integer androidMinimumTestVersion;
    private String theme;

    public Geofence(Long id, Boolean makePublic, Integer androidMinimumTestVersion, String theme) {
        this.id = id;
        this.makePublic = makePublic;
        this.androidMinimumTestVersion = androidMinimumTestVersion;
        this.theme = theme;
    }

    public Geofence() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getMakePublic() {
        return makePublic;
    }

    public void setMakePublic(Boolean makePublic) {
        this.makePublic = makePublic;
    }

    public Integer getAndroidMinimumTestVersion() {
        return androidMinimumTestVersion;
    }

    public void setAndroidMinimumTestVersion(Integer androidMinimumTestVersion) {
        this.androidMinimumTestVersion = androidMinimumTestVersion;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
