/*
 * Describes one parking ticket read from JSON, with plate, lot name, check-in and check-out times
 * as strings, a slip number, a title and a detail URL.
 */
package com.elrifen.model;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class MiviTix implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("plate_number")
    public String plate_number;

    @SerializedName("checked_in_at")
    public String checkedInAt;

    @SerializedName("checked_out_at")
    public String checkedOutAt;

    @SerializedName("parkinglot_name")
    public String parkinglot_name;

    @SerializedName("webview_title")
    public String webviewTitle;

    /**
     * Starts empty, so a reply without this key leaves an empty string rather than null.
     */
    @SerializedName("detail_info_url")
    public String detailInfoUrl = "";

    /**
     * Stays -1 when the reply has no amount key, which keeps it apart from a real amount of 0.
     */
    @SerializedName("amount")
    public int amount = -1;

    @SerializedName("slip_number")
    public String slip_number;

}
