package com.minovex.app.model;

/**
 * Skip/limit pager for the paged lists: reset() starts again at the first page, next() moves one
 * page on, and the loading flag keeps a second request from starting while one is out.
 */
public class QHelper {
    private int skip = 0;
    private int limit = 20;
    private boolean loading = false;
    private boolean hasMoreItems = true;

    public QHelper() {
    }

    /**
     * loading is left unchanged, so a request still out after a reset keeps blocking a new one
     * until doneLoading.
     */
    public void reset() {
        skip = 0;
        hasMoreItems = true;
    }

    /**
     * Moves a whole page: with the limit of 20, skip goes 0, 20, 40. hasMoreItems is not checked
     * here.
     */
    public void next() {
        skip += limit;
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        loading = true;
    }

    public void doneLoading() {
        loading = false;
    }

    public boolean hasMoreItems() {
        return hasMoreItems;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
    }

    public int getSkip() {
        return skip;
    }

    public int getLimit() {
        return limit;
    }
}
