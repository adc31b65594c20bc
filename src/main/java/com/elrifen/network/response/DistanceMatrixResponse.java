/*
 * Gson model for a status string plus rows of elements, each with a duration whose integer value
 * is reached as rows[i].elements[j].duration.value.
 */
package com.elrifen.network.response;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class DistanceMatrixResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("rows")
    public List<Row2> rows;

    public static class Row2 {
        @SerializedName("elements")
        public List<Element> elements;
    }

    public static class Element {
        @SerializedName("duration")
        public Duration duration;
    }

    public class Duration {
        @SerializedName("value")
        public int value;
    }
}
