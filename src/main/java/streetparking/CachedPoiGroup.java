/*
 * Gson model of the drawn lines of a street-parking section: each line carries its own id, the id
 * of its section, and its list of points.
 */
package streetparking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lines drawn for one street-parking section.
 */
public class CachedPoiGroup {

    @SerializedName("id")
    public String id;

    @SerializedName("lines")
    public List<ClusterEntry> lines;

    public static class ClusterEntry {

        @SerializedName("id")
        public String id;

        @SerializedName("section_id")
        public String sectionId;

        @SerializedName("points")
        public List<LinePoint> points;
    }
}
