package streetparking;

import com.elrifen.model.ParkingSpaceBrand;
import com.elrifen.model.PricingPlan;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A street-parking section with its spaces.
 */
public class ParkingSection implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("area")
    public String area;

    @SerializedName("total_lots")
    public int totalLots;

    @SerializedName("is_all_day_free")
    public boolean isAllDayFree;

    /**
     * "highly_available", "less_available" or another summary of free spaces.
     */
    @SerializedName("space_availability_summary")
    public String spaceAvailabilitySummary;

    @SerializedName("current_price")
    public PricingPlan currentPrice;

    /**
     * Rows of [title, value] pairs.
     */
    @SerializedName("detail_info")
    public List<List<String>> detailInfo;

    @SerializedName("spaces")
    public List<ParkingSpace> spaces;

    /**
     * The brand running the section; the location picker checks it for self-ticketing.
     */
    @SerializedName("parking_space_brand")
    public ParkingSpaceBrand parkingSpaceBrand;

    @SerializedName("is_chargeable")
    public boolean isChargeable;

    /**
     * The first-hour price of the current price, or an empty string when there is none.
     */
    public String getPriceText() {
        return currentPrice == null || currentPrice.firstHourPrice == null ? "" : currentPrice.firstHourPrice;
    }
}
