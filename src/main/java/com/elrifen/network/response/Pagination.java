package com.elrifen.network.response;

/**
 * Example: currentPage 3 of totalPages 5 gives next page 4; at 5 of 5 getNextPage stays 5.
 */
public class Pagination {
    @yb.c_2("total")
    private int total;
    @yb.c_2("count")
    private int count;
    @yb.c_2("per_page")
    private int perPage;
    @yb.c_2("current_page")
    private int currentPage;
    @yb.c_2("total_pages")
    private int totalPages;

    public boolean hasNextPage() {
        // Both fields default to 0, so a missing pagination block reports no next page.
        return currentPage < totalPages;
    }

    public int getNextPage() {
        return (currentPage < totalPages) ? currentPage + 1 : currentPage;
    }
}
