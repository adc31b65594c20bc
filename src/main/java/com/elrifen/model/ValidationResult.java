/*
 * Holds one flag read from the JSON key "valid"; it is false when the key is absent.
 */
package com.elrifen.model;

import com.google.gson.annotations.SerializedName;


public class ValidationResult {

    @SerializedName("valid")
    public boolean isValid;
}
