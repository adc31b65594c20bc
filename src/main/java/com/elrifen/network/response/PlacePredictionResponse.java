/*
 * Gson model for a list of predictions, each carrying a place id and an ordered list of terms that
 * each hold a text value.
 */
package com.elrifen.network.response;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class PlacePredictionResponse {
    @SerializedName("predictions")
    public List<Prediction> predictions;

    public static class Prediction {
        @SerializedName("terms")
        public List<PredictionTerm> terms;

        @SerializedName("place_id")
        public String placeId;
    }

    public static class PredictionTerm {
        @SerializedName("value")
        public String value;
    }
}
