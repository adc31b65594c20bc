/*
 * Request body carrying a list of integer ids under ids.
 */
package com.elrifen.network.param;

import java.util.List;
import com.google.gson.annotations.SerializedName;


public class IdsRequest {

    @SerializedName("ids")
    List<Integer> ids;

    public IdsRequest(List<Integer> ids) {
        this.ids = ids;
    }
}
