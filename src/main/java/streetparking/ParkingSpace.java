/*
 * Gson model of one space; it is Serializable so it can travel in Intent or Bundle extras.
 */
package streetparking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One space of a street-parking section.
 */
public class ParkingSpace implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("space_number")
    public String spaceNumber;

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    /**
     * "available", "occupied" or "banned".
     */
    @SerializedName("state")
    public String state;

    /**
     * Boxed, unlike ParkingSection's flag, so a missing field stays null instead of false.
     */
    @SerializedName("is_chargeable")
    public Boolean isChargeable;
}
