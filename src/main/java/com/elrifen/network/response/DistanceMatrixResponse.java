package com.elrifen.network.response;

import java.util.List;

/**
 * Read as rows, then elements, then duration; the innermost value is a plain int.
 */
public class DistanceMatrixResponse {
    @yb.c_2("status")
    public String status;
    @yb.c_2("rows")
    public List<Row2> rows;

    public static class Row2 {
        @yb.c_2("elements")
        public List<Element> elements;
    }

    public static class Element {
        @yb.c_2("duration")
        public Duration duration;
    }

    public class Duration {
        @yb.c_2("value")
        public int value;
    }
}
