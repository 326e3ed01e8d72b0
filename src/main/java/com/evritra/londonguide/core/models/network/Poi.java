package com.evritra.londonguide.core.models.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evritra.londonguide.core.models.app.DaoSession;
import com.evritra.londonguide.core.models.app.Theme;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A point of interest that is returned by the API.
 * These objects can be stored in a local database and retrieved from there
 * or interpreted straight away without being saved into a local database.
 */
public class Poi implements Parcelable{

    /**
     * Local database key, separate from poiId. The button, price and image lookups are keyed on
     * this id.
     */
    private Long id;

    // This is the raw unparsed theme string.
    @SerializedName("theme")
    private String theme;

    // This is a parsed version of the theme string. It is not persisted.
    private transient Theme themeValue;

    @SerializedName("Id")
    private Long poiId;

    @SerializedName("address")
    private String address;

    @SerializedName("app_category")
    private String appCategory;

    @SerializedName("description")
    private String description;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("gif_url")
    private String gifUrl;

    @SerializedName("image_urls")
    private List<Image> images;

    @SerializedName("embedded_video_url")
    private String embeddedVideoUrl;

    @SerializedName("external_video_url")
    private String externalVideoUrl;

    /**
     * Primitive doubles stay 0 when the JSON omits them, and update reads 0 as no value.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("name")
    private String name;

    @SerializedName("website_url")
    private String websiteUrl;

    @SerializedName("caption")
    private String caption;

    @SerializedName("categories")
    private List<String> categories;

    @SerializedName("prices")
    private List<Price> prices;

    /**
     * Gson sets datesValue and offer directly and leaves datesId, offerId and the resolved keys
     * unset. For such objects read getRawDates and getRawOffer, or getDates and getOffer will
     * query the database.
     */
    @SerializedName("dates")
    private Dates datesValue;

    @SerializedName("offer")
    private Offer offer;

    @SerializedName("buttons")
    private List<Button> buttons;

    @SerializedName("accessibility_url")
    private String accessibilityUrl;

    // Flag marking this POI as saved.
    private boolean saved;

    @SerializedName("important_information")
    private String importantInformation;

    private Long lastUpdated;

    // This is a convenience field that is added during local storage updates
    // to hold a reference to the ID of the offer that is linked to this POI.
    private Long offerId;

