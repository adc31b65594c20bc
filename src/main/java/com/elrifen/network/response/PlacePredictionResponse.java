package com.elrifen.network.response;

import java.util.List;

/**
 * Each prediction keeps its text as a list of terms alongside its placeId.
 */
public class PlacePredictionResponse {
    @yb.c_2("predictions")
    public List<Prediction> predictions;

    public static class Prediction {
        @yb.c_2("terms")
        public List<PredictionTerm> terms;

        @yb.c_2("place_id")
        public String placeId;
    }

    public static class PredictionTerm {
        @yb.c_2("value")
        public String value;
    }
}
