/*
 * Holds one price row of a POI. Gson fills type, label, from, to and currencyCode from JSON, while
 * id and poiId have no SerializedName and are set by the database layer. It moves between Android
 * components as a Parcelable, with the Parcel constructor reading fields in the exact order
 * writeToParcel writes them. update merges a fresh copy into a stored one, and isValid decides
 * whether the range can be treated as numeric.
 */
package com.evritra.londonguide.core.models.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

/**
 * A price of a POI, read from the API and stored in PRICE under its POI. from and to are numbers
 * held as strings.
 */
public class Price implements Parcelable {

    /**
     * Android finds this field by name to rebuild Price objects from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    /**
     * Primary key of the PRICE row; null until the DAO inserts the entity and writes the row id
     * back.
     */
    private Long id;
    /**
     * Key of the owning POI, used by the DAO's per-POI query; it is not read from JSON because it
     * has no SerializedName.
     */
    private Long poiId;
    @SerializedName("type")
    private String type;
    @SerializedName("label")
    private String label;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("currency_code")
    private String currencyCode;

    /**
     * Full constructor used by PriceDao.readEntity, with arguments in column order.
     */
    public Price(Long id, Long poiId, String type, String label, String from, String to, String currencyCode) {
        this.id = id;
        this.poiId = poiId;
        this.type = type;
        this.label = label;
        this.from = from;
        this.to = to;
        this.currencyCode = currencyCode;
    }

    /**
     * The no-argument constructor lets Gson and the DAO create empty instances.
     */
    public Price() {
    }

    /**
     * Reads two Long values via readValue, then five strings, in the order writeToParcel writes
     * them; changing either side alone shifts every later field.
     */
    protected Price(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        poiId = (Long) in.readValue(Long.class.getClassLoader());
        type = in.readString();
        label = in.readString();
        from = in.readString();
        to = in.readString();
        currencyCode = in.readString();
    }

    /**
     * Copies the non-empty values of priceUpdate onto priceStored and returns it. The id and poiId are kept.
     */
    public static Price update(Price priceStored, Price priceUpdate) {
        // An empty or null field in the update leaves the stored value untouched, so a partial
        // response cannot blank out stored data. For example, an update with label "" and from
        // "12" changes only from. priceStored is changed in place and the same object is returned;
        // a null argument throws NullPointerException.
        if (!TextUtils.isEmpty(priceUpdate.getType())) {
            priceStored.setType(priceUpdate.getType());
        }
        if (!TextUtils.isEmpty(priceUpdate.getLabel())) {
            priceStored.setLabel(priceUpdate.getLabel());
        }
        if (!TextUtils.isEmpty(priceUpdate.getFrom())) {
            priceStored.setFrom(priceUpdate.getFrom());
        }
        if (!TextUtils.isEmpty(priceUpdate.getTo())) {
            priceStored.setTo(priceUpdate.getTo());
        }
        if (!TextUtils.isEmpty(priceUpdate.getCurrencyCode())) {
            priceStored.setCurrencyCode(priceUpdate.getCurrencyCode());
        }
        return priceStored;
    }

    /**
     * A price is shown only when from and to are numbers and the currency code is set.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(currencyCode) || TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        // parseDouble trims surrounding whitespace and accepts forms such as "1e3", "NaN" and
        // "Infinity", so " 12 " passes, while "12-15" throws and yields false. The parsed values
        // are discarded.
        try {
            Double.parseDouble(from);
            Double.parseDouble(to);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; writeValue records a null Long itself.
        dest.writeValue(id);
        dest.writeValue(poiId);
        dest.writeString(type);
        dest.writeString(label);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(currencyCode);
    }
}
