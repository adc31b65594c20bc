package com.elrifen.network.param;

import java.util.List;

import yb.c_2;

public class IdsRequest {

    /**
     * Package-private, and the list is not copied, so later edits to the passed list show here.
     */
    @c_2("ids")
    List<Integer> ids;

    public IdsRequest(List<Integer> ids) {
        this.ids = ids;
    }
}
