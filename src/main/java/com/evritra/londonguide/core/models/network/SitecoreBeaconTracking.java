/*
 * Holds one row of the tracking table (id, type, goalId, data, dataKey) with plain getters and
 * setters, and separately offers static builders for page paths under "/app/". The builders keep
 * no state. Each one concatenates its arguments unchanged, so a null poiId or category becomes the
 * text "null" in the path.
 */
package com.evritra.londonguide.core.models.network;

/**
 * A tracking goal kept in SITECORE_BEACON_TRACKING, and the page URLs that the screens send with
 * their tracking calls.
 */
public class SitecoreBeaconTracking {

    private Long id;
    private String type;
    private String goalId;
    private String data;
    private String dataKey;

    public SitecoreBeaconTracking(Long id, String type, String goalId, String data, String dataKey) {
        this.id = id;
        this.type = type;
        this.goalId = goalId;
        this.data = data;
        this.dataKey = dataKey;
    }

    public SitecoreBeaconTracking() {
    }

    /**
     * Prefix of every path below; because it ends with a slash, each builder appends its segment
     * without a leading one.
     */
    private static final String BASE_URL = "/app/";

    /**
     * Unboxes listView, so passing null throws NullPointerException; true gives "/list" and false
     * gives "/map".
     */
    private static String view(Boolean listView) {
        return listView ? "/list" : "/map";
    }

    public static String getHomeUrl() {
        return BASE_URL + "home";
    }

    public static String getSavedUrl() {
        return BASE_URL + "saved";
    }

    public static String getSearchUrl() {
        return BASE_URL + "search";
    }

    /**
     * getSearchMapUrl("42") gives "/app/search/42/map".
     */
    public static String getSearchMapUrl(String poiId) {
        return BASE_URL + "search/" + poiId + "/map";
    }

    public static String getPoiUrl(String poiId) {
        return BASE_URL + "poi/" + poiId;
    }

    /**
     * getCategoryUrl("food", true) gives "/app/category/food/list", with the view suffix appended
     * after the category.
     */
    public static String getCategoryUrl(String category, Boolean listView) {
        return BASE_URL + "category/" + category + view(listView);
    }

    public static String getLayerUrl(String tagCode, Boolean listView) {
        return BASE_URL + "layer/" + tagCode + view(listView);
    }

    public static String getNearMeUrl(Boolean listView) {
        return BASE_URL + "nearme" + view(listView);
    }

    /**
     * error is appended as-is, with no encoding of slashes or spaces.
     */
    public static String getNearMeErrorUrl(String error) {
        return BASE_URL + "nearme/error/" + error;
    }

    public static String getNearbyUrl(String poiId, Boolean listView) {
        return BASE_URL + "nearby/" + poiId + view(listView);
    }

    /**
     * true gives "/app/tfl/status" and false gives "/app/tfl"; null throws on unboxing.
     */
    public static String getTflUrl(Boolean status) {
        return BASE_URL + (status ? "tfl/status" : "tfl");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }
}
