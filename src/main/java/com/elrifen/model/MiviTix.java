package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;

public class MiviTix implements Serializable {

    @JsonField("id")
    public String id;

    @JsonField("plate_number")
    public String plate_number;

    @JsonField("checked_in_at")
    public String checkedInAt;

    @JsonField("checked_out_at")
    public String checkedOutAt;

    @JsonField("parkinglot_name")
    public String parkinglot_name;

    @JsonField("webview_title")
    public String webviewTitle;

    /**
     * Starts as an empty string rather than null.
     */
    @JsonField("detail_info_url")
    public String detailInfoUrl = "";

    /**
     * Starts at -1, which stays distinct from a real zero amount.
     */
    @JsonField("amount")
    public int amount = -1;

    @JsonField("slip_number")
    public String slip_number;

}
