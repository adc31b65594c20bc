/*
 * Collects a new parking lot's details in public fields that callers fill in directly.
 * toMultipartMap then turns them into named multipart form parts, keyed by the server's snake_case
 * field names such as brand_name or service_time.
 */
package app.parking2;


import com.elrifen.util.TextUtil;

import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParkingLotRegistrationForm {
    public String email;
    public String name;
    public String brandName;
    public String totalLots;
    public String address;
    public String lat;
    public String lng;
    public String serviceTime;
    public String fareLimit;
    public String spaceType;
    public String heightLimit;
    public String tel;


    /**
     * Builds a new HashMap on each call, so the parts reflect the fields at that moment; eleven
     * fields are always included, space_type only conditionally, and the map does not keep
     * insertion order.
     */
    public Map<String, RequestBody> toMultipartMap() {

        Map<String, RequestBody> map = new HashMap<>();

        // Each part is a plain string body with media type multipart/form-data; fields wrapped
        // here without a check should be set before this call.
        map.put("email",
                RequestBody.create(MediaType.parse("multipart/form-data"), email)
        );
        map.put("name",
                RequestBody.create(MediaType.parse("multipart/form-data"), name)
        );
        map.put("brand_name",
                RequestBody.create(MediaType.parse("multipart/form-data"), brandName)
        );
        map.put("totals_lots",
                RequestBody.create(MediaType.parse("multipart/form-data"), totalLots)
        );
        map.put("address",
                RequestBody.create(MediaType.parse("multipart/form-data"), address)
        );
        map.put("tel",
                RequestBody.create(MediaType.parse("multipart/form-data"), tel)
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
        map.put("fare_limit",
                RequestBody.create(MediaType.parse("multipart/form-data"), fareLimit)
        );
        // space_type is left out entirely, rather than sent blank, whenever TextUtil.isEmpty
        // reports spaceType as empty.
        if (!TextUtil.isEmpty(spaceType)) {
            map.put("space_type",
                    RequestBody.create(MediaType.parse("multipart/form-data"), spaceType)
            );
        }
        map.put("height_limit",
                RequestBody.create(MediaType.parse("multipart/form-data"), heightLimit)
        );

        return map;
    }
}
