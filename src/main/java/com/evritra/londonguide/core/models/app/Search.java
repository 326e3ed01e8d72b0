package com.evritra.londonguide.core.models.app;

/**
 * A search term the user entered, stored in SEARCH; the newest row comes first.
 */
public class Search {

    private Long id;
    private String searchTerm;

    public Search(Long id, String searchTerm) {
        this.id = id;
        this.searchTerm = searchTerm;
    }

    public Search() {
    }

    public Search(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
