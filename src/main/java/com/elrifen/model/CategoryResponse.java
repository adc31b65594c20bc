/*
 * Gson-mapped reply holding a result string and a list of notification category ids.
 */
package com.elrifen.model;


import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class CategoryResponse {

    @SerializedName("result")
    private String result;

    @SerializedName("notification_category_ids")
    public ArrayList<String> notificationCategoryIds;
}
