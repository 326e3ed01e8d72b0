/*
 * Plain bean for one SCREEN_VIEW row: a screen name paired with a view count, filled and read by
 * ScreenViewDao.
 */
package com.evritra.londonguide.core.models.app;

/**
 * How many times a screen was shown, stored in SCREEN_VIEW under the screen's name.
 */
public class ScreenView {

    private Long id;
    private String screenName;
    /**
     * Boxed so that a NULL column comes back as null rather than 0; the DAO stores it through
     * bindLong as an INTEGER.
     */
    private Integer numberOfViews;

    public ScreenView(Long id, String screenName, Integer numberOfViews) {
        this.id = id;
        this.screenName = screenName;
        this.numberOfViews = numberOfViews;
    }

    public ScreenView() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public Integer getNumberOfViews() {
        return numberOfViews;
    }

    public void setNumberOfViews(Integer numberOfViews) {
        this.numberOfViews = numberOfViews;
    }
}
