package com.elrifen.model;

import json.JsonField;

import java.util.ArrayList;

/**
 * result is private and has no accessor here.
 */
public class CategoryResponse {

    @JsonField("result")
    private String result;

    @JsonField("notification_category_ids")
    public ArrayList<String> notificationCategoryIds;
}
