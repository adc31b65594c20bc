/*
 * Gson-mapped response holding a result string and the current_activated_id value.
 */
package com.elrifen.model.line_pay;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class LinePayActivationResult implements Serializable {

    @SerializedName("result")
    public String result;

    @SerializedName("current_activated_id")
    public String currentActivatedId;
}
