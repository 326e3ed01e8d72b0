/*
 * Holds one app version record: an optional id, a version number, a mandatory flag and a message.
 * It can be written to and read from a Parcel, and update merges one instance into another.
 */
package com.evritra.londonguide.core.models.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AppVersion implements Parcelable
{
    public static final Parcelable.Creator<AppVersion> CREATOR;
    /**
     * Long rather than long, so an unsaved record can have a null id.
     */
    private Long id;
    private boolean mandatory;
    private String message;
    private long version;
    
    static {
        CREATOR = new Parcelable.Creator<AppVersion>() {
            public AppVersion createFromParcel(final Parcel parcel) {
                return new AppVersion(parcel);
            }
            
            public AppVersion[] newArray(final int n) {
                return new AppVersion[n];
            }
        };
    }
    
    public AppVersion(final Long id, final long version, final boolean mandatory, final String message) {
        this.id = id;
        this.version = version;
        this.mandatory = mandatory;
        this.message = message;
    }
    
    public AppVersion() {
    }
    
    /**
     * Must read in the same order writeToParcel writes: id, version, mandatory byte, message.
     */
    protected AppVersion(final Parcel parcel) {
        // readValue can return null, which matches writeValue writing a null id.
        this.id = (Long)parcel.readValue(Long.class.getClassLoader());
        this.version = parcel.readLong();
        this.mandatory = parcel.readByte() != 0;
        this.message = parcel.readString();
    }
    
    /**
     * Copies fields from the second instance into the first and returns the first. Version is
     * copied only when it is not 0, message only when it is not empty, and mandatory always.
     * Example: target version 5 with message "x", source version 0 with empty message and
     * mandatory true gives version 5, message "x", mandatory true.
     */
    public static AppVersion update(final AppVersion appVersion, final AppVersion appVersion2) {
        if (appVersion2.getVersion() != 0L) {
            appVersion.setVersion(appVersion2.getVersion());
        }
        appVersion.setMandatory(appVersion2.getMandatory());
        if (!TextUtils.isEmpty((CharSequence)appVersion2.getMessage())) {
            appVersion.setMessage(appVersion2.getMessage());
        }
        return appVersion;
    }
    
    public int describeContents() {
        return 0;
    }
    
    public Long getId() {
        return this.id;
    }
    
    public boolean getMandatory() {
        return this.mandatory;
    }
    
    public String getMessage() {
        return this.message;
    }
    
    public long getVersion() {
        return this.version;
    }
    
    public void setId(final Long id) {
        this.id = id;
    }
    
    public void setMandatory(final boolean mandatory) {
        this.mandatory = mandatory;
    }
    
    public void setMessage(final String message) {
        this.message = message;
    }
    
    public void setVersion(final long version) {
        this.version = version;
    }
    
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeValue((Object)this.id);
        parcel.writeLong(this.version);
        // The flag is stored as 1 or 0. Reading treats any nonzero byte as true.
        parcel.writeByte((byte)(byte)(this.mandatory ? 1 : 0));
        parcel.writeString(this.message);
    }
}