    // This is a convenience field that is added during local storage updates
    // to hold a reference to the ID of the dates that are linked to this POI.
    private Long datesId;

    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel source) {
            return new Poi(source);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };

    /**
     * Sets only the relation ids, not the offer, dates, image, price or button objects, so the
     * lazy getters load those on first use.
     */
    public Poi(Long id, Long poiId, String address, String appCategory,
            String description, String imageUrl, String gifUrl,
            String embeddedVideoUrl, String externalVideoUrl, double latitude,
            double longitude, String name, String websiteUrl, String caption,
            List<String> categories, Long offerId, Long datesId, String theme,
            String importantInformation, String accessibilityUrl,
            Long lastUpdated) {
        this.id = id;
        this.poiId = poiId;
        this.address = address;
        this.appCategory = appCategory;
        this.description = description;
        this.imageUrl = imageUrl;
        this.gifUrl = gifUrl;
        this.embeddedVideoUrl = embeddedVideoUrl;
        this.externalVideoUrl = externalVideoUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.websiteUrl = websiteUrl;
        this.caption = caption;
        this.categories = categories;
        this.offerId = offerId;
        this.datesId = datesId;
        this.theme = theme;
        this.importantInformation = importantInformation;
        this.accessibilityUrl = accessibilityUrl;
        this.lastUpdated = lastUpdated;
    }

    public Poi() {
    }

    /**
     * Updates data on the first provided POI object with the non-empty values
     * of the second POI object.
     * @param poiStored The POI that will be updated.
     * @param poiUpdate The POI from which data will be pulled out of.
     * @return The updated POI object, which is the same object as poiStored.
     */
    public static Poi update(Poi poiStored, Poi poiUpdate){

        // Both POIs must be non-null. Null or empty strings in poiUpdate never overwrite. id,
        // poiId, theme, categories, images, prices, buttons, saved and lastUpdated are kept from
        // poiStored.
        if (!TextUtils.isEmpty(poiUpdate.getAddress())){
            poiStored.setAddress(poiUpdate.getAddress());
        }
        if (!TextUtils.isEmpty(poiUpdate.getAppCategory())){
            poiStored.setAppCategory(poiUpdate.getAppCategory());
        }
        if (!TextUtils.isEmpty(poiUpdate.getDescription())){
            poiStored.setDescription(poiUpdate.getDescription());
        }
        if (!TextUtils.isEmpty(poiUpdate.getImageUrl())){
            poiStored.setImageUrl(poiUpdate.getImageUrl());
        }
        if (!TextUtils.isEmpty(poiUpdate.getGifUrl())){
            poiStored.setGifUrl(poiUpdate.getGifUrl());
        }
        if (!TextUtils.isEmpty(poiUpdate.getEmbeddedVideoUrl())){
            poiStored.setEmbeddedVideoUrl(poiUpdate.getEmbeddedVideoUrl());
        }
        if (!TextUtils.isEmpty(poiUpdate.getExternalVideoUrl())){
            poiStored.setExternalVideoUrl(poiUpdate.getExternalVideoUrl());
        }
        // A coordinate of exactly 0 counts as missing, so an update can never set latitude or
        // longitude to 0.
        if (poiUpdate.getLatitude() != 0){
            poiStored.setLatitude(poiUpdate.getLatitude());
        }
        if (poiUpdate.getLongitude() != 0){
            poiStored.setLongitude(poiUpdate.getLongitude());
        }
        if (!TextUtils.isEmpty(poiUpdate.getName())){
            poiStored.setName(poiUpdate.getName());
        }
        if (!TextUtils.isEmpty(poiUpdate.getWebsiteUrl())){
            poiStored.setWebsiteUrl(poiUpdate.getWebsiteUrl());
        }
        // Goes through the setters so offerId and datesId follow the new objects. A null in
        // poiUpdate keeps the stored relation.
        if (poiUpdate.getRawOffer() != null){
            poiStored.setOffer(poiUpdate.getRawOffer());
        }
        if (poiUpdate.getRawDates() != null){
            poiStored.setDates(poiUpdate.getRawDates());
        }
        if (!TextUtils.isEmpty(poiUpdate.getCaption())){
            poiStored.setCaption(poiUpdate.getCaption());
        }
        if (!TextUtils.isEmpty(poiUpdate.getImportantInformation())){
            poiStored.setImportantInformation(poiUpdate.getImportantInformation());
        }
        if (!TextUtils.isEmpty(poiUpdate.getAccessibilityUrl())){
            poiStored.setAccessibilityUrl(poiUpdate.getAccessibilityUrl());
        }
        return poiStored;
    }

    /**
     * poiId is boxed into the Long field; no relation ids or lists are set.
     */
    public Poi(long poiId, String name, double latitude, double longitude){
        this.poiId = poiId;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change must be made to
     * both. Each nullable Long comes after a byte that is 0 for null and 1 for a value.
     */
    protected Poi(Parcel in){
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            poiId = null;
        } else {
            poiId = in.readLong();
        }
        address = in.readString();
        appCategory = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        gifUrl = in.readString();
        embeddedVideoUrl = in.readString();
        externalVideoUrl = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        name = in.readString();
        websiteUrl = in.readString();
        caption = in.readString();
        categories = in.createStringArrayList();
        prices = in.createTypedArrayList(Price.CREATOR);
        if (in.readByte() == 0) {
            offerId = null;
        } else {
            offerId = in.readLong();
        }
        // Resolved keys and the DAO session are not in the parcel. On a rebuilt POI, getOffer and
        // getDates therefore go to the database and need a session first.
        offer = in.readParcelable(Offer.class.getClassLoader());
        if (in.readByte() == 0) {
            datesId = null;
        } else {
            datesId = in.readLong();
        }
        datesValue = in.readParcelable(Dates.class.getClassLoader());
        theme = in.readString();
        importantInformation = in.readString();
        accessibilityUrl = in.readString();
        images = in.createTypedArrayList(Image.CREATOR);
        buttons = in.createTypedArrayList(Button.CREATOR);
        if (in.readByte() == 0) {
            lastUpdated = null;
        } else {
            lastUpdated = in.readLong();
        }
        saved = in.readByte() != 0;
    }

    /**
     * Gets the value of the accessibilityUrl.
     *
     * @return the value of accessibilityUrl
     */
    public String getAccessibilityUrl() {
        return accessibilityUrl;
    }

    /**
     * Gets the value of the address.
     *
     * @return the value of address
     */
    public String getAddress() {
        return address;
    }

    /**
     * Gets the value of the appCategory.
     *
     * @return the value of appCategory
     */
    public String getAppCategory() {
        return appCategory;
    }

    /**
     * Gets the value of the caption.
     *
     * @return the value of caption
     */
    public String getCaption() {
        return caption;
    }

    /**
     * Gets the value of the categories.
     *
     * @return the value of categories
     */
    public List<String> getCategories() {
        return categories;
    }

    /**
     * Gets the value of the datesId.
     *
     * @return the value of datesId
     */
    public Long getDatesId() {
        return datesId;
    }

    public Long getOfferId() {
        return offerId;
    }

    /**
     * Gets the value of the description.
     *
     * @return the value of description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets the value of the embeddedVideoUrl.
     *
     * @return the value of embeddedVideoUrl
     */
    public String getEmbeddedVideoUrl() {
        return embeddedVideoUrl;
    }

    /**
     * Gets the value of the externalVideoUrl.
     *
     * @return the value of externalVideoUrl
     */
    public String getExternalVideoUrl() {
        return externalVideoUrl;
    }

    /**
     * Gets the value of the gifUrl.
     *
     * @return the value of gifUrl
     */
    public String getGifUrl() {
        return gifUrl;
    }

    /**
     * Gets the value of the id.
     *
     * @return the value of id
     */
    public Long getId() {
        return id;
    }

    /**
     * Gets the value of the imageUrl.
     *
     * @return the value of imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Gets the value of the importantInformation.
     *
     * @return the value of importantInformation
     */
    public String getImportantInformation() {
        return importantInformation;
    }

    /**
     * Gets the value of the lastUpdated.
     *
     * @return the value of lastUpdated
     */
    public Long getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Gets the value of the latitude.
     *
     * @return the value of latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Gets the value of the longitude.
     *
     * @return the value of longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Gets the value of the name.
     *
     * @return the value of name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the associated dates object for this POI, loading it from the
     * database when the dates ID has changed since it was last resolved.
     * @return The current dates object that is linked to this POI.
     */
    public Dates getDates() {
        // The cached value is reused only while dates__resolvedKey equals datesId. While the
        // resolved key is null, the lookup runs on every call.
        Long __key = this.datesId;
        if (dates__resolvedKey == null || !dates__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown even when datesValue is already set, whenever the key check misses.
                throw new DaoException("Entity is detached from DAO context");
            }
            DatesDao targetDao = daoSession.getDatesDao();
            // The load runs outside the lock. Only the value and key pair is swapped under it, so
            // readers never see a value from one key with the other key.
            Dates datesNew = targetDao.load(__key);
            synchronized (this) {
                datesValue = datesNew;
                dates__resolvedKey = __key;
            }
        }
        return datesValue;
    }

    /**
     * Gets the dates object without resolving it from the database.
     * @return The current dates object of this POI.
     */
    public Dates getRawDates(){
        return datesValue;
    }

    /**
     * Keeps datesId and the resolved key in step so getDates returns this object without a query.
     * A Dates with no id yet sets both to null, so the next getDates loads from the database and
     * replaces it.
     */
    public void setDates(Dates dates){
        synchronized(this){
            this.datesValue = dates;
            datesId = dates == null ? null : dates.getId();
            dates__resolvedKey = datesId;
        }
    }

    /**
     * Gets the offer of this POI, loading it from the database when the
     * offer ID has changed since it was last resolved.
     * @return The offer object in this POI.
     */
    public Offer getOffer(){
        Long __key = this.offerId;
        if (offer__resolvedKey == null || !offer__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OfferDao targetDao = daoSession.getOfferDao();
            Offer offerNew = targetDao.load(__key);
            synchronized (this) {
                offer = offerNew;
                offer__resolvedKey = __key;
            }
        }
        return offer;
    }

    /**
     * Gets the offer object without resolving it from the database.
     * @return The current offer object of this POI.
     */
    public Offer getRawOffer(){
        return offer;
    }

    /**
     * Sets the offer associated with this POI.
     * @param offer The offer object to be linked to this POI.
     */
    public void setOffer(Offer offer){
        // Same rule as setDates: an offer without an id leaves offerId null, and getOffer will
        // look it up again.
        synchronized(this) {
            this.offer = offer;
            offerId = offer == null ? null : offer.getId();
            offer__resolvedKey = offerId;
        }
    }

    /**
     * Gets the buttons of this POI, loading them from the database
     * when they have not been set yet.
     * @return The buttons of this POI.
     */
    public List<Button> getButtons(){
        // Loaded once and cached; resetButtons clears the list so the next call queries again.
        // Buttons set from JSON skip the query entirely.
        if (buttons == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ButtonDao targetDao = daoSession.getButtonDao();
            List<Button> buttonsNew = targetDao._queryPoi_Buttons(id);
            synchronized (this) {
                // Checked again under the lock, so when two threads load at once the first stored
                // list wins and later ones are dropped.
                if (buttons == null) {
                    buttons = buttonsNew;
                }
            }
        }
        return buttons;
    }

    /**
     * Gets the value of the buttons.
     *
     * @return the value of buttons
     */
    public List<Button> getRawButtons() {
        return buttons;
    }

    /**
     * Gets the value of the poiId.
     *
     * @return the value of poiId
     */
    public Long getPoiId() {
        return poiId;
    }

    /**
     * Gets the value of the prices.
     *
     * @return the value of prices
     */
    public List<Price> getRawPrices() {
        return prices;
    }

    /**
     * Gets the prices of this POI, loading them from the database
     * when they have not been set yet.
     * @return The prices of this POI.
     */
    public List<Price> getPrices(){
        // Same lazy load as getButtons; resetPrices forces a new query.
        if (prices == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceDao targetDao = daoSession.getPriceDao();
            List<Price> pricesNew = targetDao._queryPoi_Prices(id);
            synchronized (this) {
                if (prices == null) {
                    prices = pricesNew;
                }
            }
        }
        return prices;
    }

    /**
     * Gets the images without resolving them from the database. The caption
     * of this POI is copied onto the first image.
     *
     * @return the value of images
     */
    public List<Image> getRawImages() {
        // Changes the list on every call. With caption "Tower view" and three images,
        // images.get(0) gets caption "Tower view" and the other two are left alone. An empty
        // caption or list changes nothing.
        if (caption != null && caption.length() > 0 && images != null
                && images.size() > 0){
            images.get(0).setCaption(caption);
        }
        return images;
    }

    /**
     * Gets the images of this POI, loading them from the database
     * when they have not been set yet.
     * @return The images of this POI.
     */
    public List<Image> getImages(){
        // Same lazy load as getButtons. Unlike getRawImages, it does not copy the caption onto the
        // first image.
        if (images == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageDao targetDao = daoSession.getImageDao();
            List<Image> imagesNew = targetDao._queryPoi_Images(id);
            synchronized (this) {
                if (images == null) {
                    images = imagesNew;
                }
            }
        }
        return images;
    }

    /**
     * Resets the images so that they are loaded again on the next call
     * to getImages.
     */
    public synchronized void resetImages() {
        images = null;
    }

    /**
     * Resets the buttons so that they are loaded again on the next call
     * to getButtons.
     */
    public synchronized void resetButtons() {
        buttons = null;
    }

    /**
     * Resets the prices so that they are loaded again on the next call
     * to getPrices.
     */
    public synchronized void resetPrices() {
        prices = null;
    }

    /**
     * Gets the value of the saved flag.
     *
     * @return the value of saved
     */
    public boolean isSaved() {
        return saved;
    }

    /**
     * Gets the value of the theme.
     *
     * @return the value of theme
     */
    public String getTheme() {
        return theme;
    }

    /**
     * Gets the value of the themeValue.
     *
     * @return the value of themeValue
     */
    public Theme getThemeValue() {
        return themeValue;
    }

    /**
     * Gets the value of the websiteUrl.
     *
     * @return the value of websiteUrl
     */
    public String getWebsiteUrl() {
        return websiteUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field. themeValue, the DAO session and
        // the resolved keys are not written.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (poiId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(poiId);
        }
        dest.writeString(address);
        dest.writeString(appCategory);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(gifUrl);
        dest.writeString(embeddedVideoUrl);
        dest.writeString(externalVideoUrl);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(name);
        dest.writeString(websiteUrl);
        dest.writeString(caption);
        dest.writeStringList(categories);
        // A null list comes back as null, so the lazy getters still treat it as not loaded.
        dest.writeTypedList(prices);
        if (offerId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(offerId);
        }
        dest.writeParcelable(offer, flags);
        if (datesId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(datesId);
        }
        dest.writeParcelable(datesValue, flags);
        dest.writeString(theme);
        dest.writeString(importantInformation);
        dest.writeString(accessibilityUrl);
        dest.writeTypedList(images);
        dest.writeTypedList(buttons);
        if (lastUpdated == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(lastUpdated);
        }
        dest.writeByte((byte) (saved ? 1 : 0));
    }

    /**
     * Sets the value of the accessibilityUrl.
     *
     * @param argAccessibilityUrl Value to assign to this.accessibilityUrl
     */
    public void setAccessibilityUrl(final String argAccessibilityUrl) {
        this.accessibilityUrl = argAccessibilityUrl;
    }

    /**
     * Sets the value of the address.
     *
     * @param argAddress Value to assign to this.address
     */
    public void setAddress(final String argAddress) {
        this.address = argAddress;
    }

    /**
     * Sets the value of the appCategory.
     *
     * @param argAppCategory Value to assign to this.appCategory
     */
    public void setAppCategory(final String argAppCategory) {
        this.appCategory = argAppCategory;
    }

    /**
     * Sets the value of the caption.
     *
     * @param argCaption Value to assign to this.caption
     */
    public void setCaption(final String argCaption) {
        this.caption = argCaption;
    }

    /**
     * Sets the value of the categories.
     *
     * @param argCategories Value to assign to this.categories
     */
    public void setCategories(final List<String> argCategories) {
        this.categories = argCategories;
    }

    /**
     * Sets the value of the datesId.
     *
     * @param argDatesId Value to assign to this.datesId
     */
    public void setDatesId(final Long argDatesId) {
        // Changes the key only. getDates sees it differ from the resolved key and reloads on the
        // next call.
        this.datesId = argDatesId;
    }

    /**
     * Sets the value of the description.
     *
     * @param argDescription Value to assign to this.description
     */
    public void setDescription(final String argDescription) {
        this.description = argDescription;
    }

    /**
     * Sets the value of the embeddedVideoUrl.
     *
     * @param argEmbeddedVideoUrl Value to assign to this.embeddedVideoUrl
     */
    public void setEmbeddedVideoUrl(final String argEmbeddedVideoUrl) {
        this.embeddedVideoUrl = argEmbeddedVideoUrl;
    }

    /**
     * Sets the value of the externalVideoUrl.
     *
     * @param argExternalVideoUrl Value to assign to this.externalVideoUrl
     */
    public void setExternalVideoUrl(final String argExternalVideoUrl) {
        this.externalVideoUrl = argExternalVideoUrl;
    }

    /**
     * Sets the value of the gifUrl.
     *
     * @param argGifUrl Value to assign to this.gifUrl
     */
    public void setGifUrl(final String argGifUrl) {
        this.gifUrl = argGifUrl;
    }

    /**
     * Sets the value of the id.
     *
     * @param argId Value to assign to this.id
     */
    public void setId(final Long argId) {
        this.id = argId;
    }

    /**
     * Sets the value of the imageUrl.
     *
     * @param argImageUrl Value to assign to this.imageUrl
     */
    public void setImageUrl(final String argImageUrl) {
        this.imageUrl = argImageUrl;
    }

    /**
     * Sets the value of the importantInformation.
     *
     * @param argImportantInformation Value to assign to this.importantInformation
     */
    public void setImportantInformation(final String argImportantInformation) {
        this.importantInformation = argImportantInformation;
    }

    /**
     * Sets the value of the lastUpdated.
     *
     * @param argLastUpdated Value to assign to this.lastUpdated
     */
    public void setLastUpdated(final Long argLastUpdated) {
        this.lastUpdated = argLastUpdated;
    }

    /**
     * Sets the value of the latitude.
     *
     * @param argLatitude Value to assign to this.latitude
     */
    public void setLatitude(final double argLatitude) {
        this.latitude = argLatitude;
    }

    /**
     * Sets the value of the longitude.
     *
     * @param argLongitude Value to assign to this.longitude
     */
    public void setLongitude(final double argLongitude) {
        this.longitude = argLongitude;
    }

    /**
     * Sets the value of the name.
     *
     * @param argName Value to assign to this.name
     */
    public void setName(final String argName) {
        this.name = argName;
    }

    /**
     * Sets the value of the offerId.
     *
     * @param argOfferId Value to assign to this.offerId
     */
    public void setOfferId(final Long argOfferId) {
        // Like setDatesId: getOffer reloads when this no longer matches the resolved key.
        this.offerId = argOfferId;
    }

    /**
     * Sets the value of the poiId.
     *
     * @param argPoiId Value to assign to this.poiId
     */
    public void setPoiId(final Long argPoiId) {
        this.poiId = argPoiId;
    }

    /**
     * Sets the value of the prices.
     *
     * @param argPrices Value to assign to this.prices
     */
    public void setPrices(final List<Price> argPrices) {
        this.prices = argPrices;
    }

    /**
     * Sets the value of the saved flag.
     *
     * @param argSavedPoi Value to assign to this.saved
     */
    public void setSaved(final boolean argSavedPoi) {
        this.saved = argSavedPoi;
    }

    /**
     * Sets the value of the theme.
     *
     * @param theme Value to assign to this.theme
     */
    public void setTheme(final String theme) {
        this.theme = theme;
    }

    /**
     * Sets the value of the themeValue.
     *
     * @param theme Value to assign to this.themeValue
     */
    public void setThemeValue(final Theme theme) {
        // themeValue is transient. Gson skips it and it is not parceled, so it has to be set again
        // after either.
        this.themeValue = theme;
    }

    /**
     * Sets the value of the websiteUrl.
     *
     * @param argWebsiteUrl Value to assign to this.websiteUrl
     */
    public void setWebsiteUrl(final String argWebsiteUrl) {
        this.websiteUrl = argWebsiteUrl;
    }

    /** Used for active entity operations. */
    private transient PoiDao myDao;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /**
     * Key the cached offer was last loaded or set for; null means not resolved.
     */
    private transient Long offer__resolvedKey;

    private transient Long dates__resolvedKey;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the POI. Every lazy getter that needs the database, and delete,
        // refresh and update, then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPoiDao() : null;
    }

    /**
      * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
      * Entity must attached to an entity context.
      */
    public void delete() {
        // Needs the session set through __setDaoSession; a POI built from JSON or a parcel has
        // none.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
      * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
      * Entity must attached to an entity context.
      */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
      * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
      * Entity must attached to an entity context.
      */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }


}
