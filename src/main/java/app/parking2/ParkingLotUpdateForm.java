/*
 * Holds every editable attribute of an existing parking lot, set once through the constructor, and
 * converts them into named multipart form parts for an update upload. The fields are private with
 * no setters, so each change needs a new instance. toMultipartMap sends the lot's id and each
 * attribute under the server's snake_case names. It drops the brand name and space type when they
 * are null or equal to the literal 幫忙回報.
 */
package app.parking2;


import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParkingLotUpdateForm {
    private String parkingLotId;
    private String name;
    private String isDisabled;
    private String brandName;
    private String totalLots;
    private String currentLots;
    private String address;
    private String lat;
    private String lng;
    private String serviceTime;
    private String fare;
    private String fareType;
    private String fareLimit;
    private String spaceType;
    private String heightLimit;
    private String hasDisability;
    private String hasMotor;
    private String note;

    /**
     * Arguments are taken positionally in the same order as the fields; since all eighteen are
     * strings, a swapped pair still compiles, so callers must keep this order.
     */
    public ParkingLotUpdateForm(
            String parkingLotId,
            String name,
            String isDisabled,
            String brandName,
            String totalLots,
            String currentLots,
            String address,
            String lat,
            String lng,
            String serviceTime,
            String fare,
            String fareType,
            String fareLimit,
            String spaceType,
            String heightLimit,
            String hasDisability,
            String hasMotor,
            String note
    ) {
        this.parkingLotId = parkingLotId;
        this.name = name;
        this.isDisabled = isDisabled;
        this.brandName = brandName;
        this.totalLots = totalLots;
        this.currentLots = currentLots;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.serviceTime = serviceTime;
        this.fare = fare;
        this.fareType = fareType;
        this.fareLimit = fareLimit;
        this.spaceType = spaceType;
        this.heightLimit = heightLimit;
        this.hasDisability = hasDisability;
        this.hasMotor = hasMotor;
        this.note = note;
    }

    /**
     * Builds a new HashMap per call; sixteen fields always become parts and the two filtered ones
     * only sometimes, so the map holds sixteen to eighteen entries.
     */
    public Map<String, RequestBody> toMultipartMap() {
        Map<String, RequestBody> map = new HashMap<>();

        // Unfiltered fields are wrapped without a null check, so each must hold a value; every
        // part uses media type multipart/form-data.
        map.put("parkinglot_id",
                RequestBody.create(MediaType.parse("multipart/form-data"), parkingLotId)
        );
        map.put("name",
                RequestBody.create(MediaType.parse("multipart/form-data"), name)
        );
        map.put("is_disabled",
                RequestBody.create(MediaType.parse("multipart/form-data"), isDisabled)
        );

        // brand_name is omitted when brandName is null or equals the literal 幫忙回報; for example,
        // brandName 幫忙回報 sends no brand_name part at all, while any other non-null text is sent as
        // is.
        if (!"幫忙回報".equals(brandName) && brandName != null) {
            map.put("brand_name",
                    RequestBody.create(MediaType.parse("multipart/form-data"), brandName));
        }

        map.put("totals_lots",
                RequestBody.create(MediaType.parse("multipart/form-data"), totalLots)
        );
        map.put("current_lots",
                RequestBody.create(MediaType.parse("multipart/form-data"), currentLots)
        );
        map.put("address",
                RequestBody.create(MediaType.parse("multipart/form-data"), address)
        );
        map.put("lat",
                RequestBody.create(MediaType.parse("multipart/form-data"), lat)
        );
        map.put("lng",
                RequestBody.create(MediaType.parse("multipart/form-data"), lng)
        );
        map.put("service_time",
                RequestBody.create(MediaType.parse("multipart/form-data"), serviceTime)
        );
        map.put("fare",
                RequestBody.create(MediaType.parse("multipart/form-data"), fare)
        );
        map.put("fare_type",
                RequestBody.create(MediaType.parse("multipart/form-data"), fareType)
        );
        map.put("fare_limit",
                RequestBody.create(MediaType.parse("multipart/form-data"), fareLimit)
        );
        // space_type follows the same rule as brand_name: a null value or the literal 幫忙回報 leaves
        // the part out.
        if (!"幫忙回報".equals(spaceType) && spaceType != null) {
            map.put("space_type",
                    RequestBody.create(MediaType.parse("multipart/form-data"), spaceType)
            );
        }
        map.put("height_limit",
                RequestBody.create(MediaType.parse("multipart/form-data"), this.heightLimit)
        );
        map.put("has_disability",
                RequestBody.create(MediaType.parse("multipart/form-data"), hasDisability)
        );
        map.put("has_motor",
                RequestBody.create(MediaType.parse("multipart/form-data"), hasMotor)
        );
        map.put("note",
                RequestBody.create(MediaType.parse("multipart/form-data"), note)
        );

        return map;
    }
}
