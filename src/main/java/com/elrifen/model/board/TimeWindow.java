package com.elrifen.model.board;

import com.elrifen.util.TextUtil;

import java.io.Serializable;
import java.util.Date;
import com.google.gson.annotations.SerializedName;


public class TimeWindow implements Serializable {

    @SerializedName("start_at") public String startAt;
    @SerializedName("end_at") public String endAt;
    /**
     * Captured when the object is created, or at the first check if missing, and compared against both bounds. It is transient, so
     * Java serialization does not carry it; setNow can pin it.
     */
    public transient Date now = new Date();

    /**
     * Both bounds are exclusive, so now equal to start or end fails, and an empty bound is left
     * open. Seconds become milliseconds, e.g. "1700000000" becomes 1700000000000.
     */
    public boolean isValidTime() {

        if (now == null) {
            now = new Date();
        }

        boolean isValidStart = true;

        // timestamps are in seconds
        if (!TextUtil.isEmpty(startAt)) {
            Date startAtDate = new Date(Long.parseLong(startAt) * 1000L);
            isValidStart = now.after(startAtDate);
        }

        boolean isValidEnd = true;

        if (!TextUtil.isEmpty(endAt)) {
            Date endAtDate = new Date(Long.parseLong(endAt) * 1000L);
            isValidEnd = now.before(endAtDate);
        }

        return isValidStart && isValidEnd;
    }

    public void setNow(Date now) {
        this.now = now;
    }
}
