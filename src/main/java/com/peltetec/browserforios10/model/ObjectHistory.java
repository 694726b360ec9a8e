/*
 * An immutable link and title pair, used for both history and bookmark entries.
 */
package com.peltetec.browserforios10.model;

/**
 * One visited or bookmarked page. Gson stores these fields by name.
 */
public class ObjectHistory {
    /**
     * Renaming these fields would stop previously saved entries from loading back.
     */
    private String mLink;
    private String mTitle;

    public ObjectHistory(String link, String title) {
        this.mLink = link;
        this.mTitle = title;
    }

    public String getmLink() {
        return mLink;
    }

    public String getmTitle() {
        return mTitle;
    }
}
