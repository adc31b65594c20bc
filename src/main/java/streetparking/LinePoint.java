/*
 * One latitude and longitude point of a street-parking line, read from JSON.
 */
package streetparking;

import com.google.gson.annotations.SerializedName;

public class LinePoint {

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;
}
