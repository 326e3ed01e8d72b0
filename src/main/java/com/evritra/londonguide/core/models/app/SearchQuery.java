/*
 * Plain bean for one SEARCH_QUERY row: a query string with the count of times it was searched for,
 * mapped by SearchQueryDao.
 */
package com.evritra.londonguide.core.models.app;

/**
 * How many times a search query was made, stored in SEARCH_QUERY.
 */
public class SearchQuery {

    /**
     * Stays null until the row is inserted and the DAO writes the new row id back.
     */
    private Long id;
    private String searchQuery;
    /**
     * Boxed, so a NULL column reads back as null rather than 0; the DAO binds it with bindLong.
     */
    private Integer numberOfTimesSearchedFor;

    public SearchQuery(Long id, String searchQuery, Integer numberOfTimesSearchedFor) {
        this.id = id;
        this.searchQuery = searchQuery;
        this.numberOfTimesSearchedFor = numberOfTimesSearchedFor;
    }

    public SearchQuery() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public Integer getNumberOfTimesSearchedFor() {
        return numberOfTimesSearchedFor;
    }

    public void setNumberOfTimesSearchedFor(Integer numberOfTimesSearchedFor) {
        this.numberOfTimesSearchedFor = numberOfTimesSearchedFor;
    }
}
