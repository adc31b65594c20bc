/*
 * Page counters read from JSON, exposed only as whether another page exists and which page to
 * request next.
 */
package com.elrifen.network.response;

import com.google.gson.annotations.SerializedName;

public class Pagination {
    @SerializedName("total")
    private int total;
    @SerializedName("count")
    private int count;
    @SerializedName("per_page")
    private int perPage;
    @SerializedName("current_page")
    private int currentPage;
    @SerializedName("total_pages")
    private int totalPages;

    public boolean hasNextPage() {
        return currentPage < totalPages;
    }

    /**
     * Stays on the current page at the end: page 3 of 3 returns 3, while page 2 of 3 returns 3 as
     * the next page.
     */
    public int getNextPage() {
        return (currentPage < totalPages) ? currentPage + 1 : currentPage;
    }
}
