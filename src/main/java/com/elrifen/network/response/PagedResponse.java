package com.elrifen.network.response;

import java.io.Serializable;

/**
 * Generic page of results; data holds the contents and pagination decides whether more pages
 * follow.
 */
public class PagedResponse<T> implements Serializable {
    @yb.c_2("data")
    public T data;

    @yb.c_2("pagination")
    public Pagination pagination;
}
