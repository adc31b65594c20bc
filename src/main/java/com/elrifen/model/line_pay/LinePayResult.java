/*
 * Gson-mapped response that holds only a result string.
 */
package com.elrifen.model.line_pay;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class LinePayResult implements Serializable {

    @SerializedName("result")
    public String result;
}
